package net.lannonia.for_;

/**
 * A hash map with long keys and Object values.
 */
public class LongHashMap {
    /** The underlying table array */
    private transient HashEntry[] table;

    /** The number of key-value mappings contained in this map */
    private transient int count;

    /** The next size value at which to resize */
    private int threshold;

    /** The load factor */
    private final float loadFactor = 0.75f;

    /** A counter for structural modifications */
    private transient volatile int modCount;

    /** Create a new, empty hash map */
    public LongHashMap() {
        // Starts at 16 buckets with threshold 12, which is 16 * 0.75.
        threshold = 12;

        // The table length must stay a power of two, because indexFor masks with length - 1.
        table = new HashEntry[16];
    }

    /**
     * Folds the high 32 bits into the low 32, so keys that differ only in their high half still
     * spread across buckets.
     */
    private static int hashOf(long key) {
        return mixHash((int)(key ^ (key >>> 32)));
    }

    /**
     * Spreads high bits downward, because indexFor keeps only the low bits of the hash.
     */
    private static int mixHash(int h) {
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    /** Returns index for hash code */
    private static int indexFor(int h, int length) {
        return h & (length - 1);
    }

    public int getCount() {
        return count;
    }

    /** Gets the object associated with the long key */
    public Object get(long key) {
        int hash = hashOf(key);
        for (HashEntry e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
            if (e.key == key) return e.value;
        }
        return null;
    }

    public boolean containsKey(long key) {
        return getEntry(key) != null;
    }

    final HashEntry getEntry(long key) {
        int hash = hashOf(key);
        for (HashEntry e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
            if (e.key == key) return e;
        }
        return null;
    }

    public void put(long key, Object value) {
        int hash = hashOf(key);
        int index = indexFor(hash, table.length);

        // Replacing the value of an existing key is not structural, so modCount and count stay
        // unchanged.
        for (HashEntry e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                e.value = value;
                return;
            }
        }

        modCount++;
        createEntry(hash, key, value, index);
    }

    /** Resize the internal table to the given new capacity */
    private void resize(int newSize) {
        // At the largest capacity the table stops growing and threshold is pinned so that no
        // further resize is attempted.
        if (table.length == 1 << 30) {
            threshold = Integer.MAX_VALUE;
            return;
        }

        HashEntry[] newTable = new HashEntry[newSize];
        transfer(newTable);
        table = newTable;
        // For example, 32 buckets give threshold 24.
        threshold = (int)(newSize * loadFactor);
    }

    /** Transfers all entries from current table to newTable */
    private void transfer(HashEntry[] newTable) {
        // Entries keep their stored hash, so only the bucket index is recomputed. Each chain's
        // order is reversed as entries are pushed onto the front of their new bucket.
        HashEntry[] oldTable = table;
        int length = newTable.length;

        for (int i = 0; i < oldTable.length; i++) {
            HashEntry e = oldTable[i];

            if (e != null) {
                oldTable[i] = null;

                do {
                    HashEntry next = e.next;
                    int index = indexFor(e.hash, length);

                    e.next = newTable[index];
                    newTable[index] = e;

                    e = next;
                } while (e != null);
            }
        }
    }

    /** Removes the mapping from this map */
    public Object remove(long key) {
        HashEntry e = removeEntry(key);
        return e != null ? e.value : null;
    }

    final HashEntry removeEntry(long key) {
        int index = indexFor(hashOf(key), table.length);
        HashEntry prev = table[index];
        HashEntry e = prev;

        while (e != null) {
            HashEntry next = e.next;

            if (e.key == key) {
                modCount++;
                count--;

                if (prev == e) {
                    table[index] = next;
                } else {
                    prev.next = next;
                }

                return e;
            }

            prev = e;
            e = next;
        }

        // Reached only when the key was not found, so this returns null.
        return e;
    }

    /** Adds a new entry with the specified key, value, and hash code */
    private void createEntry(int hash, long key, Object value, int bucketIndex) {
        HashEntry e = table[bucketIndex];

        table[bucketIndex] = new HashEntry(hash, key, value, e);

        // Compares the count before the increment, so the 13th insert into 16 buckets (old count
        // 12) doubles the table to 32.
        if (count++ >= threshold) {
            resize(2 * table.length);
        }
    }

    /** Returns a hash code for a long key */
    static int hashCodeOf(long key) {
        return hashOf(key);
    }
}
