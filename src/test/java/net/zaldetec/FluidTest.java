/*
 * Tests fluid rules in flat worlds. A still water block turns into flowing water when a neighbour
 * is set with notification, and lava that flowing water reaches turns into a different block
 * depending on its depth. The flow angle of oil points toward the neighbour with the higher
 * metadata.
 */
package net.zaldetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;

public class FluidTest {
    private static final int FLOWING_WATER = Tile.flowingWater.blockId, WATER = Tile.water.blockId,
            FLOWING_LAVA = Tile.flowingLava.blockId, LAVA = Tile.lava.blockId, ROCK = Tile.stone.blockId;

    @Test
    public void stillWaterStartsFlowingWhenANeighbourChanges() {
        World world = FlatWorld.create(1L);
        world.setBlockAndMetadata(0, 64, 0, WATER, 3);
        // Setting the rock with notification is what wakes the still water, and the metadata of 3
        // must carry over to the flowing block.
        world.setBlockWithNotify(1, 64, 0, ROCK);
        assertEquals(FLOWING_WATER, world.getBlockId(0, 64, 0));
        assertEquals("depth kept", 3, world.getBlockMetadata(0, 64, 0));

        // The flowing block's tick is due after the water tick rate of 5; fed by nothing, it dries up.
        world.worldTime += 4;
        world.tickUpdates();
        assertEquals(FLOWING_WATER, world.getBlockId(0, 64, 0));
        // This fifth tick reaches the time the flowing block is due.
        world.worldTime += 1;
        world.tickUpdates();
        assertEquals(0, world.getBlockId(0, 64, 0));
    }

    @Test
    public void lavaTouchingWaterHardensByDepth() {
        World world = FlatWorld.create(2L);
        // Each depth is tried at its own x, ten blocks apart, so the cases stay apart. Depth 0
        // gives the source mix block, depth 4 the lava-water mix, and depth 5 leaves plain flowing
        // lava.
        int[] depths = {0, 4, 5};
        int[] expected = {Tile.sourceMixBlock.blockID, Tile.lavaWaterMixBlock.blockID, FLOWING_LAVA};
        for (int i = 0; i < depths.length; i++) {
            int x = i * 10;
            world.setBlockAndMetadata(x, 64, 0, LAVA, depths[i]);
            // Water flows in beside it.
            world.setBlockAndMetadataWithNotify(x, 64, 1, FLOWING_WATER, 1);
            assertEquals("depth " + depths[i], expected[i], world.getBlockId(x, 64, 0));
        }
        // Water below lava is never checked: the lava only wakes up.
        world.setBlockAndMetadata(50, 64, 0, LAVA, 0);
        world.setBlockAndMetadataWithNotify(50, 63, 0, FLOWING_WATER, 1);
        assertEquals(FLOWING_LAVA, world.getBlockId(50, 64, 0));
    }

    @Test
    public void oilFlowsTowardItsDeeperNeighbour() {
        World world = FlatWorld.create(3L);
        world.setBlockAndMetadata(0, 64, 0, Tile.oil.blockId, 2);
        world.setBlockAndMetadata(1, 64, 0, Tile.oil.blockId, 5);
        // A flow along +x gives atan2(0, 1) - pi/2.
        assertEquals(-Math.PI / 2, BlockFluid.getFlowAngle(world, 0, 64, 0, Modifier.WATER_FLAT_ONE_4), 1.0E-9);
    }
}
