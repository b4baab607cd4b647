/*
 * Immutable holder for a seed, a count and an enabled flag, all fixed by the constructor and read
 * through getters.
 */
package net.lannolor.feature;

public final class GenSettings {
	private final long seed;
	private final int count;
	private final boolean enabled;

	public GenSettings(long seed, int count, boolean enabled) {
		this.seed = seed;
		this.count = count;
		this.enabled = enabled;
	}

	public long getSeed() {
		return seed;
	}

	public int getCount() {
		return count;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
