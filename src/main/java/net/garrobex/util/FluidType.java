package net.garrobex.util;

/**
 * The fluids that drip from ceilings, with the colour of their drops.
 */
public enum FluidType {
    WATER(0.2F, 0.3F, 1.0F),
    LAVA(1.0F, 0.4F, 0.1F),
    PLASMA(0.6F, 0.9F, 1.0F),
    OIL(0.15F, 0.12F, 0.1F),
    ACID(0.5F, 1.0F, 0.2F);

    public final float red;
    public final float green;
    public final float blue;

    FluidType(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
