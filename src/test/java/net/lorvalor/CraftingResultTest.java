/*
 * Puts a result slot over a crafting grid and a one-slot output holding item 400, clicks it
 * through a bare ContainerBase, and checks what the grid keeps. ResultSlot takes one from each
 * filled cell and leaves a container item's parent behind. ResultSlot2 takes the counts of the
 * recipe named by player.lastRecipeId, and only when every ingredient is present.
 */
package net.lorvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.A.io.RecipeRegistry;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import org.junit.Before;
import org.junit.Test;

public class CraftingResultTest {

    private static final Block BUCKET = new Block(21001) { }.setMaxStackSize(16);
    /**
     * MILK names BUCKET as its parent, so using the milk leaves a bucket in its grid cell.
     */
    private static final Block MILK = new Block(21002) { }.setMaxStackSize(1).setParentBlock(BUCKET);
    private static final Block STICK = new Block(21003) { };

    private AbstractPlayer player;
    private CraftingSlots grid;
    private ArrayInventory output;
    private ContainerBase window;

    @Before
    public void open() {
        player = new AbstractPlayer(null) {
            @Override
            public void updateClientState() {
            }
        };
        grid = new CraftingSlots();
        output = new ArrayInventory(inventory -> { });
        output.setInventorySlotContents(0, new ItemStack(400, 1));
        window = new ContainerBase() { };
    }

    @Test
    public void takingTheResultUsesOneOfEachIngredientAndLeavesContainers() {
        // The result slot is slot 0 of the window, so slotClick(0, ...) takes the output onto the
        // cursor.
        window.addSlot(new ResultSlot(player, grid, output, 0, 0, 0));
        grid.setInventorySlotContents(0, new ItemStack(STICK, 5));
        grid.setInventorySlotContents(4, new ItemStack(MILK, 1));

        window.slotClick(0, 0, false, player);

        assertEquals(400, player.inventory.cursorStack.itemId);
        assertNull(output.getStackInSlot(0));
        // 5 sticks become 4, and the milk cell now holds 1 bucket; the empty cell 1 stays empty.
        assertEquals(4, grid.getStackInSlot(0).stackSize);
        assertEquals(BUCKET.blockId, grid.getStackInSlot(4).itemId);
        assertEquals(1, grid.getStackInSlot(4).stackSize);
        assertNull(grid.getStackInSlot(1));
    }

    @Test
    public void aRecipeTakesItsCountsOnlyWhenTheGridHoldsEveryIngredient() {
        // Recipe 9101 needs two of item 300 and one of item 301; the null entry holds no
        // ingredient.
        RecipeRegistry.getInstance().register(9101, new ItemStack[] {new ItemStack(300, 2), null, new ItemStack(301, 1)});
        player.lastRecipeId = 9101;
        window.addSlot(new ResultSlot2(player, grid, output, 0, 0, 0));
        // Too few of the first ingredient, and the right id under another damage value.
        grid.setInventorySlotContents(0, new ItemStack(300, 1));
        grid.setInventorySlotContents(2, new ItemStack(301, 1, 1));
        grid.setInventorySlotContents(3, new ItemStack(301, 1));
        // Calling onPutStack(null) runs the take while the grid holds a single 300, so nothing is
        // removed.
        window.getSlot(0).onPutStack(null);
        assertEquals(1, grid.getStackInSlot(0).stackSize);
        assertEquals(1, grid.getStackInSlot(3).stackSize);

        grid.setInventorySlotContents(4, new ItemStack(300, 5));
        window.slotClick(0, 0, false, player);
        assertEquals(400, player.inventory.cursorStack.itemId);
        // Both 300s come from cell 4, which drops from 5 to 3, while cell 0's single 300 is left
        // alone. The 301 comes from plain cell 3, not from the damaged one in cell 2.
        assertEquals(1, grid.getStackInSlot(0).stackSize);
        assertEquals(1, grid.getStackInSlot(2).stackSize);
        assertNull(grid.getStackInSlot(3));
        assertEquals(3, grid.getStackInSlot(4).stackSize);
    }
}
