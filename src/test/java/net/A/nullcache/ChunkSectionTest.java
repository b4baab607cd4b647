package net.A.nullcache;

import static org.junit.Assert.*;

import org.junit.Test;

/** A 16x16x16 section keeps block ids up to 4095 and counts its blocks. */
public class ChunkSectionTest {
    static {
        new ChunkTest(); // registers the test tiles
    }

    @Test
    public void idsAbove255KeepTheirHighBits() {
        ChunkSection section = new ChunkSection(3);
        section.setBlockId(3, 2, 5, 300);
        section.setBlockId(4, 2, 5, 4095);
        section.setBlockId(3, 3, 5, 44);
        assertEquals(300, section.getBlockId(3, 2, 5));
        assertEquals(4095, section.getBlockId(4, 2, 5));
        assertEquals(44, section.getBlockId(3, 3, 5));
        assertEquals(44, section.getBlocks()[595] & 255);
        // a small id over a large one drops the high bits
        section.setBlockId(3, 2, 5, 7);
        assertEquals(7, section.getBlockId(3, 2, 5));
        assertEquals(4095, section.getBlockId(4, 2, 5));
    }

    @Test
    public void countsFollowEveryChange() {
        ChunkSection section = new ChunkSection(0);
        assertTrue(section.isEmpty());
        section.setBlockId(0, 0, 0, ChunkTest.SOLID);
        section.setBlockId(15, 15, 15, ChunkTest.CLEAR);
        assertEquals(2, section.getBlockCount());
        assertTrue(section.hasTickingBlocks());
        // swapping a solid block for a clear one keeps the count and drops the ticking one
        section.setBlockId(0, 0, 0, ChunkTest.CLEAR);
        assertEquals(2, section.getBlockCount());
        assertFalse(section.hasTickingBlocks());
        section.setBlockId(0, 0, 0, ChunkTest.SOLID);
        assertTrue(section.hasTickingBlocks());
        section.setBlockId(0, 0, 0, 0);
        section.setBlockId(15, 15, 15, 0);
        assertTrue(section.isEmpty());
        assertFalse(section.hasTickingBlocks());

        // bytes written directly are counted by recalcCounts, and ids with no tile are cleared
        section.getBlocks()[1] = (byte) ChunkTest.SOLID;
        section.getBlocks()[2] = (byte) 240;
        section.recalcCounts();
        assertEquals(1, section.getBlockCount());
        assertTrue(section.hasTickingBlocks());
        assertEquals(0, section.getBlockId(2, 0, 0));
    }
}
