package net.brironor.util;

import java.util.HashSet;
import java.util.Set;

/**
 * A first-in first-out queue of x/z positions for flood fills. Each position is queued at most
 * once, packed as x + 16000 in the low and z + 16000 in the high 16 bits.
 */
public class CoordinateQueue {

    private int[] items = new int[64];
    private int head;
    private int tail;
    private final Set<Integer> seen = new HashSet<Integer>();

    public void add(int x, int z) {
        int packed = (x + 16000 & 0xFFFF) | (z + 16000) << 16;
        if (!this.seen.add(packed)) {
            return;
        }
        if (this.tail == this.items.length) {
            int[] grown = new int[this.items.length * 2];
            System.arraycopy(this.items, 0, grown, 0, this.tail);
            this.items = grown;
        }
        this.items[this.tail++] = packed;
    }

    public boolean hasNext() {
        return this.head < this.tail;
    }

    public int next() {
        return this.items[this.head++];
    }
}
