package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import net.brironor.block.ItemStack;
import net.brironor.ui.InventoryScreen;
import net.raltenex.ChatSender;
import net.zaldetec.Tile;

import org.junit.Test;

/** The player's window in a world joined through the server stand-in. Needs a display (Xvfb). */
public class InventoryWindowTest {

    /** Leaving a window (Escape, or the inventory key again) keeps the selected stack in hand and drops the cursor's. */
    @Test(timeout = 180000)
    public void closingAWindowKeepsTheSelectedStackAndDropsTheCursors() throws Exception {
        play(101, (game, port, client, loop) -> {
            ChatSender player = game.ôÔ0000;
            ItemStack dirt = new ItemStack(Tile.dirt.blockId, 2);
            onGame(client, loop, () -> {
                player.inventory.mainInventory[player.inventory.currentItem] = dirt;
                player.inventory.cursorStack = new ItemStack(Tile.sand.blockId, 1);
                game.displayGuiScreen(new InventoryScreen(player, "inventory"));
            });
            shown(game, InventoryScreen.class, loop);
            onGame(client, loop, player::resetCurrentPath);
            assertNull(game.forsuper);
            assertSame(dirt, player.inventory.getCurrentItem());
            assertNull(player.inventory.cursorStack);
        });
    }
}
