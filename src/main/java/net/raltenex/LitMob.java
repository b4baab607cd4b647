package net.raltenex;

import net.lannolor.feature.World;

/**
 * A mob that glows: it is drawn with its own light rather than the light of where it stands.
 */
public abstract class LitMob extends MobLiving {

    public LitMob(World world) {
        super(world);
    }
}
