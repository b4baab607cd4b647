package net.garrobex.render.behavior;

import net.brironor.block.BlockRule;
import net.brironor.mob.EntityBase;
import net.cyvevan.scale.ItemModel;
import net.raltenex.MobLiving;

/**
 * Chooses, each tick, which animation tape a mob plays and which model it is drawn with.
 */
public abstract class AIBehavior {

    /**
     * Picks the mob's tape for this tick from its state inside the given area; false when the
     * mob is outside it and nothing changed.
     */
    protected abstract boolean updateBehavior(MobLiving mob, BlockRule world);

    /** The model the entity is drawn with under this behavior; its own model by default. */
    protected ItemModel getModel(EntityBase entity) {
        return entity.getModel();
    }

    /** Runs the behavior for one tick; the mob's tape has then played one tick longer. */
    public boolean update(MobLiving mob, BlockRule world) {
        mob.tapeTime += 1.0F;
        return this.updateBehavior(mob, world);
    }
}
