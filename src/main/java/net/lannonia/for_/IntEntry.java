package net.lannonia.for_;

/**
 * One int-keyed entry of an IntHashMap bucket chain.
 */
class IntEntry {
    final int hash;
    final int key;
    Object value;
    IntEntry next;

    IntEntry(int hash, int key, Object value, IntEntry next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }
}
