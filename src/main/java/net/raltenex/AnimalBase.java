package net.raltenex;

import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

/**
 * An animal that breeds: two grown animals make a child, which grows up after a while. age is
 * below zero while the animal is a child and counts up to zero.
 */
public abstract class AnimalBase extends MobLiving {
    /** Ticks until grown up, as a negative number; zero for a grown animal. */
    protected int growingAge;

    public AnimalBase(World world) {
        super(world);
    }

    /** The child of this animal and other; null if they cannot have one. */
    protected AnimalBase createChild(AnimalBase other) {
        return createOffspring(other);
    }

    protected AnimalBase createOffspring(AnimalBase partner) {
        return null;
    }

    public boolean isChild() {
        return this.growingAge < 0;
    }

    /** Makes this animal a child that grows up in ticks ticks. */
    public void setGrowingAge(int age) {
        this.growingAge = age;
    }

    /** Counts the child's growing time down; called each tick. */
    public void tickLiving() {
        if (this.growingAge < 0) {
            ++this.growingAge;
        }
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        tickLiving();
    }

    /** Checks the fall of the animal; nothing by default. */
    public void updateFall() {
    }

    /** Ticks between two of the animal's idle sounds. */
    public int getTalkInterval() {
        return 120;
    }

    public int getMaxHealth() {
        return 10;
    }

    /** Moves the animal one tick, before its AI runs. */
    public void updateMovement() {
    }

    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setInteger("Age", this.growingAge);
    }

    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        this.growingAge = tag.getInteger("Age");
    }
}
