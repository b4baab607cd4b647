/*
 * A large, slow EntityGuard that sets its animation and busy state each tick from whichever attack
 * is in progress, and plays sounds or effects at fixed animation frames. onUpdateTarget falls
 * through the attacks, then blocking, then idle, and finishAction returns the entity to idle.
 * onUpdate starts the death animation once food reaches zero. Stun, slowness, poison and weakness
 * do not affect it.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.A.effect.EffectType;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.MobAttributes;
import net.lannolor.feature.World;

public class OgreLeader extends EntityGuard {
    /**
     * stateSet is true while an attack or the death animation owns the entity. onUpdate won't
     * start the death animation while it is set, so death begins only after finishAction has
     * cleared it.
     */
    private boolean stateSet;
    private static String[] sounds;

    static {
        initOgreSounds();
    }

    public OgreLeader(World world) {
        super(world);
        this.stateSet = false;
        this.scale = 1.5F;
        this.attackDamage = 40;
        this.setSize(4.0F, 8.0F);
        this.texture = sounds[0];
    }

    @Override
    protected int getBaseHealth() {
        return 45000;
    }

    @Override
    protected float getSoundVolume() {
        return 1.0F;
    }

    @Override
    protected String getLivingSound() {
        return sounds[1];
    }

    @Override
    protected String getHurtSound() {
        return sounds[2];
    }

    @Override
    protected String getDeathSound() {
        return sounds[3];
    }

    @Override
    protected String getTargetSound() {
        return sounds[4];
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(sounds[5]);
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
    protected void onUpdateTarget() {
        super.onUpdateTarget();

        // Only the first matching attack is used, so if several report in progress the order 0, 4,
        // 1, 2, 3, 5 decides the animation.
        if (this.isPerformingAttack(0)) {
            this.currentAnimation = MobAttributes.AttributeKeys.SUMMON.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            // Frames are compared with ==, so each cue plays only on the tick when animationFrame
            // equals that exact value.
            if (this.animationFrame == 1.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[6], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else if (this.isPerformingAttack(4)) {
            this.currentAnimation = MobAttributes.AttributeKeys.HIT.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            if (this.animationFrame == 40.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[7], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else if (this.isPerformingAttack(1)) {
            this.currentAnimation = MobAttributes.AttributeKeys.BIG_HIT.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            if (this.animationFrame == 27.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[8], this.getSoundVolume() * 2.0F, 1.0F);

                // At frame 27 of this attack, 80 particles scatter over a 20 by 20 block square
                // centred on the ogre and up to half a block above its base.
                for (int i = 0; i < 80; ++i) {
                    this.worldObj.spawnParticle(sounds[9], this.posX + this.rand.nextFloat() * 20.0F - 10.0D, this.posY + this.rand.nextFloat() / 2.0F, this.posZ + this.rand.nextFloat() * 20.0F - 10.0D, 0.0D, 0.0D, 0.0D);
                }
            }
        } else if (this.isPerformingAttack(2)) {
            this.currentAnimation = MobAttributes.AttributeKeys.SHOUT.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            if (this.animationFrame == 20.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[10], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else if (this.isPerformingAttack(3)) {
            this.currentAnimation = MobAttributes.AttributeKeys.SLASH.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            // This attack plays its sound at four separate frames across the animation.
            if (this.animationFrame == 55.0F || this.animationFrame == 68.0F || this.animationFrame == 81.0F || this.animationFrame == 96.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[11], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else if (this.isPerformingAttack(5)) {
            this.currentAnimation = MobAttributes.AttributeKeys.ROAR.ordinal();
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;

            if (this.animationFrame == 16.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[12], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else if (this.isBlocking()) {
            // Blocking sets the WALK animation with cues at frames 7 and 22 but, unlike the
            // attacks, leaves actionState and stateSet unchanged.
            this.currentAnimation = MobAttributes.AttributeKeys.WALK.ordinal();

            if (this.animationFrame == 7.0F || this.animationFrame == 22.0F) {
                this.worldObj.playSoundAtEntity(this, sounds[13], this.getSoundVolume() * 2.0F, 1.0F);
            }
        } else {
            this.currentAnimation = MobAttributes.AttributeKeys.IDLE.ordinal();
        }
    }

    @Override
    public void finishAction() {
        // The death animation is excluded so that, once dying, the ogre stays BUSY and stateSet
        // stays true, which stops onUpdate from starting the death animation again.
        if (this.currentAnimation != MobAttributes.AttributeKeys.DEATH.ordinal()) {
            this.stateSet = false;
            this.actionState = EntityCategory.EntityFlags.IDLE;
        }

    }

    @Override
    public void onDeath(DamageSource player) {
        super.onDeath(player);
        this.resetTarget();
        this.currentAnimation = -1;
    }

    @Override
    public float getMovementSpeed() {
        return super.getMovementSpeed() * 0.25F;
    }

    @Override
    public void onUpdate() {
        this.updateTarget();

        if (this.food <= 0 && !this.stateSet) {
            int newState = MobAttributes.AttributeKeys.DEATH.ordinal();
            this.currentAnimation = newState;
            this.actionState = EntityCategory.EntityFlags.BUSY;
            this.stateSet = true;
        }

        super.onUpdate();
    }

    private static void initOgreSounds() {
        // Several cues share a name: indices 7, 10 and 12 all hold mob.orgeleader.huh.
        String[] names = new String[]{"", "mob.orgeleader.live", "mob.orgeleader.hurt", "mob.orgeleader.death", "ambient.ogre", "leaderogres", "mob.orgeleader.minion", "mob.orgeleader.huh", "mob.orgeleader.stun", "explode", "mob.orgeleader.huh", "mob.orgeleader.slash", "mob.orgeleader.huh", "mob.orgeleader.step"};
        sounds = names;
    }
}
