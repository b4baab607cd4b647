package net.raltenex;

import net.lannolor.feature.World;

/**
 * A mob drawn larger or smaller than its model, by its scale.
 */
public abstract class ScaledMob extends MobLiving {

    public ScaledMob(World world) {
        super(world);
    }
}
