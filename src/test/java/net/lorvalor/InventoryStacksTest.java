/*
 * Checks how ArrayInventory splits and empties stacks and how often it notifies, how a Slot reads
 * and writes through its index, and that SlotStorage keeps 32 separate indices. The notices
 * counter is raised by the callback given to the inventory.
 */
package net.lorvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.brironor.block.ItemStack;
import org.junit.Test;

public class InventoryStacksTest {

    private int notices;
    /**
     * Each callback run adds one. Setting a slot directly sends none, while each successful take
     * and each Slot.putStack sends one.
     */
    private final ArrayInventory market = new ArrayInventory(inventory -> notices++);

    @Test
    public void takingPartOfAStackSplitsItAndTakingAllEmptiesTheSlot() {
        // Item 300, count 10, damage 2; the Color tag checks that the split keeps tags.
        ItemStack stack = new ItemStack(300, 10, 2);
        stack.setInt("Color", 7);
        market.setInventorySlotContents(4, stack);
        assertEquals(0, notices);

        ItemStack part = market.decrStackSize(4, 3);
        assertEquals(3, part.stackSize);
        assertEquals(2, part.getItemDamage());
        assertEquals(7, part.getColor());
        assertEquals(7, market.getStackInSlot(4).stackSize);
        // The split carries its own copy of the tag.
        part.setInt("Color", 9);
        assertEquals(7, stack.getColor());

        // Taking all 7 of the remaining 7 hands back the same stack object and leaves the slot
        // null.
        assertSame(stack, market.decrStackSize(4, 7));
        assertNull(market.getStackInSlot(4));
        assertEquals(2, notices);

        // Taking from an empty slot returns null and sends no notice.
        assertNull(market.decrStackSize(4, 1));
        assertEquals(2, notices);
    }

    @Test
    public void slotsReadAndWriteThroughTheirInventoryIndex() {
        Slot slot = new Slot(market, 6, 0, 0);
        slot.putStack(new ItemStack(300, 5));
        assertEquals(5, market.getStackInSlot(6).stackSize);
        assertEquals(1, notices);
        // Taking 2 through the slot leaves 3 of the 5 in inventory index 6.
        assertEquals(2, slot.decrStackSize(2).stackSize);
        assertEquals(3, slot.getStack().stackSize);

        // The trade storage: indices 16 to 31 are the right-hand side, apart from 0 to 15.
        SlotStorage trade = new SlotStorage();
        assertEquals(32, trade.getSizeInventory());
        trade.setInventorySlotContents(0, new ItemStack(300, 1));
        trade.setInventorySlotContents(16, new ItemStack(301, 1));
        trade.setInventorySlotContents(31, new ItemStack(302, 1));
        assertEquals(300, trade.getStackInSlot(0).itemId);
        assertEquals(301, trade.getStackInSlot(16).itemId);
        assertEquals(302, trade.getStackInSlot(31).itemId);
        assertNull(trade.getStackInSlot(15));
    }

    @Test
    public void takingTheWholeStackFromARightHandTradeSlotEmptiesIt() {
        SlotStorage trade = new SlotStorage();
        ItemStack stack = new ItemStack(302, 3);
        trade.setInventorySlotContents(20, stack);
        // Taking all 3 from index 20 returns the same stack object and empties the index.
        assertSame(stack, trade.decrStackSize(20, 3));
        assertNull(trade.getStackInSlot(20));
    }
}
