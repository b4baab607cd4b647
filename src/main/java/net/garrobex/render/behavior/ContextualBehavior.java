/*
 * Picks a player's animation tape on each update: while an action is active it selects the active
 * tape, on the first update after that it switches to the release tape and resets tapeTime, and
 * otherwise it returns to the idle default once tapeTime reaches 25 or when no tape index is set.
 * It returns false without changes when the world does not contain the player. getModel loads the
 * same model for every entity.
 */
package net.garrobex.render.behavior;

import net.brironor.block.BlockRule;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.EntityBase;
import net.raltenex.EntityCategory.EntityFlags;
import net.raltenex.MobLiving;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;

/**
 * Selects the behavior tape of an {@link AbstractPlayer} from its current state.
 */
public class ContextualBehavior extends AIBehavior {

    static {
        initLookupNames();
    }

    @Override
    protected boolean updateBehavior(final MobLiving mob, final BlockRule world) {
        // Any mob that is not an AbstractPlayer throws ClassCastException here.
        final AbstractPlayer player = (AbstractPlayer) mob;

        if (!world.contains(player)) {
            return false;
        }

        if (player.actionActive) {
            //Switch to the action tape
            mob.tapeIndex = MobAttributes.AttributeKeys.ACTIVE.ordinal();
            mob.tape = EntityFlags.ACTIVE_TAPE;
        } else if (mob.tapeIndex == MobAttributes.AttributeKeys.ACTIVE.ordinal() && mob.tape == EntityFlags.ACTIVE_TAPE) {
            //Leave the action tape
            mob.tape = EntityFlags.RELEASE_TAPE;
            // Resetting the timer holds the release tape until tapeTime reaches 25; tapeIndex
            // stays ACTIVE, but the tape no longer matches, so later updates take the fallback
            // branch.
            mob.tapeTime = 0.f;
        } else {
            //Fall back to the default tape
            if (mob.tapeTime >= 25.f || mob.tapeIndex == -1) {
                // Also covers a mob with tapeIndex -1, which gets the idle tape at once whatever
                // its tapeTime.
                mob.tapeIndex = MobAttributes.AttributeKeys.IDLE.ordinal();
                mob.tape = EntityFlags.DEFAULT_TAPE;
            }
        }
        return true;
    }

    @Override
    protected ItemModel getModel(final EntityBase entity) {
        // Every entity gets the model loaded under the single lookup name.
        return ModelRegistry.load(lookupNames[0]);
    }

    private static void initLookupNames() {
        lookupNames = new String[]{"midass"};
    }

    private static String[] lookupNames;

}
