package net.brironor.mob;

/**
 * Marks a mob kind whose last rendered instance is remembered by the renderer.
 */
public interface TrackedMob {
}
