package net.garrobex.mob;

import net.brironor.mob.Entity;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A mob drawn from a model file, with the movement hooks its subclasses tune: whether it moves,
 * its speed, whether it is frozen in place and what it does on touching a block.
 */
public abstract class MobEntity extends MobLiving {

    /** The entity the mob goes for, or null. */
    protected Entity target;

    public MobEntity(World world) {
        super(world);
    }

    /** Sets the entity to go for; null drops the target. */
    public void setAttackTarget(Entity target) {
        this.target = target;
    }

    /** Whether the mob is on its way somewhere: it moves sideways this tick. */
    protected boolean hasPath() {
        return this.motionX * this.motionX + this.motionZ * this.motionZ > 1.0E-4D;
    }

    /** Whether the mob should look for a target now. */
    protected boolean shouldFindTarget() {
        return this.target == null;
    }

    /** The mob's own part of the tick: it picks a target when it has none and wants one. */
    public void updateLiving() {
        if (this.target != null && this.target.isDead) {
            this.target = null;
        }
        if (this.target == null && this.shouldFindTarget()) {
            this.target = this.findTarget();
        }
    }

    @Override
    protected void updateWander() {
        super.updateWander();
        this.updateLiving();
    }

    /** Whether entities that walk into the mob stop at it as at a block. */
    public boolean isSolid() {
        return false;
    }

    /** Whether the mob stands in a block of this material. */
    public boolean isStandingOn(Modifier material) {
        return this.worldObj.isInMaterial(this.boundingBox, material, this);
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
