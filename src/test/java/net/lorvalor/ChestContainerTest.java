/*
 * Moves stacks both ways between a safe and a player through a ChestContainer. The test game is
 * started inside the test and stopped in @After. A chest-to-player move lands in the last hotbar
 * slot, player index 8, while a player-to-chest move fills the first chest slot. When all nine
 * chest slots hold 64, the transfer returns null and the player keeps the stack.
 */
package net.lorvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.brironor.block.ItemStack;
import net.obmetra.tile.SafeTile;
import net.raltenex.AbstractPlayer;
import org.junit.After;
import org.junit.Test;

public class ChestContainerTest {

    @Test
    public void shiftClickMovesStacksBetweenChestAndPlayer() {
        TestGame.start();
        AbstractPlayer player = new AbstractPlayer(null) {
            @Override
            public void updateClientState() {
            }
        };
        SafeTile safe = new SafeTile();
        ChestContainer chest = new ChestContainer(player, safe);
        chest.init(player.inventory);
        // One row of 9 chest slots, then the 27 main slots and the hotbar.
        assertEquals(9 + 36, chest.slots.size());
        int hotbar = chest.getLayout().getHotbarStart();

        safe.setInventorySlotContents(4, new ItemStack(300, 20));
        assertEquals(20, chest.transferStackInSlot(4).stackSize);
        assertNull(safe.getStackInSlot(4));
        assertEquals(20, player.inventory.mainInventory[8].stackSize);

        // Raising the held count to 30 shows that the whole stack goes back, not just the 20 that
        // came over.
        player.inventory.mainInventory[8].stackSize = 30;
        chest.transferStackInSlot(hotbar + 8);
        assertNull(player.inventory.mainInventory[8]);
        assertEquals(30, safe.getStackInSlot(0).stackSize);

        // A full chest takes nothing, and the stack stays with the player.
        for (int i = 0; i < 9; i++) {
            safe.setInventorySlotContents(i, new ItemStack(301, 64));
        }
        player.inventory.mainInventory[0] = new ItemStack(300, 5);
        // Null here means nothing moved, and the 5 stay in player index 0.
        assertNull(chest.transferStackInSlot(hotbar));
        assertEquals(5, player.inventory.mainInventory[0].stackSize);
    }

    @After
    public void end() {
        TestGame.stop();
    }
}
