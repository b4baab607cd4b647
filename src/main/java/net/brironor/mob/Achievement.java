package net.brironor.mob;

/**
 * Achievements a player can unlock; items store the ordinal.
 */
public enum Achievement {
	/** Unlocked by using an item that resets the fall. */
	FALL_RESET
}
