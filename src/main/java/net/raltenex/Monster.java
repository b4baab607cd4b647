package net.raltenex;

/**
 * A creature hostile to players, drawn with the monster renderers.
 */
public interface Monster {

    /** Size the creature is drawn at: the scale of its entity. */
    default float getScale() {
        return this instanceof net.brironor.mob.Entity ? ((net.brironor.mob.Entity) this).scale : 1.0F;
    }
}
