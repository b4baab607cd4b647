/*
 * Puts 100 keys that pack i into both 32-bit halves, then checks overwrite, lookup, removal and
 * the count.
 */
package net.lannonia.for_;

import static org.junit.Assert.*;

import org.junit.Test;

/** The chunk cache's map from packed chunk coordinates to chunks. */
public class LongHashMapTest {
    @Test
    public void keepsEveryKeyAcrossResizesAndRemovals() {
        LongHashMap map = new LongHashMap();
        for (long i = 0; i < 100; i++) {
            // For i 5 the key is 0x0000000500000005.
            map.put(i << 32 | i, "v" + i);
        }
        map.put(5L << 32 | 5L, "again");
        assertEquals(100, map.getCount());
        assertEquals("again", map.get(5L << 32 | 5L));
        assertEquals("v99", map.get(99L << 32 | 99L));
        assertEquals("v7", map.remove(7L << 32 | 7L));
        assertNull(map.get(7L << 32 | 7L));
        assertNull(map.remove(7L << 32 | 7L));
        // 1 << 32 has only the high half set, unlike the stored key 1 << 32 | 1.
        assertFalse(map.containsKey(1L << 32));
        assertEquals(99, map.getCount());
    }
}
