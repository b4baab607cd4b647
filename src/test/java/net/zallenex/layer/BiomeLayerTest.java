/*
 * Checks the biome pipeline. A ChunkLightCache over a seeded world gives area reads and per-column
 * reads that agree and repeat for the same seed. The first two layers from Layer.createLayers give
 * a cell the same value in any window. findSpawnPoint returns only positions in the listed biomes.
 * EdgeLayer and BlendLayer apply their rules to small maps served by the fixed helper.
 */
package net.zallenex.layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;

import net.A.nullcache.ChunkPos;
import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.lannolor.layer.base.Layer;
import net.zallenex.world.biome.Biome;

public class BiomeLayerTest {

    /** A parent stage that hands out a fixed map, for rules of single stages. */
    private static Layer fixed(final int w, final int[] map) {
        // The map is read as having a one-cell border around the window: cell (x, z) is map[(x +
        // 1) + (z + 1) * w], with w the map's row width. A 3x3 window at the origin on a 5x5 map
        // therefore reads the middle cells, and each cell's four neighbours stay inside the map.
        return new Layer(0L) {
            @Override
            public int[] generate(int x, int z, int width, int height) {
                int[] out = new int[width * height];
                for (int i = 0; i < out.length; i++) {
                    // For example, with width 3 and i 5 (column 2, row 1), the index is (0 + 1 +
                    // 2) + (0 + 1 + 1) * 5 = 13.
                    out[i] = map[(x + 1 + i % width) + (z + 1 + i / width) * w];
                }
                return out;
            }
        };
    }

    @Test
    public void biomeSourceGivesEveryColumnOfAnAreaAKnownBiome() {
        ChunkLightCache source = new ChunkLightCache(new World(new SkyDimension(), 42L));
        // An area off the chunk grid, across the negative axis, read without the cache.
        Biome[] area = source.fillColumns(null, -21, -7, 16, 16, false);
        for (int i = 0; i < 256; i++) {
            assertNotNull("column " + i, area[i]);
            // Each biome must be the registry's own entry for its id.
            assertSame(Biome.biomes[area[i].id], area[i]);
            // The per-column cache must agree with the area read (x runs fastest).
            assertSame("column " + i, area[i], source.getColumnAt(-21 + i % 16, -7 + i / 16));
        }
        // Same seed, same world.
        ChunkLightCache again = new ChunkLightCache(new World(new SkyDimension(), 42L));
        assertArrayEquals(area, again.fillColumns(null, -21, -7, 16, 16, false));
        // Climate values are fixed point in 0..65536.
        for (float t : source.readBlockLight(null, -21, -7, 16, 16)) {
            // Every value from readBlockLight must lie in the closed range 0 to 1.
            assertTrue(t >= 0F && t <= 1F);
        }
    }

    @Test
    public void aCellGetsTheSameValueInAnyWindow() {
        Layer[] layers = Layer.createLayers(7L);
        for (Layer layer : new Layer[] {layers[0], layers[1]}) {
            int[] big = layer.generate(-20, -12, 40, 30);
            int[] small = layer.generate(-7, 3, 5, 9);
            for (int i = 0; i < small.length; i++) {
                // The small window's cell is moved to the big window's frame by subtracting the
                // big origin (-20, -12). For example, i 0 gives bx 13 and bz 15, which is big
                // index 13 + 15 * 40 = 613.
                int bx = -7 + i % 5 + 20;
                int bz = 3 + i / 5 + 12;
                assertEquals(big[bx + bz * 40], small[i]);
            }
        }
    }

    @Test
    public void findSpawnPointOnlyPicksAllowedBiomes() {
        ChunkLightCache source = new ChunkLightCache(new World(new SkyDimension(), 3L));
        Biome[] cells = source.fillCoarseColumns(null, -16, -16, 8, 8);
        // Index 27 is column 3, row 3 of the 8x8 coarse area, so the wanted biome is one that
        // occurs in the world.
        Biome wanted = cells[27];
        ChunkPos pos = source.findSpawnPoint(0, 0, 14, Collections.singletonList(wanted), new Random(1L));
        assertNotNull(pos);
        // The shift by 2 turns block coordinates into coarse cells of 4 blocks each. Being
        // arithmetic, it maps -1 to cell -1.
        assertSame(wanted, source.fillCoarseColumns(null, pos.x >> 2, pos.z >> 2, 1, 1)[0]);
        assertTrue(source.allBlocksIn(pos.x, pos.z, 0, Arrays.asList(wanted)));
        // With no allowed biome, the search finds nothing and returns null.
        assertNull(source.findSpawnPoint(0, 0, 14, Collections.emptyList(), new Random(1L)));
    }

    @Test
    public void edgeAndBlendRules() {
        // 3x3 land of id 1 with a 0 at the east border cell of a 5x5 map.
        int[] map = new int[25];
        Arrays.fill(map, 1);
        // Index 4 + 2 * 5 = 14 is column 4 of row 2, the border cell east of the window's middle
        // row. Only window cell (2, 1) has it as a neighbour.
        map[4 + 2 * 5] = 0;
        int[] edges = new EdgeLayer(1L, fixed(5, map)).generate(0, 0, 3, 3);
        // The window's centre has four equal neighbours, which yields -1.
        assertEquals("uniform cross", -1, edges[1 + 1 * 3]);
        // Cell (2, 1) sees the 0 to its east and becomes river.
        assertEquals("zero neighbour east", Biome.river.id, edges[2 + 1 * 3]);

        int[] base = {Biome.ocean.id, Biome.icePlains.id, Biome.island.id, Biome.desert.id, Biome.desert.id};
        int[] rivers = {Biome.river.id, Biome.river.id, Biome.river.id, Biome.river.id, -1};
        // Column by column, as the expected row shows: ocean stays ocean, ice plains under river
        // becomes frozen river, island becomes island shore, and desert becomes river. Where the
        // river map holds -1, desert stays desert.
        int[] blended = new BlendLayer(1L, fixed(7, pad(base)), fixed(7, pad(rivers))).generate(0, 0, 5, 1);
        assertArrayEquals(new int[] {Biome.ocean.id, Biome.frozenRiver.id, Biome.islandShore.id, Biome.river.id, Biome.desert.id}, blended);
    }

    /** Puts a 5x1 row into a 7x3 map with a one-cell border. */
    private static int[] pad(int[] row) {
        int[] out = new int[21];
        // Index 8 is row 1, column 1 of the 7-wide map, which is exactly what fixed(7, ...) reads
        // for a 5x1 window at the origin. The border cells stay 0.
        System.arraycopy(row, 0, out, 8, 5);
        return out;
    }
}
