package net.brironor.mob.attribute;

import java.util.EnumSet;

/**
 * The switches a player currently has on, such as sneaking.
 */
public class Attributes {

	public enum Key {
		SNEAK
	}

	private final EnumSet<Key> active = EnumSet.noneOf(Key.class);

	public boolean hasAttribute(Key key) {
		return this.active.contains(key);
	}

	/** Whether any switch is on. */
	public boolean isActive() {
		return !this.active.isEmpty();
	}

	public void setAttribute(Key key, boolean on) {
		if (on) {
			this.active.add(key);
		} else {
			this.active.remove(key);
		}
	}
}
