/*
 * A persistent guard mob with 40 health that takes half of any damage and is never immune to four
 * named effects. It loads the model named demonolog. On each attribute update it chooses an
 * animation key from isLargeMob and isSmallMob. After death the key is cleared.
 */
package net.brironor.mob;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.brironor.render.model.Animation.AttributeKeys;
import net.A.effect.EffectType;
import net.lannolor.feature.World;
import net.raltenex.EntityGuard;

public class DemonologGuard extends EntityGuard {

    private static String[] STRINGS;

    static {
        initStrings();
    }

    public DemonologGuard(final World world) {
        super(world);
        
        this.moveSpeed = 1.0F;
        this.attackCooldown = 5;
        this.setSize(1.0F, 2.0F);
        this.persistent = true;
        this.name = STRINGS[0];
   }

    @Override
    protected int getMaxHealth() {
        return 40;
    }

    @Override
    protected float getHeightOffset() {
        return 0.3F;
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(STRINGS[1]);
    }

    @Override
    public boolean isImmuneTo(final EffectType effect) {
        // For these four effects the guard is never immune. Any other effect is decided by the
        // parent class.
        switch (effect) {
            case BURNING:
            case POISON:
            case SLOWNESS:
            case WEAKNESS:
                return false;
        }
        return super.isImmuneTo(effect);
    }

    @Override
    public boolean damageEntity(final DamageSource source, final int damage) {
        // Integer division with a floor of 1. Example: damage 5 becomes 2, and damage 1 or 0
        // becomes 1.
        return super.damageEntity(source, Math.max(1, damage / 2));
    }
    
    @Override
    protected void onUpdateAttributes() {
        super.onUpdateAttributes();
        // isLargeMob is checked first, so ACTION wins over WALK. isSmallMob is true when X or Z
        // changed since the last tick.
        if (this.isLargeMob()) {
            this.attributeKeyIndex = AttributeKeys.ACTION.ordinal();
        } else if (this.isSmallMob()) {
            this.attributeKeyIndex = AttributeKeys.WALK.ordinal();
        } else {
            this.attributeKeyIndex = AttributeKeys.IDLE.ordinal();
        }
    }

    protected boolean isSmallMob() {
        return this.prevPosX != this.posX || this.prevPosZ != this.posZ;
    }
    
    @Override
    public void onDeath(DamageSource source) {
    	super.onDeath(source);
    	dropLoot();
        // An index of -1 selects no animation key after death.
        attributeKeyIndex = -1;
    }
    
    private static void initStrings() {
    	STRINGS = new String[] {"", "demonolog"};
    }

}
