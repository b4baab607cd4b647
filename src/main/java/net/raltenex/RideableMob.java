package net.raltenex;

import net.lannolor.feature.World;

/**
 * A mob that a player can ride.
 */
public abstract class RideableMob extends MobLiving implements Mount {

    public RideableMob(World world) {
        super(world);
    }
}
