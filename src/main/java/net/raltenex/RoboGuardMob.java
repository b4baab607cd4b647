/*
 * A guard mob with 90 max health, a 1×1.6 body, eye height 1.5, a guard range of 10 and the robot
 * flag set. Each target update turns its situation into an animation state ordinal, and on death
 * it drops loot and clears that state.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.aldavio.String.ArrowKeys;
import net.lannolor.feature.World;

public class RoboGuardMob extends EntityGuard {

    private static String[] TEXTURES;
    static { initTextures(); }

    public RoboGuardMob(World world) {
        super(world);
        name = TEXTURES[0];
        setSize(1.0F, 1.6F);
        eyeHeight = 1.5F;
        guardRange = 10;
        movementType = ArrowKeys.PRIMARY;
        isRobot = true;
    }

    @Override
    protected int getMaxHealth() {
        return 90;
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(TEXTURES[1]); //roboguard
    }

    @Override
    protected void onUpdateTarget() {
        super.onUpdateTarget();
        // Having a target wins, then horizontal movement since the previous tick; otherwise the
        // state is idle.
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
        // Only X and Z are compared, so rising or falling in place counts as standing still.
        return prevPosX != posX || prevPosZ != posZ;
    }

    @Override
    public void onDeath(DamageSource entitygeneric) {
        super.onDeath(entitygeneric);
        dropLoot();
        // -1 is not the ordinal of any AttributeKeys constant.
        stateIndex = -1;
    }

    private static void initTextures() {
        TEXTURES = new String[] {"", "roboguard"};
    }
}
