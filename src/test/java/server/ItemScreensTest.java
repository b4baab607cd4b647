/*
 * Tests the screens that using an item opens, each from its own setup. The build tools test makes
 * an offline game with a flat world and drives a right click through BlockBreaker. The canvas test
 * runs inside the play harness. It hangs a painting by packet, waits for the entity through
 * painting(), paints on the game's thread and expects a second connection to receive the painted
 * canvas. The last test accepts the game's own connection on a local ServerSocket and reads the
 * first packet written when the paint screen closes.
 */
package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import net.brarezo.GuiClient;
import net.brironor.block.Block;
import net.brironor.block.BuildToolsItem;
import net.brironor.block.ItemStack;
import net.brironor.client.DeskPaintPacket;
import net.brironor.client.DeskPaintScreen;
import net.brironor.item.Item;
import net.brironor.mob.Entity;
import net.brironor.network.ServerConnection;
import net.brironor.ui.ScreenBase;
import net.ixtero.packet.Packet;
import net.lannolor.feature.FlatWorld;
import net.lannonia.for_.BlockBreaker;
import net.lannonia.for_.PlayerProfile;
import net.lannonia.for_.Tool;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;
import net.raltenex.CustomPainting;
import net.renvatec.return_.ItemSlotData;
import net.sytenia.network.Connection;

import org.junit.Test;

/** The screens items open when used: the build tools' own, and the brush's on a painting a canvas hung. */
public class ItemScreensTest {

    @Test
    public void theBuildToolsOpenTheirScreenWhenUsed() throws Exception {
        Minecraft previous = xab.StringObject;
        // Whatever the test leaves in xab.StringObject is put back in the finally block, pass or
        // fail, so later tests start from the value this one found.
        try {
            Minecraft game = GuiClient.create();
            game.oo0000 = FlatWorld.create(1L);
            ChatSender player = new ChatSender(game, game.oo0000, new PlayerProfile("p", "p", "-"), 0);
            Block tools = null;
            for (Block block : Block.BLOCKS) {
                // Keeps the last BuildToolsItem in Block.BLOCKS; with none, tools stays null.
                tools = block instanceof BuildToolsItem ? block : tools;
            }
            // a right click with the item in hand, as the game's controller makes it
            new BlockBreaker(game).updateTargetTile(player, game.oo0000, new ItemStack(tools, 1, 1));
            // The click must have made a ScreenBase the current screen, and that screen must have
            // built its root panel.
            assertTrue(game.forsuper instanceof ScreenBase);
            assertNotNull(((ScreenBase) game.forsuper).getRootPanel());
        } finally {
            xab.StringObject = previous;
        }
    }

    private static CustomPainting painting(Minecraft game) {
        // Iterates a copy, so the loop never walks the live entity list while the game may change
        // it.
        for (Entity entity : new ArrayList<Entity>(game.oo0000.loadedEntityList)) {
            if (entity instanceof CustomPainting) {
                return (CustomPainting) entity;
            }
        }
        // Null until the canvas's painting has spawned; waitFor polls this.
        return null;
    }

    @Test(timeout = 180000)
    public void aCanvasHangsAPaintingThatTheBrushPaintsForEveryone() throws Exception {
        play(101, (game, port, client, loop) -> {
            List<Packet> received = new ArrayList<Packet>();
            Connection briar = playAlongside(port, 102, received);
            ChatSender player = game.ôÔ0000;
            int x = (int) Math.floor(player.posX);
            int y = (int) Math.floor(player.posY);
            int z = (int) Math.floor(player.posZ) + 2;
            // a right click with a canvas on the north side (2) of the block at x y z, as the game sends it
            client.send(new ItemSlotData(x, y, z, false, new ItemStack(Item.CANVAS), (short) 2));
            waitFor(() -> painting(game) != null, loop);
            CustomPainting painting = painting(game);
            assertEquals(x, painting.tileX);
            // Side 2 of the clicked block gives a painting with direction 0.
            assertEquals(0, painting.direction);

            // used, painted and closed on the game's thread, as the game itself does
            onGame(client, loop, () -> {
                player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Item.PAINT_BRUSH);
                ((Tool) game.ÔÕ0000).tryPlaceItem(player, painting);
            });
            DeskPaintScreen screen = (DeskPaintScreen) shown(game, DeskPaintScreen.class, loop);
            // the canvas's top left pixel, in the brush's first colour
            onGame(client, loop, () -> {
                // Clicks the first widget at its own top left corner with button 0.
                widgets(screen).get(0).mouseClicked(game, widgets(screen).get(0).posX, widgets(screen).get(0).posY, 0);
                // Closing the screen is what sends the painting, so this must come after the
                // click.
                game.displayGuiScreen(null);
            });
            waitFor(() -> {
                // Reads Briar's pending packets, so new ones reach received before it is checked.
                briar.processReadPackets();
                synchronized (received) {
                    for (Packet packet : received) {
                        // On each poll the earliest packet with a painted top-left pixel decides:
                        // a match on tileX and direction ends the wait, and any other result keeps
                        // it polling.
                        if (packet instanceof DeskPaintPacket && ((DeskPaintPacket) packet).pixels[0][0] != 0) {
                            return ((DeskPaintPacket) packet).tileX == x && ((DeskPaintPacket) packet).direction == 0;
                        }
                    }
                }
                return false;
            }, loop);
            briar.networkShutdown("disconnect.closed", new Object[0]);
        });
    }

    @Test(timeout = 10000)
    public void aClosedPaintScreenSendsTheSideThePaintingHangsOn() throws Exception {
        Minecraft game = GuiClient.create();
        game.oo0000 = FlatWorld.create(1L);
        // Port 0 picks a free port; the listener takes one pending connection, on loopback only.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            game.client = new ServerConnection(game, InetAddress.getLoopbackAddress().getHostAddress(), listener.getLocalPort());
            // Blocks until the ServerConnection above connects; sent then yields the bytes the
            // client writes.
            DataInputStream sent = new DataInputStream(listener.accept().getInputStream());
            // a painting facing direction 1, painted on and closed
            DeskPaintScreen screen = new DeskPaintScreen(new CustomPainting(game.oo0000, 1, 64, 2, 1));
            screen.initScreen(game, 320, 240);
            screen.onScreenClosed();
            // The first packet written after closing must be a DeskPaintPacket carrying the
            // painting's direction, 1.
            assertEquals(1, ((DeskPaintPacket) Packet.readPacket(sent)).direction);
            game.client.close();
        } finally {
            // Closed even when an assertion fails, so the port is released.
            listener.close();
        }
    }
}
