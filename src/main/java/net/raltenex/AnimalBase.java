package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.mob.EntityBase;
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
        onTick(this.ticksExisted);
    }

    /** Called each tick with the ticks the animal has lived; nothing by default. */
    protected void onTick(int ticks) {
    }

    @Override
    protected void fall(float distance) {
        onLanded(distance);
    }

    /** The animal landed after falling distance; by default it takes the usual fall damage. */
    protected void onLanded(float distance) {
        super.fall(distance);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        if (source != null && source.getEntity() instanceof EntityBase && !canInteract((EntityBase) source.getEntity(), amount)) {
            return false;
        }
        return super.attackEntityFrom(source, amount);
    }

    /** Whether a hit of amount from the mob source reaches the animal; true by default. */
    public boolean canInteract(EntityBase source, int amount) {
        return true;
    }

    @Override
    public boolean onInteract(AbstractPlayer player) {
        return handleRightClick(player);
    }

    /** The player right-clicked the animal; returns true when the click was used. */
    public boolean handleRightClick(AbstractPlayer player) {
        return super.onInteract(player);
    }

    /** The direction of the knockback being applied, kept for applyKnockback. */
    private double knockX;
    private double knockZ;

    @Override
    public void knockBack(Entity source, int amount, double deltaX, double deltaZ) {
        this.knockX = deltaX;
        this.knockZ = deltaZ;
        applyKnockback(source, amount);
    }

    /** Pushes the animal away from source; by default as any mob is pushed. */
    protected void applyKnockback(Entity source, float strength) {
        super.knockBack(source, (int) strength, this.knockX, this.knockZ);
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
