package net.raltenex;

import net.lannolor.feature.World;

/**
 * A mob drawn with a skin downloaded for it; the renderer keeps the drawn model cached.
 */
public abstract class SkinnedMob extends MobLiving {

    public SkinnedMob(World world) {
        super(world);
    }
}
