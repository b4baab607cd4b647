package net.raltenex;

import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

/**
 * A creature that lives in water: it breathes there and spawns only in it.
 */
public abstract class WaterMob extends MobLiving {

    public WaterMob(World world) {
        super(world);
    }

    public int getMaxHealth() {
        return 10;
    }

    /** Moves the creature one tick, before its AI runs. */
    public void updateMovement() {
    }

    /** Swims one tick, strafe sideways and forward ahead. */
    public void moveEntity(float strafe, float forward) {
        this.moveEntityWithHeading(strafe, forward);
    }

    /** Whether player bumps into this creature. */
    public boolean canCollideWith(AbstractPlayer player) {
        return true;
    }

    @Override
    public boolean canSpawnHere() {
        return this.worldObj.checkNoEntityCollision(this.boundingBox);
    }

    @Override
    protected String getLivingSound() {
        return getAmbientSound();
    }

    /** The sound the creature makes now and then; none by default. */
    protected String getAmbientSound() {
        return null;
    }

    @Override
    public int getExperienceValue() {
        return getXpDrop();
    }

    /** Experience the creature leaves when killed. */
    protected int getXpDrop() {
        return 1 + this.worldObj.rand.nextInt(3);
    }

    @Override
    protected void dropLoot() {
        dropDeathLoot();
    }

    /** Drops what the creature leaves when it dies. */
    protected void dropDeathLoot() {
        super.dropLoot();
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        writeToNbt(tag);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        readFromNbt(tag);
    }

    /** Writes what the subtype keeps of its own. */
    public void writeToNbt(NBTTagCompound tag) {
    }

    public void readFromNbt(NBTTagCompound tag) {
    }
}
