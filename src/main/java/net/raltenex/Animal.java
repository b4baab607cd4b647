package net.raltenex;

import net.lannolor.feature.World;

/**
 * A peaceful animal that wanders about and never despawns while a player is near.
 */
public abstract class Animal extends MobLiving {

    public Animal(World world) {
        super(world);
    }

    public int getMaxHealth() {
        return 10;
    }

    /** Moves the animal one tick, before its AI runs. */
    public void updateMovement() {
    }

    /** One beat of the wings: a falling bird sinks more slowly. */
    protected void flap() {
        if (this.motionY < 0.0D) {
            this.motionY *= 0.6D;
        }
    }

    /** How many items the animal drops when it dies. */
    protected int getLootCount() {
        return 1;
    }
}
