package net.garrobex.mob;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A mob drawn from a model file, with the movement hooks its subclasses tune: whether it moves,
 * its speed, whether it is frozen in place and what it does on touching a block.
 */
public abstract class MobEntity extends MobLiving {

    public MobEntity(World world) {
        super(world);
    }

    /** Whether the mob walks this tick. */
    protected boolean shouldMove() {
        return !this.isFrozen();
    }

    /** Called when the mob runs into the block at (x, y, z) on the given face. */
    protected void onCollide(int x, int y, int z, int face) {
    }

    /** Applies the tick's movement scaled by the given factor. */
    protected void updatePhysics(float factor) {
        if (this.shouldMove()) {
            this.moveEntity(this.motionX * factor, this.motionY * factor, this.motionZ * factor);
        }
    }

    public int getMobType() {
        return 0;
    }

    /** Walking speed in blocks per tick. */
    protected float getSpeed() {
        return 0.7F;
    }

    public boolean canSpawn() {
        return this.canSpawnHere();
    }

    /** Moves the mob by its strafe and forward input. */
    public void updateTarget(float strafe, float forward) {
        this.moveEntityWithHeading(strafe, forward);
    }

    /** A frozen mob neither turns nor moves. */
    public boolean isFrozen() {
        return false;
    }
}
