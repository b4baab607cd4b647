package net.raltenex;

/**
 * How the tasks of a mob's AI are grouped.
 */
public class EntityCategory {

    /**
     * Flags of a mob's tasks and animations: which group a task belongs to (primary tasks run
     * first, secondary ones alongside), and how an animation plays (in a loop, once, or once and
     * keeping the mob busy until it ends).
     */
    public enum EntityFlags {
        PRIMARY,
        SECONDARY,
        LOOP,
        ONCE,
        PLAY_ONCE,
        BUSY
    }
}
