package net.raltenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

/**
 * A mob that attacks players on sight. Its model plays animations by id: each registered
 * animation names the model's animation key and whether it loops or plays once; sounds and
 * handlers can be tied to its frames. Its AI is a list of tasks, each named by an animation key.
 */
public abstract class HostileMob2 extends MobLiving {

    /** Called on every frame of the animation it was registered for. */
    public interface AnimationHandler {
        void onFrame(int frame);
    }

    /** One animation: the model key it plays and how. */
    private static final class Animation {
        final MobAttributes.AttributeKeys key;
        final EntityCategory.EntityFlags mode;
        final List<Object[]> sounds = new ArrayList<>();
        final List<AnimationHandler> handlers = new ArrayList<>();

        Animation(MobAttributes.AttributeKeys key, EntityCategory.EntityFlags mode) {
            this.key = key;
            this.mode = mode;
        }
    }

    private final Map<Integer, Animation> animations = new HashMap<>();
    /** Tasks of the AI by priority, and the target-finding tasks. */
    protected final List<Object[]> tasks = new ArrayList<>();
    protected final List<Object[]> targetTasks = new ArrayList<>();

    /** The entity the mob goes for, or null. */
    protected Entity attackTarget;
    /** Experience the mob leaves when killed. */
    protected int experienceValue = 5;
    /** Damage of one hit. */
    protected int attackDamage = 2;
    /** Id of the animation playing, or -1; the frame it is at and how fast it runs. */
    public int currentAnimation = -1;
    public float animationFrame;
    protected float animationSpeed = 1.0F;
    /** How the playing animation plays. */
    public EntityCategory.EntityFlags actionState;
    /** The model animation key playing (an ordinal of MobAttributes.AttributeKeys), or -1. */
    public int attributeKey = -1;
    /** How the animation named by attributeKey plays. */
    public EntityCategory.EntityFlags flag;
    /** Model key of the mob's current state, for subtypes that track it themselves. */
    public int attributeKeyIndex;
    public int stateIndex;
    /** Which of the mob's models it is drawn with. */
    protected int modelIndex;
    /** True while the mob hides (in a block, behind its target). */
    public boolean hidden;
    /** The entity the mob is after while it is not hiding, or null. */
    protected Entity hideTarget;
    /** Ticks of the hurt flash left. */
    protected int hurtTimer;
    /** How near, in blocks, the target must be for a melee hit. */
    protected float attackRange = 2.0F;
    /** An aggressive mob goes for players on sight instead of waiting to be hit. */
    protected boolean aggressive;
    /** An armoured mob wears plating that its model draws and that blunts hits. */
    protected boolean isArmored;
    /** Height of the eyes above the feet, or 0 to use the default. */
    protected float eyeHeight;
    /** Block column the mob was first updated in, and the one it is in now. */
    protected int spawnX;
    protected int spawnZ;
    protected int homeX;
    protected int homeZ;
    private boolean spawnKnown;
    /** False for mobs that others pass through and cannot hit by touch. */
    protected boolean collidable = true;
    /** False for mobs that float. */
    protected boolean hasGravity = true;
    /** A persistent mob is never removed for being far from players. */
    protected boolean persistent;
    /** Ticks the mob waits between two of its attacks. */
    protected int attackCooldown;

    public HostileMob2(World world) {
        super(world);
    }

