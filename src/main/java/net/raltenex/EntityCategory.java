package net.raltenex;

/**
 * How the tasks of a mob's AI are grouped.
 */
public class EntityCategory {

    /** When set, model renderers draw only the models and leave out their overlays. */
    public static boolean skipOverlay;
    /** When set, labels draw only their plates and leave out the name text. */
    public static boolean hideNameTags;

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
        BUSY,
        /** No animation owns the mob; it may start a new one. */
        IDLE,
        /** The animation plays backwards, once. */
        REVERSE,
        /** Tape a mob plays while its action is held. */
        ACTIVE_TAPE,
        /** Tape a mob plays once on letting go of its action. */
        RELEASE_TAPE,
        /** Tape a mob falls back to when nothing else plays. */
        DEFAULT_TAPE,
        /** The mob leaves players alone. */
        PASSIVE,
        /** The mob attacks players. */
        HOSTILE
    }
}
