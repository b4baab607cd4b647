package net.brironor.util;

import net.lannonia.for_.MapColor;
import net.lannonia.for_.Modifier;

/**
 * The block materials, read under this name: every constant is one declared on Modifier
 * (Material.WATER is Modifier.WATER_FLAT_ONE).
 */
public final class Material extends Modifier {

    public static final Modifier WATER = WATER_FLAT_ONE;
    public static final Modifier LAVA = FIRE_FLAT_ONE;
    /** Plasma. */
    public static final Modifier CYAN_FLUID = WATER_FLAT_ONE_2;
    /** Acid. */
    public static final Modifier GREEN_FLUID = WATER_FLAT_ONE_3;
    /** Oil. */
    public static final Modifier GREY_FLUID = WATER_FLAT_ONE_4;
    public static final Modifier RED_FLUID = WATER_FLAT_ONE_5;
    public static final Modifier SLIME = WATER_FLAT_ONE_6;
    public static final Modifier SMOKE = NONE_FLAT_DISABLED;
    public static final Modifier WEB = CLOTH_SOFT_DISABLED_ONE;

    private Material() {
        super(MapColor.NONE);
    }
}
