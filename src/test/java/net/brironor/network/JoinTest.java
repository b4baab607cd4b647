package net.brironor.network;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.lannolor.feature.SkyDimension;
import net.lannonia.for_.MathHelper;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.minecraft.planet.PlanetInfo;
import net.raltenex.ClientPlayerSync;
import net.renvatec.return_.SessionInfoPacket;
import net.sytenia.network.Connection;
import net.ui.AfkCountdownScreen;
import net.ui.ChunkLoadWatcher;
import net.ui.GameOverMenu;
import net.ui.StartScreen;

import org.junit.Test;
import org.lwjgl.opengl.Display;

/**
 * The join: the game, running its own loop and window, gets the session start from a server on
 * loopback and enters the world the session names with the networked player, behind the loading
 * screen that tells the server when the chunks are in; the player then stands on the sky
 * dimension's ground. A player who dies gets the game-over menu, and a server that goes away
 * leaves the world for the reconnect screen. Needs a display (Xvfb).
 */
public class JoinTest {

    @Test(timeout = 120000)
    public void sessionStartEntersTheWorldOnGround() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        Thread loop = start(game);
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            waitFor(() -> game.forsuper instanceof StartScreen && Display.isCreated(), loop);
            // the client's connection, which the game loop updates once a tick
            game.client = new ServerConnection(game, "127.0.0.1", listener.getLocalPort());
            final List<Packet> received = new ArrayList<Packet>();
            Connection server = new Connection(listener.accept(), "Server", keeping(received, true));
            server.addToSendQueue(new SessionInfoPacket(42, Packet.protocolVersion, 1, 20.0F, 5.0F, 10, 6000, 1 << 10, "Terra", "", "", 7L));

            // the loading screen shows, then closes and tells the server
            waitFor(() -> game.forsuper instanceof ChunkLoadWatcher, loop);
            assertTrue(game.ôÔ0000 instanceof ClientPlayerSync);
            ClientPlayerSync player = (ClientPlayerSync) game.ôÔ0000;
            assertEquals(42, player.entityId);
            assertSame(game.client, player.connection);
            assertTrue(game.oo0000.provider instanceof SkyDimension);
            assertEquals(7L, game.oo0000.getSeed());
            assertEquals("Terra", PlanetInfo.currentPlanet);
            assertTrue(xab.Öo0000());
            assertSame(player, game.ÓÓ0000);
            assertTrue(game.oo0000.loadedEntityList.contains(player));
            waitFor(() -> game.forsuper == null && player.onGround, loop);
            assertTrue(contains(received, ModeSettingPacket.class));
            ModeSettingPacket finished = (ModeSettingPacket) first(received, ModeSettingPacket.class);
            assertEquals(PacketType.LOADING_FINISHED, finished.mode);

            // ticked on: it stands on the ground, and the server hears where it is
            double y = player.posY;
            Thread.sleep(1000);
            assertEquals(y, player.posY, 0.001D);
            int below = game.oo0000.getBlockId(MathHelper.floor(player.posX), MathHelper.floor(player.boundingBox.minY) - 1, MathHelper.floor(player.posZ));
            assertNotEquals("nothing under the player", 0, below);

            // dead, the player gets the game-over menu
            player.food = 0;
            waitFor(() -> game.forsuper instanceof GameOverMenu, loop);

            // the server goes away: the world is left for the screen that offers to reconnect
            server.networkShutdown("disconnect.closed", new Object[0]);
            waitFor(() -> game.forsuper instanceof AfkCountdownScreen, loop);
            assertNull(game.oo0000);
            assertNull(game.client);
        } finally {
            listener.close();
            stop(game, loop);
        }
    }

    private static boolean contains(List<Packet> packets, Class<?> kind) {
        return first(packets, kind) != null;
    }

    private static Packet first(List<Packet> packets, Class<?> kind) {
        synchronized (packets) {
            for (Packet packet : packets) {
                if (kind.isInstance(packet)) {
                    return packet;
                }
            }
        }
        return null;
    }
}
