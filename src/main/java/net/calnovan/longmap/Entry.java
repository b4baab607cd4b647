package net.calnovan.longmap;

/**
 * Node of the long-keyed hash table: entries sharing a bucket are chained through next.
 */
class Entry {
    final long key;
    Object value;
    Entry next;
    final int hash;

    Entry(int hash, long key, Object value, Entry next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }
}
