package net.brironor.physics;

/** How a block reacts to being pushed: moved with the push, destroyed, or holding it back. */
public final class Mobility {

    public static final int NORMAL = 0;
    public static final int DESTROY = 1;
    public static final int BLOCK = 2;
    /** What a block does unless it says otherwise. */
    public static final int DEFAULT = NORMAL;

    private Mobility() {
    }
}
