package net.brironor.entity;

/**
 * Switches for what is drawn over entities.
 */
public final class DisplaySettings {

	/** Hides the floating labels of labeled entities. */
	public static boolean labelsHidden;

	private DisplaySettings() {
	}
}
