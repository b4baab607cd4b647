package net.brironor.render;

/** Tunable values of machine rendering and sound, each held in an adjustable box. */
public final class Settings {

    /** Volume of machine work sounds, 0 to 1. */
    public static final Value soundVolume = new Value(1.0F);
    /** How far the back and front of a progress bar stand off the face, in block units. */
    public static final Value barBackOffset = new Value(0.0F);
    public static final Value barFrontOffset = new Value(0.0F);

    private Settings() {
    }

    public static final class Value {
        public float value;

        public Value(float value) {
            this.value = value;
        }
    }
}
