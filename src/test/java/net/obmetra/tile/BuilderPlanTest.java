/*
 * Checks that a builder tile turns the text on a plan item into a layered grid of block ids and
 * metadata when the item enters its plan slot. It also checks that the grid is dropped when the
 * slot is emptied or the text is malformed. Most tests build through builderWithPlan; the load
 * test instead restores the slot from a saved compound and calls refreshPlanner once a world
 * exists. planItem runs first so that Blocks.plan is set for every stack the tests make.
 */
package net.obmetra.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.lannolor.feature.FlatWorld;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.obmetra.item.Blocks;
import org.junit.BeforeClass;
import org.junit.Test;

public class BuilderPlanTest {

    @BeforeClass
    public static void planItem() {
        if (Blocks.plan == null) {
            Blocks.plan = new Block(21020) { }.setMaxStackSize(1);
        }
    }

    /** Puts a plan item carrying text into the builder's plan slot, which parses it. */
    private static BuilderTile builderWithPlan(String text) {
        BuilderTile builder = new BuilderTile();
        // The world is set before the plan goes in; the load test shows that a builder loaded
        // without one has to call refreshPlanner afterwards.
        builder.world = FlatWorld.create(1L);
        builder.yCoord = 10;
        ItemStack plan = new ItemStack(Blocks.plan, 1);
        plan.setString("@plan", text);
        builder.setInventorySlotContents(builder.getPlanSlot(), plan);
        return builder;
    }

    @Test
    public void thePlanSlotReadsTheBlocksOfEachLayer() {
        // Header "1x0": maximum column 1 and row 0, so 2 cells a layer; 5 cells give 2 whole layers.
        BuilderTile builder = builderWithPlan("1x0 5 6:2 0 7 9");
        assertEquals(2, builder.plan.getLayers());
        assertEquals(1, builder.plan.getRows());
        assertEquals(2, builder.plan.getCols());
        // The first index is the column and the second the layer: layer 0 holds 5 and 6:2, layer 1
        // holds 0 and 7, and the fifth cell 9 would start an incomplete third layer, so it is
        // dropped.
        assertEquals(5, builder.plan.getTileId(0, 0, 0));
        assertEquals(6, builder.plan.getTileId(1, 0, 0));
        assertEquals(2, builder.plan.getMetadata(1, 0, 0));
        assertEquals(0, builder.plan.getTileId(0, 1, 0));
        assertEquals(7, builder.plan.getTileId(1, 1, 0));

        // Emptying the plan slot drops the plan.
        builder.setInventorySlotContents(builder.getPlanSlot(), null);
        assertNull(builder.plan);
    }

    @Test
    public void aMalformedPlanLeavesNoPlan() {
        // Each text fails a different way: no cells, a separator other than x, a non-numeric
        // header, 3 cells where 1x1 needs 4 a layer, and a metadata mark with no id before it or
        // no number after it.
        assertNull(builderWithPlan("1x0").plan);
        assertNull(builderWithPlan("1-0 5 6").plan);
        assertNull(builderWithPlan("ax0 5 6").plan);
        assertNull(builderWithPlan("1x1 5 6 7").plan);
        assertNull(builderWithPlan("1x0 5 :2").plan);
        assertNull(builderWithPlan("1x0 5 6:").plan);
    }

    @Test
    public void aLoadedBuilderKeepsItsPlanSlotAndReadsThePlan() {
        ItemStack plan = new ItemStack(Blocks.plan, 1);
        plan.setString("@plan", "1x0 5 6");
        NBTTagCompound entry = plan.writeToNBT(new NBTTagCompound());
        entry.setByte("Slot", (byte) 36);
        ListTag items = new ListTag();
        items.add(entry);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.setTag("Items", items);

        // Loaded as a chunk loads its tiles, before the world is set.
        BuilderTile builder = new BuilderTile();
        builder.readFromNBT(nbt);
        builder.world = FlatWorld.create(1L);
        // refreshPlanner runs only after the world is set and is expected to return true once it
        // has parsed the restored plan.
        assertTrue(builder.refreshPlanner());
        assertEquals(5, builder.plan.getTileId(0, 0, 0));
    }
}
