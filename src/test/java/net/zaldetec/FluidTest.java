package net.zaldetec;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;

public class FluidTest {
    private static final int FLOWING_WATER = 210, WATER = 211, FLOWING_LAVA = 212, LAVA = 213, ROCK = 214;
    private static final int[] flowTicks = new int[1];

    @BeforeClass
    public static void registerTiles() {
        if (Tile.tileTable[WATER] == null) {
            new Tile(FLOWING_WATER, Modifier.WATER_FLAT_ONE) {
                @Override
                public void updateTick(World world, int x, int y, int z, Random random) {
                    flowTicks[0]++;
                }
            };
            new BlockMushroomSpread(WATER, Modifier.WATER_FLAT_ONE);
            FlatWorld.tile(FLOWING_LAVA, Modifier.FIRE_FLAT_ONE);
            new BlockMushroomSpread(LAVA, Modifier.FIRE_FLAT_ONE);
            FlatWorld.tile(ROCK, Modifier.ROCK_DISABLED);
        }
        if (Tile.sourceMixBlock == null) Tile.sourceMixBlock = FlatWorld.tile(215, Modifier.ROCK_DISABLED);
        if (Tile.lavaWaterMixBlock == null) Tile.lavaWaterMixBlock = FlatWorld.tile(216, Modifier.ROCK_DISABLED);
    }

    @Test
    public void stillWaterStartsFlowingWhenANeighbourChanges() {
        World world = FlatWorld.create(1L);
        world.setBlockAndMetadata(0, 64, 0, WATER, 3);
        world.setBlockWithNotify(1, 64, 0, ROCK);
        assertEquals(FLOWING_WATER, world.getBlockId(0, 64, 0));
        assertEquals("depth kept", 3, world.getBlockMetadata(0, 64, 0));

        // The flowing block's tick is due after the water tick rate of 5.
        flowTicks[0] = 0;
        world.worldTime += 4;
        world.tickUpdates();
        assertEquals(0, flowTicks[0]);
        world.worldTime += 1;
        world.tickUpdates();
        assertEquals(1, flowTicks[0]);
    }

    @Test
    public void lavaTouchingWaterHardensByDepth() {
        World world = FlatWorld.create(2L);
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
}
