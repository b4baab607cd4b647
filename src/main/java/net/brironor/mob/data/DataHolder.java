package net.brironor.mob.data;

import net.brironor.mob.Entity;

/**
 * Hands out the sync keys for the named values of one entity. Synced values are mirrored into
 * that entity's data watcher under the keys given here.
 */
public class DataHolder {

	/** The entity whose data watcher carries the synced values. */
	public final Entity dataManager;
	private int nextKey;

	/** Keys start at firstKey, above the ones the entity registers itself. */
	public DataHolder(Entity owner, int firstKey) {
		this.dataManager = owner;
		this.nextKey = firstKey;
	}

	public int nextKeyId() {
		return this.nextKey++;
	}
}
