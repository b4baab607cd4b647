package net.brironor.entity;

/**
 * Marks a mount that flies: its rider rises while jump is held and sinks otherwise.
 */
public interface FlyingMount {
}
