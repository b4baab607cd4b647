package net.raltenex;

/**
 * A creature hostile to players, drawn with the monster renderers.
 */
public interface Monster {
}
