package net.lannonia.for_;

/**
 * Client settings read across the game: the shared settings object, the game timer, and the
 * options switched by level.
 */
public class Config {
    public static final Config settings = new Config();
    /** The game speed: timerSpeed 1 is normal speed, by which the movement keys ease in and out. */
    public static final GameTimer timer = new GameTimer(1.0F);
    /**
     * Shader quality; 0 is off.
     */
    public static final Option shaders = new Option(0);
    public static final Option smoothMovement = new Option(1);
    /**
     * 0 peaceful up to 3 hard.
     */
    public static final Option difficulty = new Option(2);
    /**
     * The running event's description and its bonus rate (0.25 is 25 percent).
     */
    public static final Event eventInfo = new Event();
    public static final Event eventBonus = new Event();

    /**
     * Master volume 0..1 of sound effects.
     */
    public float soundVolume = 1.0F;
    /**
     * Radius in chunks the loader keeps around the player; 0 turns the watcher off.
     */
    public int loadRadius = 8;

    public static class Option {
        public int level;

        public Option(int level) {
            this.level = level;
        }

        public boolean isEnabled() {
            return this.level > 0;
        }
    }

    public static class Event {
        public String text = "";
        public float rate;
    }
}
