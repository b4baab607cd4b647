package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import net.raltenex.ChatSender;
import net.ui.GameOverMenu;
import net.ui.StartScreen;

import org.junit.Test;

/**
 * Death below the world: the server stand-in takes the health of a player there and sends it; at
 * none left the player dies and the game-over menu opens, whose respawn brings the player back at
 * the spawn, alive, and whose leave closes the connection for the title screen. Needs a display (Xvfb).
 */
public class DeathTest {

    @Test(timeout = 120000)
    public void healthGoneBelowTheWorldKillsAndRespawnBringsBack() throws Exception {
        play(101, (game, port, client, loop) -> {
            ChatSender player = game.ôÔ0000;
            onGame(client, loop, () -> player.setPosition(player.posX, -10.0D, player.posZ));
            GameOverMenu menu = (GameOverMenu) shown(game, GameOverMenu.class, loop);
            onGame(client, loop, () -> { });   // the health packet is read once the game has handled it all
            assertFalse(player.isEntityAlive());
            assertEquals(0, player.getHealth());

            // respawn (button 1): back at the spawn, alive with full health
            onGame(client, loop, () -> press(menu, widget(menu, 1)));
            waitFor(() -> game.forsuper == null && player.isEntityAlive() && player.posY > 80.0D, loop);
            assertEquals(0.5D, player.posX, 1.0D);
            assertEquals(0.5D, player.posZ, 1.0D);
            waitFor(() -> player.getHealth() == PlayerSession.FULL_HEALTH, loop);
            assertTrue(game.oo0000.loadedEntityList.contains(player));

            // dead again, leave the world (button 5): the title screen, the connection closed
            onGame(client, loop, () -> player.setPosition(player.posX, -10.0D, player.posZ));
            GameOverMenu again = (GameOverMenu) shown(game, GameOverMenu.class, loop);
            onGame(client, loop, () -> press(again, widget(again, 5)));
            waitFor(() -> game.forsuper instanceof StartScreen, loop);
            assertNull(game.oo0000);
            assertNull(game.client);
            assertTrue(client.isClosed());
        });
    }
}
