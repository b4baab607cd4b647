package net.brironor.render.model;

/** Animation states of a model; a mob stores the ordinal of the one it plays. */
public final class Animation {

    private Animation() {
    }

    public enum AttributeKeys {
        IDLE,
        STAND,
        WALK,
        RUN,
        MOVING,
        ACTION,
        ATTACK,
        SWING,
        RIDE
    }
}
