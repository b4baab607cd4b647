/*
 * Maps primitive long keys to objects in a chained hash table. Lookups, inserts and removals hash
 * the key with computeHash, mask it to a bucket with indexFor and walk that bucket's Entry chain
 * comparing keys with ==. createEntry pushes new keys onto the chain head and doubles the table
 * when size reaches threshold; transfer relinks entries by their stored hash.
 */
package net.calnovan.longmap;

public class LongHashMap {

	private transient Entry[] table;
	private transient int size;
	private int threshold;
	private final float loadFactor = 0.75f;
	private transient volatile int modCount;

	public LongHashMap() {
		this.table = new Entry[16];
		this.threshold = 12;
	}

	private static int computeHash(long key) {
		// Folds the high 32 bits into the low ones, then mixHash spreads high bits down, since
		// indexFor keeps only low bits.
		return mixHash((int) (key ^ key >>> 32));
	}

	private static int mixHash(int hash) {
		hash ^= hash >>> 20 ^ hash >>> 12;
		return hash ^ hash >>> 7 ^ hash >>> 4;
	}

	/**
	 * Returns the bucket index of a hash in a table whose length is a power of two.
	 */
	private static int indexFor(int hash, int tableLength) {
		return hash & tableLength - 1;
	}

	public int getSize() {
		return this.size;
	}

	public Object get(long key) {
		final int hash = computeHash(key);
		Entry entry = this.table[indexFor(hash, this.table.length)];

		while (entry != null) {
			if (entry.key == key) {
				// A stored null value and an absent key both yield null here; containsKey tells
				// them apart.
				return entry.value;
			} else {
				entry = entry.next;
			}
		}
		return null;
	}

	public boolean containsKey(long key) {
		return this.getEntry(key) != null;
	}

	final Entry getEntry(long key) {
		final int hash = computeHash(key);
		Entry entry = this.table[indexFor(hash, this.table.length)];

		while (entry != null) {
			if (entry.key == key) {
				return entry;
			} else {
				entry = entry.next;
			}
		}
		return null;
	}

	public void put(long key, Object value) {
		final int hash = computeHash(key);
		final int index = indexFor(hash, this.table.length);

		for (Entry entry1 = this.table[index]; entry1 != null; entry1 = entry1.next) {
			// An existing key keeps its entry and only its value is replaced, so size and modCount
			// stay unchanged.
			if (entry1.key == key) {
				entry1.value = value;
				return;
			}
		}

		++this.modCount;
		this.createEntry(hash, key, value, index);
	}

	/**
	 * Resizes the table
	 */
	private void resize(int size) {
		// At 2^30 buckets the table stops growing; raising threshold to Integer.MAX_VALUE keeps
		// createEntry from asking again.
		if (this.table.length == 1073741824) {
			this.threshold = Integer.MAX_VALUE;
		} else {
			final Entry[] newTable = new Entry[size];
			this.transfer(newTable);
			this.table = newTable;
			this.threshold = (int) (size * loadFactor);
		}
	}

	/**
	 * Moves the current entries into a new table based on the new size
	 */
	private void transfer(Entry[] newTable) {
		final Entry[] oldTable = this.table;
		final int newSize = newTable.length;

		for (int i = 0; i < oldTable.length; ++i) {
			Entry entry = oldTable[i];

			if (entry != null) {
				oldTable[i] = null;

				do {
					final Entry next = entry.next;
					final int index = indexFor(entry.hash, newSize);
					entry.next = newTable[index];
					newTable[index] = entry;
					entry = next;
				} while (entry != null);

			}
		}
	}

	public Object remove(long key) {
		final Entry entry = this.removeEntryForKey(key);
		return entry != null ? entry.value : null;
	}

	final Entry removeEntryForKey(long key) {
		final int hash = computeHash(key);
		final int index = indexFor(hash, this.table.length);
		Entry prev = this.table[index];
		Entry entry;
		Entry next;

		for (entry = prev; entry != null; entry = next) {
			next = entry.next;
			if (entry.key == key) {
				++this.modCount;
				--this.size;

				if (prev == entry) {
					this.table[index] = next;
				} else {
					prev.next = next;
				}

				return entry;
			}

			prev = entry;
		}

		// Reached only when the loop ran out, so entry is null here and remove returns null.
		return entry;
	}

	private void createEntry(int hash, long key, Object value, int bucketIndex) {
		final Entry entry = this.table[bucketIndex];
		this.table[bucketIndex] = new Entry(hash, key, value, entry);

		// Post-increment compares the old size: with threshold 12 the 13th insert triggers a
		// resize to 32 buckets and threshold 24.
		if (this.size++ >= this.threshold) {
			this.resize(2 * this.table.length);
		}
	}

	/**
	 * Computes the hash for the specified long key
	 */
	static int hashOf(long key) {
		return computeHash(key);
	}
}
