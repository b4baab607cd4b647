/*
 * Maps int keys to objects through an array of chained buckets whose length stays a power of two,
 * and keeps a separate HashSet of keys that keySet returns. addKey either overwrites a matching
 * node or has insert prepend a new one. insert doubles the table through grow and copyTo once the
 * count reaches the threshold. lookup, lookupEntry and removeEntry walk the chain in the bucket
 * chosen by computeHash and getSlotIndex.
 */
package net.lannonia;

import java.util.HashSet;
import java.util.Set;

/**
 * HashMap for integer values as keys.
 * 
 * 
 */
public class IntHashMap {

    private transient HashNode[] slots;

    private transient int count;

    /**
     * The count at which the next insert grows the table, set to slots.length * 0.75, which gives
     * 12 for the initial 16 slots.
     */
    private int threshold;

    private final float loadFactor = 0.75F;

    private transient volatile int modCount;

    /**
     * addKey, removeObject and clearMap keep this set in step with the buckets. keySet returns
     * this set itself, so changes made through it do not reach the buckets.
     */
    private final Set<Integer> keys = new HashSet<>();

    /**
     * Creates a new hash map with default size.
     */
    public IntHashMap() {
        this.threshold = 12;
        this.slots = new HashNode[16];
    }

    private static int computeHash(int i) {
        // Folds the high bits down so that getSlotIndex, which keeps only the low bits, still
        // depends on them.
        i ^= i >>> 20 ^ i >>> 12;
        return i ^ i >>> 7 ^ i >>> 4;
    }

    private static int getSlotIndex(int hash, int length) {
        // Works as a modulo only because length is a power of two; e.g. hash 37 with 16 slots
        // gives 37 & 15 = 5.
        return hash & length - 1;
    }

    public Object lookup(int key) {
        int hash = computeHash(key);
        for (HashNode e = this.slots[getSlotIndex(hash, this.slots.length)]; e != null; e = e.next) {
            if (e.hash == key) {
                return e.value;
            }
        }
        return null;
    }

    public boolean containsItem(int key) {
        // Tests for a node rather than a value, so a key stored with null counts as present, a
        // case that lookup's null return cannot tell apart from absence.
        return this.lookupEntry(key) != null;
    }

    final HashNode lookupEntry(int key) {
        int hash = computeHash(key);
        for (HashNode e = this.slots[getSlotIndex(hash, this.slots.length)]; e != null; e = e.next) {
            if (e.hash == key) {
                return e;
            }
        }
        return null;
    }

    public void addKey(int key, Object object) {
        this.keys.add(key);

        int hash = computeHash(key);
        int index = getSlotIndex(hash, this.slots.length);
        HashNode e = this.slots[index];

        while (e != null) {
            if (e.hash == key) {
                // Overwrites in place, so count and the table size stay unchanged.
                e.value = object;
                return;
            }
            e = e.next;
        }

        this.modCount++;
        this.insert(hash, key, object, index);
    }

    private void grow(int newSize) {
        // At 2^30 slots the table stops growing, and the threshold is raised to Integer.MAX_VALUE
        // so that insert stops asking.
        if (this.slots.length == 1073741824) {
            this.threshold = Integer.MAX_VALUE;
        } else {
            HashNode[] newSlots = new HashNode[newSize];
            this.copyTo(newSlots);
            this.slots = newSlots;
            this.threshold = (int) (newSize * this.loadFactor);
        }
    }

    private void copyTo(HashNode[] newSlots) {
        HashNode[] oldSlots = this.slots;
        int length = newSlots.length;

        for (int j = 0; j < oldSlots.length; j++) {
            HashNode entry = oldSlots[j];

            if (entry != null) {
                oldSlots[j] = null;

                do {
                    HashNode nextEntry = entry.next;
                    // Each node is prepended to its new bucket, so chain order reverses during the
                    // copy.
                    int index = getSlotIndex(entry.key, length);
                    entry.next = newSlots[index];
                    newSlots[index] = entry;
                    entry = nextEntry;
                } while (entry != null);
            }
        }
    }

    public Object removeObject(int key) {
        this.keys.remove(key);
        HashNode e = this.removeEntry(key);
        return e != null ? e.value : null;
    }

    final HashNode removeEntry(int key) {
        int hash = computeHash(key);
        int index = getSlotIndex(hash, this.slots.length);
        HashNode previous = this.slots[index];
        HashNode entry;
        HashNode nextEntry;

        for (entry = previous; entry != null; entry = nextEntry) {
            nextEntry = entry.next;
            if (entry.hash == key) {
                this.modCount++;
                this.count--;
                if (previous == entry) {
                    this.slots[index] = nextEntry;
                } else {
                    previous.next = nextEntry;
                }

                return entry;
            }

            previous = entry;
        }

        // Reaching this line means the loop ran off the end without a match, so it returns null.
        return entry;
    }

    public void clearMap() {
        this.modCount++;
        HashNode[] table = this.slots;

        for (int i = 0; i < table.length; i++) {
            table[i] = null;
        }

        this.count = 0;
        this.keys.clear();
    }

    private void insert(int hash, int key, Object object, int index) {
        HashNode e = this.slots[index];
        this.slots[index] = new HashNode(hash, key, object, e);
        // The comparison uses the count from before the increment. With threshold 12, the
        // thirteenth entry triggers growth to 32 slots and a threshold of 24.
        if (this.count++ >= this.threshold) {
            this.grow(2 * this.slots.length);
        }
    }

    public Set<Integer> keySet() {
        return this.keys;
    }

    static int getHash(int i) {
        return computeHash(i);
    }
}
