/*
 * Checks that TreeFeature, run on a FlatWorld, either places a whole tree or leaves the spot as it
 * was. The class setup fills any null tile fields with plain tiles at ids 203 to 206. It also adds
 * a watcher tile whose neighbour callback bumps a shared counter. One test measures the trunk and
 * crown shape, one tries each case where generation must refuse, and one compares the counter
 * between a silent and a notifying tree.
 */
package net.lannolor.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import net.lannonia.for_.Modifier;
import net.zaldetec.Tile;

public class TreeFeatureTest {
    /** A tile that counts the neighbour changes it is told of. */
    private static final int WATCHER = 230;
    /**
     * One-element counter shared by every test in the class; only the notification test resets and
     * reads it.
     */
    private static int[] neighbourChanges = new int[1];

    @BeforeClass
    public static void registerTiles() {
        if (Tile.soil == null) Tile.soil = FlatWorld.tile(203, Modifier.DIRT_PLAIN);
        if (Tile.topSoil == null) Tile.topSoil = FlatWorld.tile(204, Modifier.GRASS_PLAIN);
        if (Tile.trunk == null) Tile.trunk = FlatWorld.tile(205, Modifier.WOOD_PINNED);
        if (Tile.leaves == null) Tile.leaves = FlatWorld.tile(206, Modifier.PLANT_ONE);
        // Built only while slot 230 is still empty, matching the null guards on the tile fields
        // above.
        if (Tile.tileTable[WATCHER] == null) {
            new Tile(WATCHER, Modifier.ROCK_DISABLED) {
                @Override
                public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
                    neighbourChanges[0]++;
                }
            };
        }
    }

    /**
     * Counts trunk blocks straight up from y and returns 0 when y itself is not trunk, so a
     * missing tree fails the height range check.
     */
    private static int trunkHeight(World world, int x, int y, int z) {
        int h = 0;
        while (world.getBlockId(x, y + h, z) == Tile.trunk.id) {
            h++;
        }
        return h;
    }

    @Test
    public void treeGrowsOnTopSoil() {
        World world = FlatWorld.create(1L);
        world.setBlock(8, 63, 8, Tile.topSoil.id);
        assertTrue(new TreeFeature(false).generate(world, new Random(9L), 8, 64, 8));

        int h = trunkHeight(world, 8, 64, 8);
        assertTrue("trunk 4..6, was " + h, h >= 4 && h <= 6);
        assertEquals("soil under the trunk", Tile.soil.id, world.getBlockId(8, 63, 8));
        // Crown: leaves on the trunk's top, a plus shape at the top layer, radius 2 lower down.
        int top = 64 + h;
        // With h 5, top is 69: leaves sit on the trunk at (8,69,8) and at (9,69,8), the corner
        // (9,69,9) stays air, leaves reach two blocks out at y 67 and at y 66, and (8,70,8) is
        // empty.
        assertEquals(Tile.leaves.id, world.getBlockId(8, top, 8));
        assertEquals(Tile.leaves.id, world.getBlockId(9, top, 8));
        assertEquals(0, world.getBlockId(9, top, 9));
        assertEquals(Tile.leaves.id, world.getBlockId(10, top - 2, 8));
        assertEquals(Tile.leaves.id, world.getBlockId(6, top - 3, 8));
        assertEquals(0, world.getBlockId(8, top + 1, 8));
    }

    @Test
    public void treeNeedsSoilRoomAndHeight() {
        World world = FlatWorld.create(2L);
        world.setBlock(0, 63, 0, WATCHER);
        assertFalse("no soil", new TreeFeature(false).generate(world, new Random(1L), 0, 64, 0));
        assertEquals(0, world.getBlockId(0, 64, 0));

        world.setBlock(20, 63, 20, Tile.soil.id);
        world.setBlock(21, 67, 20, WATCHER);
        assertFalse("blocked crown", new TreeFeature(false).generate(world, new Random(1L), 20, 64, 20));
        assertEquals(Tile.soil.id, world.getBlockId(20, 63, 20));
        assertEquals(0, world.getBlockId(20, 64, 20));

        // Chunks are 32768 bytes, 16 by 16 by 128, so y ends at 127; from a base of 124 even a
        // 4-block trunk fills 124 to 127 and leaves no room for the crown.
        world.setBlock(40, 123, 40, Tile.soil.id);
        assertFalse("above the world", new TreeFeature(false).generate(world, new Random(1L), 40, 124, 40));

        // Leaves of a neighbouring tree count as free space.
        world.setBlock(60, 63, 60, Tile.soil.id);
        // The cell that blocked the tree at (20,64,20), here holding leaves instead of the
        // watcher.
        world.setBlock(61, 67, 60, Tile.leaves.id);
        assertTrue(new TreeFeature(false).generate(world, new Random(1L), 60, 64, 60));
    }

    @Test
    public void onlyANotifyingTreeWakesItsNeighbours() {
        World world = FlatWorld.create(3L);
        world.setBlock(8, 63, 8, Tile.soil.id);
        // Each watcher sits beside the bottom trunk block, so placing the trunk is a neighbour
        // change for it.
        world.setBlock(9, 64, 8, WATCHER);
        world.setBlock(30, 63, 8, Tile.soil.id);
        world.setBlock(31, 64, 8, WATCHER);
        // Reset before either tree; both runs use Random seed 4, so the constructor flag is the
        // only difference between them.
        neighbourChanges[0] = 0;
        assertTrue(new TreeFeature(false).generate(world, new Random(4L), 8, 64, 8));
        assertEquals("world generation is silent", 0, neighbourChanges[0]);
        assertTrue(new TreeFeature(true).generate(world, new Random(4L), 30, 64, 8));
        assertTrue(neighbourChanges[0] > 0);
    }
}
