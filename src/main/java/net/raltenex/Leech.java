/*
 * Defines a large guard mob that takes half damage, never less than 1, and is drawn at half the
 * parent scale. Its animation is driven through attributeKey and flag. onUpdateTarget picks a new
 * animation only while the soundPlayed latch is clear, and sets the latch for one-shot animations;
 * reset clears it again. While food is at or below 0, tick advances the death animation itself and
 * skips the parent update unless the key is negative, and onDeath sets the key to -1.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.A.effect.EffectType;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class Leech extends EntityGuard {
    /**
     * Set while a one-shot animation chosen in onUpdateTarget is playing; reset clears it.
     */
    private boolean soundPlayed = false;
    private static String[] SOUNDS;

    public Leech(World j) {
        super(j);
        attackRange = 1.5F;
        maxHealth = 26;
        setSize(3.5F, 6.5F);
        name = SOUNDS[0];
    }

    @Override
    protected int getMaxSpawnLimit() {
        return 10000;
    }

    @Override
    protected float getMovementSpeed() {
        return 0.3F;
    }

    @Override
    public ItemModel getAmbientSound() {
        return ModelRegistry.load(SOUNDS[1]);
    }

    @Override
    public boolean isImmuneTo(EffectType effect) {
        switch (effect) {
            case SLOWNESS:
            case WEAKNESS:
            case POISON:
            case BLINDNESS:
                return false;
            default:
                return super.isImmuneTo(effect);
        }
    }

    @Override
    public boolean damage(DamageSource source, int i) {
        // For example, 7 becomes 3, and 1 or 0 becomes 1, so every hit deals at least 1.
        return super.damage(source, Math.max(1, i / 2));
    }

    @Override
    public void tick() {
        // while dying, keep the death animation running instead of the normal update
        if (food <= 0) {
            System.err.println(SOUNDS[2] + deathTimer);
            // On the first dying tick the frame restarts at 0 with key NONE set to play once.
            if (deathTimer == 0) {
                animationFrame = 0;
                attributeKey = MobAttributes.AttributeKeys.NONE.ordinal();
                flag = EntityCategory.EntityFlags.PLAY_ONCE;
            }
            // A key of -1 from onDeath falls through to the parent tick; any other key, which as
            // an ordinal is never negative, only advances the frame by animationSpeed.
            if (attributeKey >= 0) {
                animationFrame += animationSpeed;
                return;
            }
        }
        super.tick();
    }

    @Override
    protected void onUpdateTarget() {
        super.onUpdateTarget();
        // choose an animation unless a one-shot animation is still playing
        if (!soundPlayed) {
            if (canSeeTarget()) {
                // nextInt(5) yields 0 to 4, and 0 takes the default, so each of the five attacks
                // has the same chance.
                switch (random.nextInt(5)) {
                    case 1:
                        attributeKey = MobAttributes.AttributeKeys.BITE.ordinal();
                        break;
                    case 2:
                        attributeKey = MobAttributes.AttributeKeys.LUNGE.ordinal();
                        break;
                    case 3:
                        attributeKey = MobAttributes.AttributeKeys.SWIPE.ordinal();
                        break;
                    case 4:
                        attributeKey = MobAttributes.AttributeKeys.SLAM.ordinal();
                        break;
                    default:
                        attributeKey = MobAttributes.AttributeKeys.CHARGE.ordinal();
                        break;
                }
                // PLAY_ONCE together with the latch keeps this attack until reset is called.
                flag = EntityCategory.EntityFlags.PLAY_ONCE;
                soundPlayed = true;
            } else if (isStateActive(0)) {
                attributeKey = MobAttributes.AttributeKeys.SPECIAL.ordinal();
                flag = EntityCategory.EntityFlags.PLAY_ONCE;
                soundPlayed = true;
            } else if (isStateActive(1)) {
                attributeKey = MobAttributes.AttributeKeys.STUNNED.ordinal();
                flag = EntityCategory.EntityFlags.PLAY_ONCE;
                soundPlayed = true;
            } else if (isStateActive(2)) {
                attributeKey = MobAttributes.AttributeKeys.HOLD.ordinal();
                // HOLD loops without setting the latch, so the next update may replace it.
                flag = EntityCategory.EntityFlags.LOOP;
            } else if (hasMoved()) {
                attributeKey = MobAttributes.AttributeKeys.WALK.ordinal();
            } else {
                attributeKey = MobAttributes.AttributeKeys.IDLE.ordinal();
            }
        }
    }

    protected boolean hasMoved() {
        // Only X and Z are compared, so purely vertical movement counts as standing still.
        return this.prevPosX != posX || this.prevPosZ != posZ;
    }

    @Override
    public void reset() {
        soundPlayed = false;
        // The death key NONE keeps PLAY_ONCE; any other key goes back to looping.
        if (attributeKey != MobAttributes.AttributeKeys.NONE.ordinal()) {
            flag = EntityCategory.EntityFlags.LOOP;
        }
    }

    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        resetTarget();
        // Setting -1 makes tick hand control back to the parent.
        attributeKey = -1;
    }

    @Override
    public float getScaleFactor() {
        return super.getScaleFactor() * 0.5F;
    }

    static {
        initSounds();
    }

    private static void initSounds() {
        SOUNDS = new String[]{"", "leach", "onBossUpdate "};
    }

}
