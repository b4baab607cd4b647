/*
 * A guard mob with 40 max health, a 1×2 body and the skeletonwarrior model. It sets no eye height,
 * guard range or robot flag of its own. Each target update picks ATTACK, WALK or IDLE as an
 * ordinal, and on death it drops loot and sets the state to -1.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.aldavio.String.ArrowKeys;
import net.lannolor.feature.World;

public class SkeletonWarriorMob extends EntityGuard {
    
    private static String[] TEXTURES;
    static { initTextures(); }

    public SkeletonWarriorMob(World world) {
        super(world);
        name = TEXTURES[0];
        setSize(1.0F, 2F);
        movementType = ArrowKeys.PRIMARY;
    }

    @Override
    protected int getMaxHealth() {
        return 40;
    }
    
    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(TEXTURES[1]);
    }
    
    @Override
    protected void onUpdateTarget() {
        super.onUpdateTarget();
        // A target takes priority over movement, and movement over idling.
        if (hasTarget()) {
            stateIndex = MobAttributes.AttributeKeys.ATTACK.ordinal();
        }
        else if (hasMoved()) {
            stateIndex = MobAttributes.AttributeKeys.WALK.ordinal();
        }
        else {
            stateIndex = MobAttributes.AttributeKeys.IDLE.ordinal();
        }
    }
    
    protected boolean hasMoved() {
        // Only X and Z against the previous tick are compared, so a purely vertical change leaves
        // the mob IDLE.
        return prevPosX != posX || prevPosZ != posZ;
    }
    
    @Override
    public void onDeath(DamageSource entitygeneric) {
        super.onDeath(entitygeneric);
        dropLoot();
        // -1 is outside the range of AttributeKeys ordinals.
        stateIndex = -1;
    }
    
    private static void initTextures() {
        TEXTURES = new String[] {"", "skeletonwarrior"};
    }
}
