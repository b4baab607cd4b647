package net.raltenex;

import net.lannolor.feature.World;

/**
 * A walking dead that attacks players on sight.
 */
public class Zombie extends HostileMob2 {

    public Zombie(World world) {
        super(world);
        this.moveSpeed = 0.5F;
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.UNDEAD;
    }
}
