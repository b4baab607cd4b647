package net.raltenex;

import net.lannolor.feature.World;

/**
 * A wolf that a player can tame; a tamed wolf gains levels with experience.
 */
public class Wolf extends AnimalBase {

    public Wolf(World world) {
        super(world);
        this.setSize(0.8F, 0.8F);
    }

    /**
     * The level (from 0) a wolf reaches with this much experience: each level needs 100 more than
     * the one before, so 100 gives level 1 and 300 gives level 2.
     */
    public static int levelForExperience(int experience) {
        int level = 0;
        int needed = 100;
        while (experience >= needed) {
            experience -= needed;
            needed += 100;
            ++level;
        }
        return level;
    }

    @Override
    protected AnimalBase createOffspring(AnimalBase partner) {
        return partner instanceof Wolf ? new Wolf(this.worldObj) : null;
    }
}
