package net.lannonia.for_;

/**
 * IntHashMap — a hash map with integer keys and Object values.
 * Uses chained buckets, automatic resizing, and a 0.75 load factor.
 */
public class IntHashMap {
    /** The underlying table array */
    private transient IntEntry[] table;

    /** The number of key-value mappings contained in this map */
    private transient int count;

    /** The next size value at which to resize */
    private int threshold;

    /** The load factor for the hash table */
    private final float loadFactor = 0.75f;

    /** A counter for structural modifications */
    private transient volatile int modCount;

    /**
     * 16 buckets with threshold 12 (16 * 0.75). The length must stay a power of two for indexFor.
     */
    public IntHashMap() {
        threshold = 12;
        table = new IntEntry[16];
    }

    /**
     * The int key is mixed directly, so its high bits affect which bucket it falls in.
     */
    private static int mixHash(int h) {
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    private static int indexFor(int h, int length) {
        return h & (length - 1);
    }

    /** Gets the object associated with the int key */
    public Object get(int key) {
        int hash = mixHash(key);
        for (IntEntry e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
            if (e.key == key)
                return e.value;
        }
        return null;
    }

    public void put(int key, Object value) {
        int hash = mixHash(key);
        int index = indexFor(hash, table.length);

        // An existing key only has its value replaced; count and modCount stay unchanged.
        for (IntEntry e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                e.value = value;
                return;
            }
        }

        modCount++;
        createEntry(hash, key, value, index);
    }

    private void resize(int newSize) {
        // At 1 << 30 buckets the table stops growing and no further resize is attempted.
        if (table.length == 1 << 30) {
            threshold = Integer.MAX_VALUE;
            return;
        }

        IntEntry[] newTable = new IntEntry[newSize];
        transfer(newTable);
        table = newTable;
        threshold = (int)(newSize * loadFactor);
    }

    /**
     * Moves nodes without copying them, using the stored hash. Each chain ends up in reverse
     * order.
     */
    private void transfer(IntEntry[] newTable) {
        IntEntry[] oldTable = table;
        int length = newTable.length;

        for (int i = 0; i < oldTable.length; i++) {
            IntEntry e = oldTable[i];

            if (e != null) {
                oldTable[i] = null;

                do {
                    IntEntry next = e.next;
                    int index = indexFor(e.hash, length);

                    e.next = newTable[index];
                    newTable[index] = e;

                    e = next;
                } while (e != null);
            }
        }
    }

    /** Removes the mapping from this map */
    public Object remove(int key) {
        IntEntry e = removeEntry(key);
        return e != null ? e.value : null;
    }

    final IntEntry removeEntry(int key) {
        int index = indexFor(mixHash(key), table.length);
        IntEntry prev = table[index];
        IntEntry e = prev;

        while (e != null) {
            IntEntry next = e.next;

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

        // Reached only when the key was absent, so this returns null.
        return e;
    }

    /**
     * Keeps the current table length and threshold; only the entries are dropped.
     */
    public void clear() {
        modCount++;
        IntEntry[] entries = table;
        for (int i = 0; i < entries.length; i++) {
            entries[i] = null;
        }
        count = 0;
    }

    private void createEntry(int hash, int key, Object value, int bucketIndex) {
        IntEntry e = table[bucketIndex];
        table[bucketIndex] = new IntEntry(hash, key, value, e);

        // Tests the count before the increment: the 13th insert into 16 buckets resizes to 32 with
        // threshold 24.
        if (count++ >= threshold) {
            resize(2 * table.length);
        }
    }

    /** Returns a hash code for a given int key */
    static int hashCodeOf(int key) {
        return mixHash(key);
    }
}
