/*
 * Checks how sugar cane grows and where it can stand, by calling the cane tile's updateTick
 * directly on a flat world. Before any test runs, the dirt, grass and cane tiles are registered
 * once. The tick helper seeds each call's Random with the loop index, so every run repeats
 * exactly. The tests then read block ids and metadata to follow the age counter and the new cane
 * blocks.
 */
package net.zaldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;

public class PlantGrowthTest {
    /**
     * The cane's tile id; registerTiles puts the cane tile into tileTable at this slot when the
     * slot is empty.
     */
    private static final int CANE = 220;

    /**
     * Each static slot is filled only if it is still null, so another test class that registered
     * it first is left as it is.
     */
    @BeforeClass
    public static void registerTiles() {
        if (Tile.dirt == null) Tile.dirt = FlatWorld.tile(221, Modifier.DIRT_PLAIN);
        if (Tile.grass == null) Tile.grass = FlatWorld.tile(222, Modifier.GRASS_PLAIN);
        if (Tile.tileTable[CANE] == null) new SugarCaneBlock(CANE, 70);
    }

    private static void tick(World world, int x, int y, int z, int times) {
        for (int i = 0; i < times; i++) {
            // A Random seeded with i makes the sequence of ticks the same on every run.
            Tile.tileTable[CANE].updateTick(world, x, y, z, new Random(i));
        }
    }

    @Test
    public void caneGrowsEverySixteenTicksUpToThreeHigh() {
        World world = FlatWorld.create(1L);
        world.setBlock(0, 63, 0, Tile.dirt.blockID);
        world.setBlock(0, 64, 0, CANE);
        // After 15 ticks the metadata holds 15 and nothing has grown. The 16th tick places cane
        // above and resets the base's metadata to 0.
        tick(world, 0, 64, 0, 15);
        assertEquals(15, world.getBlockMetadata(0, 64, 0));
        assertEquals(0, world.getBlockId(0, 65, 0));
        tick(world, 0, 64, 0, 1);
        assertEquals(CANE, world.getBlockId(0, 65, 0));
        assertEquals(0, world.getBlockMetadata(0, 64, 0));
        // The middle block keeps its own counter, so 16 ticks on it grow the top block at y 66.
        tick(world, 0, 65, 0, 16);
        assertEquals(CANE, world.getBlockId(0, 66, 0));
        // Even 40 ticks on the top block add no fourth block.
        tick(world, 0, 66, 0, 40);
        assertEquals("three high at most", 0, world.getBlockId(0, 67, 0));
    }

    @Test
    public void caneNeedsGroundAndOpenSides() {
        World world = FlatWorld.create(2L);
        world.setBlock(0, 63, 0, Tile.grass.blockID);
        world.setBlock(0, 64, 0, CANE);
        world.setBlock(0, 65, 0, Tile.dirt.blockID);
        tick(world, 0, 64, 0, 16);
        // With the space above filled, the counter does not even advance.
        assertEquals("no growth while the space above is filled", 0, world.getBlockMetadata(0, 64, 0));

        // canStay fails until there is dirt under the block, then fails again once a solid block
        // stands at x + 1.
        assertFalse(Tile.tileTable[CANE].canStay(world, 5, 64, 5));
        world.setBlock(5, 63, 5, Tile.dirt.blockID);
        assertTrue(Tile.tileTable[CANE].canStay(world, 5, 64, 5));
        world.setBlock(6, 64, 5, FlatWorld.tile(223, Modifier.ROCK_DISABLED).blockID);
        assertFalse("a solid block beside", Tile.tileTable[CANE].canStay(world, 5, 64, 5));
    }
}
