/*
 * An armored EntityGuard that picks its animation from the current attack each tick and plays
 * sound cues at fixed frames; its finishAction changes no state. onUpdate handles death itself:
 * with food at or below zero it starts the death animation while deathTimer is 0, and then only
 * advances animationFrame, skipping the inherited update while an animation is set. Stun,
 * slowness, poison and weakness do not affect it, and its attack strength is three times the
 * inherited value.
 */
package net.raltenex;

import net.A.effect.EffectType;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.MobAttributes;
import net.lannolor.feature.World;

public class Robot extends EntityGuard {
    private static String[] sounds;

    static {
        initRobotSounds();
    }

    public Robot(World world) {
        super(world);
        this.scale = 1.5F;
        this.attackDamage = 50;
        this.setSize(2.0F, 3.5F);
        this.isArmored = true;
        this.texture = sounds[0];
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    @Override
    public void onUpdate() {
        this.updateTarget();

        if (this.food <= 0) {
            if (this.deathTimer == 0) {
                this.attackTime = 0;
                this.currentAnimation = MobAttributes.AttributeKeys.DEATH.ordinal();
                this.actionState = EntityCategory.EntityFlags.BUSY;
            }

            // While dying with a non-negative animation, super.onUpdate is skipped entirely and
            // only the frame advances; with animation -1 the inherited update still runs.
            if (this.currentAnimation >= 0) {
                this.animationFrame += this.animationSpeed;
                return;
            }
        }

        super.onUpdate();
    }

    @Override
    protected String getTargetSound() {
        return sounds[1];
    }

    @Override
    public void finishAction() {
    }

    @Override
    protected void onUpdateTarget() {
        super.onUpdateTarget();
        this.updateAttackState();
    }

    protected void updateAttackState() {
        if (this.isPerformingAttack(0)) {
            // A new hit is chosen at random, BIG_HIT or HIT with equal odds, whenever neither is
            // playing or the current one has reached frame 30, so a hit in progress keeps its
            // choice until then.
            if (this.currentAnimation != MobAttributes.AttributeKeys.BIG_HIT.ordinal() && this.currentAnimation != MobAttributes.AttributeKeys.HIT.ordinal() || this.animationFrame >= 30.0F) {
                this.currentAnimation = this.rand.nextInt(2) > 0 ? MobAttributes.AttributeKeys.BIG_HIT.ordinal() : MobAttributes.AttributeKeys.HIT.ordinal();
            }

            if (this.currentAnimation == MobAttributes.AttributeKeys.BIG_HIT.ordinal()) {
                if (this.animationFrame == 1.0F) {
                    // Each hit plays one cue at frame 1 and a second at frame 17.
                    this.worldObj.playSoundAtEntity(this, sounds[2], this.getSoundVolume() * 2.0F, 1.0F);
                } else if (this.animationFrame == 17.0F) {
                    this.worldObj.playSoundAtEntity(this, sounds[3], this.getSoundVolume() * 2.0F, 1.0F);
                }
            } else if (this.currentAnimation == MobAttributes.AttributeKeys.HIT.ordinal()) {
                if (this.animationFrame == 1.0F) {
                    this.worldObj.playSoundAtEntity(this, sounds[4], this.getSoundVolume() * 2.0F, 1.0F);
                } else if (this.animationFrame == 17.0F) {
                    this.worldObj.playSoundAtEntity(this, sounds[5], this.getSoundVolume() * 2.0F, 1.0F);
                }
            }
        } else if (this.isPerformingAttack(1)) {
            if (this.animationFrame == 5.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[6], this.getSoundVolume() * 3.0F, 1.0F);
            }

            this.currentAnimation = MobAttributes.AttributeKeys.LAUNCH.ordinal();
        } else if (this.isPerformingAttack(2)) {
            // The cue plays only on the tick the animation switches to THROW_TNT, not on every
            // tick of the throw.
            if (this.currentAnimation != MobAttributes.AttributeKeys.THROW_TNT.ordinal()) {
                this.worldObj.playSoundAtEntity(this, sounds[7], this.getSoundVolume() * 4.0F, 1.0F);
                this.currentAnimation = MobAttributes.AttributeKeys.THROW_TNT.ordinal();
            }
        } else if (this.isBlocking()) {
            if (this.animationFrame == 7.0F || this.animationFrame == 22.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[8], this.getSoundVolume() * 2.0F, 1.0F);
            }

            this.currentAnimation = MobAttributes.AttributeKeys.WALK.ordinal();
        } else {
            // With no attack and no blocking the animation becomes -1, which onUpdate treats as
            // having none while dying.
            this.currentAnimation = -1;
        }
    }

    @Override
    protected int getBaseHealth() {
        return 15000;
    }

    @Override
    public boolean isAffectedBy(EffectType effectType) {
        switch (effectType) {
            case STUN:
            case SLOWNESS:
            case POISON:
            case WEAKNESS:
                return false;
            default:
                return super.isAffectedBy(effectType);
        }
    }

    @Override
    protected String getLivingSound() {
        return sounds[9];
    }

    @Override
    protected String getHurtSound() {
        return sounds[10];
    }

    @Override
    protected String getDeathSound() {
        return sounds[11];
    }

    @Override
    public int getAttackStrength() {
        return super.getAttackStrength() * 3;
    }

    @Override
    protected float getSoundVolume() {
        // This base scales every cue in updateAttackState: doubled to 0.6 for hits and walking,
        // tripled to 0.9 for launch, and quadrupled to 1.2 for TNT.
        return 0.3F;
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(sounds[12]);
    }

    private static void initRobotSounds() {
        // Index 0 is the texture, 1 the target cue, 2 to 8 the attack and walk cues, 9 to 11 the
        // live, hurt and death sounds, and 12 the model name.
        String[] names = new String[]{"", "ambient.robot", "mob.robot1.startbighit", "mob.robot1.bighit", "mob.robot1.starthit", "mob.robot1.hit", "mob.robot1.launch", "mob.robot1.tnt", "mob.robot1.walk", "mob.robot1.live", "mob.robot1.hurt", "mob.robot1.death", "robot1"};
        sounds = names;
    }
}
