/*
 * Defines a large hostile mob that never despawns, starts with seven effects set to duration -1,
 * and picks its animation key each update from two bits of watched slot 16. After the parent
 * update, updateState switches between SPECIAL, CHARGE and WALK, plays a sound when SPECIAL ends,
 * and then sets regeneration by comparing food with getMaxFood. Slowness, weakness, poison and
 * blindness are never blocked, and experience is tripled. The sound names and the model name come
 * from the SOUNDS table.
 */
package net.raltenex;

import net.A.effect.EffectType;
import net.brironor.item.Item;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class Hellman extends HostileMob2 {
    private static String[] SOUNDS;

    public Hellman(World j) {
        super(j);
        attackRange = 1.5F;
        maxHealth = 50;
        setSize(1.5F, 3.0F);
        attributeKey = MobAttributes.AttributeKeys.WALK.ordinal();
        aggressive = true;
        name = SOUNDS[0];
        setEffectDuration(EffectType.FIRE_RESISTANCE, -1);
        setEffectDuration(EffectType.STRENGTH, -1);
        setEffectDuration(EffectType.SPEED, -1);
        setEffectDuration(EffectType.RESISTANCE, -1);
        setEffectDuration(EffectType.JUMP_BOOST, -1);
        setEffectDuration(EffectType.NIGHT_VISION, -1);
        setEffectDuration(EffectType.WATER_BREATHING, -1);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers slot 16 at 0, so updateState can read it before anything sets a bit; a value
        // of 0 selects WALK.
        dataWatcher.addObject(16, new Byte((byte) 0));
    }

    @Override
    public boolean canDespawn() {
        return false;
    }

    @Override
    protected int getMaxSpawnLimit() {
        return 850;
    }

    @Override
    public void updateFallState() {
        super.updateFallState();
    }

    @Override
    public boolean isImmuneTo(EffectType effect) {
        // These four effects always apply; every other effect follows the parent's rule.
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
    protected String getLivingSound() {
        return SOUNDS[1];
    }

    @Override
    protected String getHurtSound() {
        return SOUNDS[2];
    }

    @Override
    protected String getDeathSound() {
        return SOUNDS[3];
    }

    @Override
    public int getExperiencePoints() {
        // For example, a parent value of 5 gives 15.
        return super.getExperiencePoints() * 3;
    }

    @Override
    protected int getDropItemId() {
        return Item.HELLMAN_DROP.id;
    }

    @Override
    public void updateState() {
        super.updateState();
        // bit 1 and bit 2 of watched value 16 select the animation
        int i = (dataWatcher.getByte(16) & 1) > 0 ? 1 : 0;
        // A value of 3 selects SPECIAL because bit 2 is checked first; 1 gives CHARGE and 0 gives
        // WALK.
        boolean flag = (dataWatcher.getByte(16) & 2) > 0;
        if (flag) {
            attributeKey = MobAttributes.AttributeKeys.SPECIAL.ordinal();
        } else {
            // The key still holds last update's value, so this sound plays only on the update
            // where SPECIAL ends.
            if (attributeKey == MobAttributes.AttributeKeys.SPECIAL.ordinal()) {
                world.playSoundAtEntity(this, SOUNDS[4], getSoundVolume(), getSoundPitch());
            }
            attributeKey = i > 0 ? MobAttributes.AttributeKeys.CHARGE.ordinal() : MobAttributes.AttributeKeys.WALK.ordinal();
        }
        if (food < getMaxFood()) {
            setEffectDuration(EffectType.REGENERATION, -1);
        } else {
            addEffectSimple(EffectType.REGENERATION);
        }
    }

    @Override
    public ItemModel getAmbientSound() {
        return ModelRegistry.load(SOUNDS[5]);
    }

    static {
        // Fills SOUNDS before any constructor reads it.
        initSounds();
    }

    private static void initSounds() {
        SOUNDS = new String[]{"", "mob.hellman.live", "mob.hellman.hurt", "mob.hellman.death", "mob.hellman.back", "hellman"};
    }
}
