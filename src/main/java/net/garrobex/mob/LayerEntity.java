package net.garrobex.mob;

import net.A.effect.EffectType;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A mob drawn with a second, tinted layer over its body (a coat or fleece). The tint is one of
 * the sixteen colours of colorTable, picked by the mob's colour index.
 */
public abstract class LayerEntity extends MobLiving {
    /** Red, green and blue of each of the sixteen layer colours. */
    public static final float[][] colorTable = new float[][]{
            {1.0F, 1.0F, 1.0F}, {0.85F, 0.5F, 0.2F}, {0.7F, 0.3F, 0.85F}, {0.4F, 0.6F, 0.85F},
            {0.9F, 0.9F, 0.2F}, {0.5F, 0.8F, 0.1F}, {0.95F, 0.5F, 0.65F}, {0.3F, 0.3F, 0.3F},
            {0.6F, 0.6F, 0.6F}, {0.3F, 0.5F, 0.6F}, {0.5F, 0.25F, 0.7F}, {0.2F, 0.3F, 0.7F},
            {0.4F, 0.3F, 0.2F}, {0.4F, 0.5F, 0.2F}, {0.6F, 0.2F, 0.2F}, {0.1F, 0.1F, 0.1F}};
    /** Texture of the layer drawn over the body. */
    public String texture;
    private int colorIndex;

    public LayerEntity(World world) {
        super(world);
    }

    /** Index into colorTable, 0 to 15. */
    public int getColorIndex() {
        return this.colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex & 15;
    }

    /** Whether the mob is invisible; its layer is then left out too. */
    public boolean isInvisible() {
        return this.isEffectActive(EffectType.INVISIBLE);
    }
}
