/*
 * Checks reads through a ChunkRegion over a test world: block ids, metadata and both kinds of
 * light inside the captured chunks, zero outside them, and the packed light value from getData.
 */
package net.A.nullcache;

import static org.junit.Assert.*;

import net.brironor.core.LightType;
import net.lannolor.feature.World;
import net.minecraft.client.Minecraft;
import org.junit.Test;

/** The renderer reads blocks and light of an area through a region spanning several chunks. */
public class ChunkRegionTest {
    @Test
    public void readsBlocksAndLightAcrossChunks() {
        World world = ChunkTest.newWorld();
        assertTrue(world.setBlockAndMetadata(-1, 70, -1, ChunkTest.SOLID, 3));
        world.getChunk(1, 1).setLightFor(LightType.BLOCK, 4, 64, 4, 7);
        // The bounds x and z -5 to 20 cover chunks -1 to 1 on each axis.
        ChunkRegion region = new ChunkRegion(world, -5, 0, -5, 20, 127, 20);

        assertEquals(ChunkTest.SOLID, region.getTileId(-1, 70, -1));
        assertEquals(3, region.getMetadata(-1, 70, -1));
        assertEquals(0, region.getTileId(-1, 71, -1));
        assertEquals(0, region.getTileId(15, 70, 15));
        // outside the captured chunks and the height range nothing is read
        assertEquals(0, region.getTileId(-17, 70, 0));
        // z 48 lies in chunk 3, past the captured chunks.
        assertEquals(0, region.getTileId(0, 70, 48));
        assertEquals(0, region.getTileId(-1, 128, -1));

        // The solid block at y 70 roofs this column, so sky light below it is 0, while above it
        // and above the height range it reads 15.
        assertEquals(0, region.getLightFor(LightType.SKY, -1, 60, -1));
        assertEquals(15, region.getLightFor(LightType.SKY, -1, 80, -1));
        assertEquals(15, region.getLightFor(LightType.SKY, -1, 128, -1));
        assertEquals(0, region.getLightFor(LightType.BLOCK, 20, -1, 20));
        // Block light 7 was set in chunk (1, 1) at local (4, 64, 4), which is world (20, 64, 20).
        assertEquals(7, region.getLightFor(LightType.BLOCK, 20, 64, 20));

        // getData needs a running game; endGame restores the previous one even when an assertion
        // fails.
        Minecraft[] saved = ChunkTest.startGame();
        try {
            // Sky light 15 sits at bit 20 and block light 7 at bit 4; a last argument of 9 puts 9
            // at bit 4 instead.
            assertEquals(15 << 20 | 7 << 4, region.getData(20, 64, 20, 0));
            assertEquals(15 << 20 | 9 << 4, region.getData(20, 64, 20, 9));
            assertEquals(0, region.getData(-1, 60, -1, 0));
        } finally {
            ChunkTest.endGame(saved);
        }
    }
}
