package net.lannolor.chunk;

import static org.junit.Assert.*;

import net.A.nullcache.Chunk;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.zaldetec.Tile;

import org.junit.Test;

/**
 * The sky dimension's land: for any seed, the chunks around the spawn hold islands (grass on
 * top, air above and beside), never only air or only ground, and nothing at the world's bottom.
 */
public class SkyChunkProviderTest {

    @Test
    public void everySeedHasIslandsNearTheSpawn() {
        for (long seed = 0; seed < 6; seed++) {
            World world = new World(new SkyDimension(), seed);
            SkyChunkProvider provider = new SkyChunkProvider(world, seed);
            int grassTops = 0;
            int emptyColumns = 0;
            for (int cx = -3; cx < 3; cx++) {
                for (int cz = -3; cz < 3; cz++) {
                    Chunk chunk = provider.provideChunk(cx, cz);
                    for (int x = 0; x < 16; x += 5) {
                        for (int z = 0; z < 16; z += 5) {
                            int top = 127;
                            while (top > 0 && chunk.getBlockId(x, top, z) == 0) {
                                top--;
                            }
                            if (top == 0) {
                                emptyColumns++;
                            } else if (chunk.getBlockId(x, top, z) == Tile.grass.blockId) {
                                grassTops++;
                            }
                            assertEquals(0, chunk.getBlockId(x, 8, z));
                        }
                    }
                }
            }
            assertTrue("no land for seed " + seed, grassTops > 0);
            assertTrue("no gap between islands for seed " + seed, emptyColumns > 0);
        }
    }
}