    /** The model the mob's idle sound is played from, or null. */
    public ItemModel getAmbientSound() {
        return null;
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

    protected int getMaxHealth() {
        return 20;
    }

    protected int getTrackingRange() {
        return 64;
    }

    /** Moves the mob one tick, before its AI runs. */
    public void updateMovement() {
    }

    @Override
    public int getExperienceValue() {
        return this.experienceValue;
    }

    @Override
    public void onUpdate() {
        this.homeX = net.lannonia.for_.MathHelper.floor(this.posX);
        this.homeZ = net.lannonia.for_.MathHelper.floor(this.posZ);
        if (!this.spawnKnown) {
            this.spawnX = this.homeX;
            this.spawnZ = this.homeZ;
            this.spawnKnown = true;
        }
        super.onUpdate();
        this.onUpdateAttributes();
    }

    /** Sets attributeKeyIndex from the mob's state each tick; mobs that track their state override this. */
    protected void onUpdateAttributes() {
    }

    /** True while the mob performs its (first) attack. */
    protected boolean isLargeMob() {
        return this.isPerformingAttack(0);
    }

    /** How far above its position the mob's model is drawn. */
    protected float getHeightOffset() {
        return 0.0F;
    }

    /** Registers animation id as the model's key, playing as mode says. */
    protected void registerAnimation(int id, MobAttributes.AttributeKeys key, EntityCategory.EntityFlags mode) {
        this.animations.put(id, new Animation(key, mode));
    }

    /** Plays sound at volume on each of frames of animation id. */
    protected void registerAnimationSound(int id, int[] frames, String sound, float volume) {
        Animation animation = this.animations.get(id);
        if (animation != null) {
            animation.sounds.add(new Object[] {frames, sound, volume});
        }
    }

    /** The same as registerAnimationSound. */
    protected void addFrameSound(int id, int[] frames, String sound, float volume) {
        registerAnimationSound(id, frames, sound, volume);
    }

    protected void registerAnimationHandler(int id, AnimationHandler handler) {
        Animation animation = this.animations.get(id);
        if (animation != null) {
            animation.handlers.add(handler);
        }
    }

    /** Starts animation id from its first frame. */
    public void playAnimation(int id) {
        Animation animation = this.animations.get(id);
        this.currentAnimation = id;
        this.animationFrame = 0.0F;
        if (animation != null) {
            this.attributeKey = animation.key.ordinal();
            this.actionState = animation.mode;
            this.flag = animation.mode;
            this.animIndex = this.attributeKey;
            this.animFrame = 0.0F;
            this.animMode = animation.mode;
        }
    }

    /** Plays the hurt animation, if the model has one. */
    protected void playHurtAnimation() {
        this.hurtTimer = 10;
    }

    /** Advances the playing animation one step, with its sounds and handlers. */
    protected void updateAnimation() {
        if (this.currentAnimation < 0) {
            return;
        }
        Animation animation = this.animations.get(this.currentAnimation);
        this.animationFrame += this.animationSpeed;
        if (animation == null) {
            return;
        }
        int frame = (int) this.animationFrame;
        for (Object[] sound : animation.sounds) {
            for (int soundFrame : (int[]) sound[0]) {
                if (soundFrame == frame) {
                    this.worldObj.playSoundAtEntity(this, (String) sound[1], (Float) sound[2], 1.0F);
                }
            }
        }
        for (AnimationHandler handler : animation.handlers) {
            handler.onFrame(frame);
        }
    }

    /** True while attack animation number index (0 for the first attack) plays. */
    protected boolean isPerformingAttack(int index) {
        return isStateActive(index);
    }

    /** True while the mob hides. */
    protected boolean isHiding() {
        return this.hidden;
    }

    /** Puffs of smoke around the mob, as when it slips into a block. */
    protected void spawnParticles() {
        spawnExplosionParticle();
    }

    /** The mob crawls into the block it stands beside and is gone from the world. */
    protected void startHiding() {
        this.hidden = true;
        setDead();
    }

    /** No block to hide in was found: the mob wanders on to look elsewhere. */
    protected void findNewHideSpot() {
        updateWander();
    }

    /** True when the mob has a living target it can see. */
    protected boolean canSeeTarget() {
        return this.attackTarget != null && !this.attackTarget.isDead && canSee(this.attackTarget);
    }

    /** Forgets the target. */
    protected void resetTarget() {
        this.attackTarget = null;
    }

    @Override
    protected boolean isAggressive() {
        return this.aggressive;
    }

    @Override
    public float getEyeHeight() {
        return this.eyeHeight > 0.0F ? this.eyeHeight : super.getEyeHeight();
    }

    @Override
    public boolean canBeCollidedWith() {
        return this.collidable && super.canBeCollidedWith();
    }

    /** True while the animation with this id plays. */
    protected boolean isStateActive(int id) {
        return this.currentAnimation == id;
    }

    /** Adds a task of the AI at priority, named by its model key. */
    protected void addTask(int priority, MobAttributes.AttributeKeys task, EntityCategory.EntityFlags group) {
        this.tasks.add(new Object[] {priority, task, group});
    }

    protected void addTargetTask(MobAttributes.AttributeKeys task, EntityCategory.EntityFlags group) {
        this.targetTasks.add(new Object[] {task, group});
    }

    /** Runs the AI's tasks for this tick. */
    protected void updateTasks() {
        if (this.hurtTimer > 0) {
            --this.hurtTimer;
        }
    }

    /** The mob was hurt by source. */
    public void onHurt(DamageSource source) {
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        boolean hurt = super.attackEntityFrom(source, amount);
        if (hurt) {
            onHurt(source);
        }
        return hurt;
    }
}
