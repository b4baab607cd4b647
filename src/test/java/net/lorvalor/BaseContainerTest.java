/*
 * Builds containers over a small array inventory and a player whose client update does nothing. It
 * checks shift-click transfers, mouse clicks and per-slot stack limits by the resulting slot
 * contents and the slot numbers reported to the listener. The test game is started once for the
 * class and stopped after it. open() gives each test a fresh player, inventory and container.
 */
package net.lorvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.obmetra.tile.SafeTile;
import net.raltenex.AbstractPlayer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BaseContainerTest {

    /**
     * Anonymous Block subclasses with their own limits: the sword stacks to 1 and takes damage up
     * to 50, pearls stack to 16, and sand sets no limit.
     */
    private static final Block SWORD = new Block(21011) { }.setMaxStackSize(1).setMaxDamage(50);
    private static final Block PEARL = new Block(21012) { }.setMaxStackSize(16);
    private static final Block SAND = new Block(21013) { };

    private AbstractPlayer player;
    private ArrayInventory market;
    private BaseContainer container;
    /**
     * Slot numbers passed to onSlotChanged, in call order.
     */
    private final List<Integer> changed = new ArrayList<>();
    /** Slot number of hotbar slot 0 (player inventory index 0). */
    private int hotbar;

    @BeforeClass
    public static void game() {
        TestGame.start();
    }

    @AfterClass
    public static void end() {
        TestGame.stop();
    }

    @Before
    public void open() {
        player = new AbstractPlayer(null) {
            @Override
            public void updateClientState() {
            }
        };
        market = new ArrayInventory(inventory -> { });
        container = new BaseContainer(market, player, new BaseContainer.ContainerListener() {
            public void onContainerClosed(BaseContainer c) { }
            public void onSlotChanged(BaseContainer c, int slot) { changed.add(slot); }
        });
        container.init(player.inventory);
        // Player slots follow the inventory's slots. With the hotbar start read from the layout,
        // hotbar + n is player inventory index n.
        hotbar = container.getLayout().getHotbarStart();
    }

    @Test
    public void shiftClickMovesStacksBetweenInventoryAndPlayer() {
        // 9 inventory slots, then 36 player slots: 27 main and 9 hotbar.
        assertEquals(9 + 36, container.slots.size());
        player.inventory.mainInventory[0] = new ItemStack(600, 40);
        market.setInventorySlotContents(0, new ItemStack(600, 50));

        // 14 fill the equal stack up to 64, the other 26 go to the first empty slot.
        ItemStack moved = container.transferStackInSlot(hotbar);
        // The returned stack carries the amount moved, 40, which is 14 + 26.
        assertEquals(40, moved.stackSize);
        assertNull(player.inventory.mainInventory[0]);
        assertEquals(64, market.getStackInSlot(0).stackSize);
        assertEquals(26, market.getStackInSlot(1).stackSize);
        // The last slot reported is the one emptied by the shift-click.
        assertEquals(Integer.valueOf(hotbar), changed.get(changed.size() - 1));

        // Back from the inventory: player slots are walked from the end, so the last hotbar slot.
        container.transferStackInSlot(1);
        assertNull(market.getStackInSlot(1));
        assertEquals(26, player.inventory.mainInventory[8].stackSize);
    }

    @Test
    public void shiftClickStaysInsideTheSlotRangeAndMovesNothingWhenFull() {
        // Slot 2 is now out of range, and slots 0 and 1 hold other items, so the 10 have nowhere
        // to go.
        container.setMaximumSlot(2);
        market.setInventorySlotContents(0, new ItemStack(601, 1));
        market.setInventorySlotContents(1, new ItemStack(602, 1));
        ItemStack stack = new ItemStack(600, 10);
        player.inventory.mainInventory[0] = stack;

        // When nothing moves, null is returned, the same stack object stays with its full count,
        // and no change is reported.
        assertNull(container.transferStackInSlot(hotbar));
        assertSame(stack, player.inventory.mainInventory[0]);
        assertEquals(10, stack.stackSize);
        assertNull(market.getStackInSlot(2));
        assertEquals(0, changed.size());
    }

    @Test
    public void clicksPickUpSplitPlaceMergeAndSwap() {
        market.setInventorySlotContents(0, new ItemStack(600, 7));
        // Right click takes the larger half.
        container.slotClick(0, 1, false, player);
        assertEquals(4, player.inventory.cursorStack.stackSize);
        assertEquals(3, market.getStackInSlot(0).stackSize);
        // Right click on an empty slot puts down one.
        container.slotClick(1, 1, false, player);
        assertEquals(1, market.getStackInSlot(1).stackSize);
        assertEquals(3, player.inventory.cursorStack.stackSize);
        // Left click on an equal stack puts the whole cursor onto it.
        container.slotClick(0, 0, false, player);
        assertNull(player.inventory.cursorStack);
        assertEquals(6, market.getStackInSlot(0).stackSize);
        // Left click picks up the whole stack; on a different item it swaps.
        container.slotClick(0, 0, false, player);
        market.setInventorySlotContents(2, new ItemStack(605, 2));
        container.slotClick(2, 0, false, player);
        assertEquals(600, market.getStackInSlot(2).itemId);
        assertEquals(6, market.getStackInSlot(2).stackSize);
        assertEquals(605, player.inventory.cursorStack.itemId);
        // Every click is reported to the listener.
        assertEquals(5, changed.size());
    }

    @Test
    public void shiftClickKeepsToEachItemsAndSlotsLimit() {
        market.setInventorySlotContents(0, new ItemStack(SWORD, 1));
        player.inventory.mainInventory[0] = new ItemStack(SWORD, 1);
        market.setInventorySlotContents(2, new ItemStack(PEARL, 12));
        player.inventory.mainInventory[1] = new ItemStack(PEARL, 10);
        // The sword cannot join the sword in slot 0, which is already at its limit of 1, so it
        // takes slot 1. Of the 10 pearls, 4 top slot 2 up to 16 and the other 6 go to slot 3.
        container.transferStackInSlot(hotbar);
        container.transferStackInSlot(hotbar + 1);
        // Tools never stack, pearls stack only to 16.
        assertEquals(1, market.getStackInSlot(0).stackSize);
        assertEquals(SWORD.blockId, market.getStackInSlot(1).itemId);
        assertEquals(16, market.getStackInSlot(2).stackSize);
        assertEquals(6, market.getStackInSlot(3).stackSize);

        // A safe holds 64 per slot: 100 sand fill one slot and the rest go on, none is lost.
        SafeTile safe = new SafeTile();
        BaseContainer window = new BaseContainer(safe, player, null);
        window.init(player.inventory);
        player.inventory.mainInventory[2] = new ItemStack(SAND, 100);
        // 100 sand shift-clicked from player index 2 leave 64 in safe slot 0 and 36 in slot 1.
        window.transferStackInSlot(window.getLayout().getHotbarStart() + 2);
        assertEquals(64, safe.getStackInSlot(0).stackSize);
        assertEquals(36, safe.getStackInSlot(1).stackSize);
    }

    @Test
    public void repairersSlotFiveShiftClicksIntoThePlayersSlots() {
        EquipmentContainer repair = new EquipmentContainer(new SlotStorage(), player, null);
        repair.singleSlotMode = true;
        repair.init(player.inventory);
        repair.inventory.setInventorySlotContents(5, new ItemStack(600, 10));
        // Like other inventory-to-player moves, the 10 from slot 5 land in player index 8, the
        // last hotbar slot.
        assertEquals(10, repair.transferStackInSlot(5).stackSize);
        assertNull(repair.inventory.getStackInSlot(5));
        assertEquals(10, player.inventory.mainInventory[8].stackSize);
    }

    @Test
    public void hotbarPanelSlotsAfterTheFirstHoldAtMost64() {
        HotbarPanel panel = new HotbarPanel(market, player, null);
        panel.init(player.inventory);
        player.inventory.cursorStack = new ItemStack(600, 100);
        // Left-clicking 100 onto slot 1 of the panel leaves 64 in the slot and 36 on the cursor.
        panel.slotClick(1, 0, false, player);
        assertEquals(64, market.getStackInSlot(1).stackSize);
        assertEquals(36, player.inventory.cursorStack.stackSize);
    }

    @Test
    public void craftColumnSlotsHoldAtMostTheCraftLimit() {
        // The limit is set before this bench is built. A left click with 40 then puts 16 into the
        // first craft slot and leaves 24 on the cursor.
        player.inventory.craftSlotLimit = 16;
        BaseContainer bench = new BaseContainer(market, player, null);
        bench.init(player.inventory);
        player.inventory.cursorStack = new ItemStack(600, 40);
        bench.slotClick(bench.getLayout().getCraftStart(), 0, false, player);
        assertEquals(16, player.inventory.craftInventory[0].stackSize);
        assertEquals(24, player.inventory.cursorStack.stackSize);
    }
}
