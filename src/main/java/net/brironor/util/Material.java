package net.brironor.util;

import net.lannonia.for_.MapColor;
import net.lannonia.for_.Modifier;

/**
 * The block materials, read under this name: every constant is the one declared on Modifier
 * (Material.WATER is Modifier.WATER).
 */
public final class Material extends Modifier {

    private Material() {
        super(MapColor.NONE);
    }
}
