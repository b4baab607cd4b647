package net.brironor.util;

/** Groups of sounds, each with its own volume factor (0 to 1) applied on play. */
public enum SoundCategory {
    MOBS,
    MACHINES;

    public float volume = 1.0F;
}
