/*
 * Drives a ServerConnection against a bare ServerSocket on loopback, which plays the server by
 * writing raw packet bytes. Each test sends a batch of packets, then calls update() in a 5 ms
 * polling loop until the last packet's effect shows. The 10-second timeouts bound those loops.
 * Packets the client acts on change the game, the player, the world or static state directly. Any
 * other packet stays queued for takeReceived(), and the tests check both sides of that split.
 * Static state written by packets is cleared after each test.
 */
package net.brironor.network;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.A.io.ServerList;
import net.A.io.StringPacket;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Achievement;
import net.brironor.packet.EntityPacket;
import net.garrobex.region.Region;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.raltenex.ChatSender;
import net.renvatec.return_.ActionData;
import net.renvatec.return_.BoundingBoxData;
import net.renvatec.return_.EffectTag;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.PlayerSpawnData;
import net.renvatec.return_.PositionTag;

import org.junit.After;
import org.junit.Test;

public class ServerConnectionTest {

    @After
    public void reset() {
        // Packets write into these statics and into the whitelist, which outlive a single test, so
        // they are cleared here to keep one test's packets from showing up in the next.
        xab.StringObject = null;
        xab.Stringsuper = null;
        ServerList.whitelist.clear();
    }

    @Test(timeout = 10000)
    public void clientActsOnServerPacketsAndSendsItsOwn() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 takes any free port, and a backlog of 1 is enough for the single client; that
        // port is then handed to the client.
        ServerSocket listener = new ServerSocket(0, 1, loopback);
        try {
            ServerConnection client = new ServerConnection(game, loopback.getHostAddress(), listener.getLocalPort());
            // accept() blocks until the client's connection arrives and returns the server's end
            // of it.
            Socket server = listener.accept();
            DataOutputStream out = new DataOutputStream(server.getOutputStream());
            // Written in its payload form, as bytes() in the round-trip test also does; handling
            // it sets xab.Stringsuper to "Crafter", which is checked below.
            Packet.writePacket(new NamedStatePacket(PacketType.SETTING_NAME, "Crafter").getPayload(), out);
            // the server's whitelist (message 12) replaces the client's, leaving out empty entries
            ServerList.whitelist.add("old");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream list = new DataOutputStream(body);
            // The body starts with the entry count, 3 here, followed by one writeUTF string per
            // entry.
            list.writeInt(3);
            list.writeUTF("one");
            list.writeUTF("");
            list.writeUTF("two");
            // The frame is byte 250, then the message id 12, then the body length in bytes, and
            // then the body itself.
            out.write(250);
            out.writeInt(12);
            out.writeInt(body.size());
            body.writeTo(out);
            // An ordinary StringPacket that the client does not act on, so it should be the one
            // packet that ends up in kept.
            Packet.writePacket(new StringPacket(7, 8, "plain"), out);
            out.flush();

            // a game message is acted on; any other packet is kept for whoever polls
            List<Packet> kept = new ArrayList<Packet>();
            // Both conditions are needed because the name message and the kept packet can be
            // handled in different update() calls.
            while (kept.isEmpty() || xab.Stringsuper == null) {
                client.update();
                kept.addAll(client.takeReceived());
                Thread.sleep(5);
            }
            assertEquals("Crafter", xab.Stringsuper);
            assertEquals(new HashSet<String>(Arrays.asList("one", "two")), ServerList.whitelist);
            // Only the StringPacket is kept: the name message and the whitelist message were
            // consumed.
            assertEquals(1, kept.size());
            assertEquals("plain", ((StringPacket) kept.get(0)).label);

            client.send(new StringPacket(1, 2, "from client"));
            // Bounds the blocking read below to 3 seconds, so a packet that never arrives fails
            // the read rather than waiting for the test timeout.
            server.setSoTimeout(3000);
            // readPacket decodes the packet straight from the socket's raw stream, showing that
            // send() writes the same format the server side reads.
            StringPacket sent = (StringPacket) Packet.readPacket(new DataInputStream(server.getInputStream()));
            assertEquals("from client", sent.label);

            // the server going away closes the client's connection
            server.close();
            // Closing the server's socket gives the client end of stream; update() notices it and
            // closes the connection, recording the reason checked below.
            while (!client.isClosed()) {
                client.update();
                Thread.sleep(5);
            }
            assertEquals("disconnect.endOfStream", client.getDisconnectReason());
            // Sending after the close must return without throwing; nothing checks whether the
            // packet reaches anything.
            client.send(new StringPacket(1, 2, "dropped"));
        } finally {
            listener.close();
        }
    }

    @Test(timeout = 10000)
    public void typedPacketsMoveFillAndAffectThePlayer() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        // A ChatSender with no world becomes the game's player, the entity these typed packets are
        // applied to; its entityId is what the position packet names.
        ChatSender player = new ChatSender(game, (net.lannolor.feature.World) null, null, 0);
        game.ôÔ0000 = player;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket listener = new ServerSocket(0, 1, loopback);
        try {
            ServerConnection client = new ServerConnection(game, loopback.getHostAddress(), listener.getLocalPort());
            DataOutputStream out = new DataOutputStream(listener.accept().getOutputStream());
            // position in 1/32 blocks: 320, 2048, -48 is 10, 64, -1.5, with yaw 90
            PositionTag moved = new PositionTag();
            // The fields are used one step over: x carries the entity id, y, z and depth carry the
            // three coordinates, and height carries the yaw, as the assertions below show.
            moved.x = player.entityId;
            moved.y = 320;
            moved.z = 2048;
            moved.depth = -48;
            moved.height = 90;
            Packet.writePacket(moved, out);
            // window 0 is the player's own inventory: slot 2 gets the stack, the others empty
            InventoryData inventory = new InventoryData();
            // ItemStack(5, 3, 1) must come back as item 5 with stack size 3 in slot 2; windowId is
            // left at its default.
            inventory.slots = new ItemStack[] { null, null, new ItemStack(5, 3, 1) };
            Packet.writePacket(inventory, out);
            // Effect 4 with amplifier 2, lasting 600, matches the assertions below; it is written
            // last so the loop can wait on it.
            Packet.writePacket(new EffectTag(4, 2, 600, 0, null, 0F, 0F, 0F, 0), out);
            out.flush();

            // Waits for the last packet's effect; the position and inventory packets were sent
            // first and are expected to have been applied by then.
            while (player.potionEffects.effectId != 4) {
                client.update();
                Thread.sleep(5);
            }
            assertEquals(10.0D, player.posX, 1e-9);
            assertEquals(64.0D, player.posY, 1e-9);
            assertEquals(-1.5D, player.posZ, 1e-9);
            assertEquals(90.0F, player.rotationYaw, 0F);
            ItemStack slot = player.inventory.getStackInSlot(2);
            assertEquals(5, slot.itemId);
            assertEquals(3, slot.stackSize);
            assertEquals(2, player.potionEffects.amplifier);
            assertEquals(600, player.potionEffects.duration);
            // All three packets were consumed by the client, so none is left for polling.
            assertTrue(client.takeReceived().isEmpty());
            client.close();
        } finally {
            listener.close();
        }
    }

    @Test(timeout = 10000)
    public void serverSetsRegionsAchievementsAndSpawnPoint() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        // A world is given here because the region packet writes into its regionManager, which is
        // queried below.
        game.oo0000 = new World(new SkyDimension(), 1L);
        ChatSender player = new ChatSender(game, (World) null, null, 0);
        game.ôÔ0000 = player;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket listener = new ServerSocket(0, 1, loopback);
        try {
            ServerConnection client = new ServerConnection(game, loopback.getHostAddress(), listener.getLocalPort());
            DataOutputStream out = new DataOutputStream(listener.accept().getOutputStream());
            // a box given with its corners swapped becomes a protected region (type 4) all the same
            Packet.writePacket(new BoundingBoxData(7, 4, 20.5D, 70D, 5D, 10D, 60D, -5D), out);
            // spawn at 1/32 blocks with yaw 64/256 of a turn: 10, 64, -1.5 facing 90
            PlayerSpawnData spawn = new PlayerSpawnData();
            spawn.entityId = player.entityId;
            spawn.x = 320;
            spawn.y = 2048;
            spawn.z = -48;
            // 64 of 256 is a quarter turn: 360 * 64 / 256 = 90 degrees.
            spawn.yaw = 64;
            Packet.writePacket(spawn, out);
            // the server's ActionData carries ticks, the achievement's ordinal and extra data
            out.write(new ActionData().getId());
            out.writeInt(100);
            out.writeByte(Achievement.FALL_RESET.ordinal());
            out.writeInt(0);
            out.flush();

            // The achievement packet is written last, so once FALL_RESET is unlocked the region
            // and spawn packets are expected to have been applied.
            while (!player.achievements.isUnlocked(Achievement.FALL_RESET)) {
                client.update();
                Thread.sleep(5);
            }
            Region region = game.oo0000.regionManager.getRegionAt(15, 65, 0);
            assertTrue(region != null && region.hasFlag(4));
            assertNull(game.oo0000.regionManager.getRegionAt(21, 65, 0));
            assertEquals(10.0D, player.posX, 1e-9);
            assertEquals(-1.5D, player.posZ, 1e-9);
            assertEquals(90.0F, player.rotationYaw, 0F);
            // All three packets were consumed, so none is left for polling.
            assertTrue(client.takeReceived().isEmpty());
            client.close();
        } finally {
            listener.close();
        }
    }
    @Test(timeout = 10000)
    public void otherPlayersAppearMoveAndLeave() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        game.privateObject = new GameSettings(game, new File(System.getProperty("java.io.tmpdir")));
        game.oo0000 = new World(new SkyDimension(), 1L);
        // The local player is set so the spawn with id 102 can be shown to create a separate
        // entity rather than reuse this one.
        game.ôÔ0000 = new ChatSender(game, (World) null, null, 0);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket listener = new ServerSocket(0, 1, loopback);
        try {
            ServerConnection client = new ServerConnection(game, loopback.getHostAddress(), listener.getLocalPort());
            DataOutputStream out = new DataOutputStream(listener.accept().getOutputStream());
            // another player's spawn, feet at 10, 64, -1.5; then its move to 11, 64, -1.5
            PlayerSpawnData spawn = new PlayerSpawnData();
            // y is 2048 / 32 = 64, which becomes the bounding box's minY (the feet), as asserted
            // below.
            spawn.entityId = 102;
            spawn.x = 320;
            spawn.y = 2048;
            spawn.z = -48;
            Packet.writePacket(spawn, out);
            PositionTag moved = new PositionTag();
            moved.x = 102;
            // The same shifted fields as elsewhere: y is X, so 352 / 32 = 11, while Y and Z stay
            // at 64 and -1.5.
            moved.y = 352;
            moved.z = 2048;
            moved.depth = -48;
            Packet.writePacket(moved, out);
            out.flush();
            // Waits for both the spawn and the move, since posX of exactly 11 only comes from the
            // second packet.
            while (game.oo0000.playerEntities.isEmpty() || game.oo0000.playerEntities.get(0).posX != 11.0D) {
                client.update();
                Thread.sleep(5);
            }
            EntityPlayer other = game.oo0000.playerEntities.get(0);
            assertEquals(102, other.entityId);
            assertNotSame(game.ôÔ0000, other);
            assertEquals(64.0D, other.boundingBox.minY, 1e-9);
            assertEquals(-1.5D, other.posZ, 1e-9);

            // a bare entity packet naming it: it leaves the world
            EntityPacket gone = new EntityPacket();
            // Only entityId is set; the test expects a packet like this that names a known player
            // to remove that player.
            gone.entityId = 102;
            Packet.writePacket(gone, out);
            out.flush();
            // isDead is a flag on the entity itself; the check after the loop shows the entity is
            // also gone from the world's player list.
            while (!other.isDead) {
                client.update();
                Thread.sleep(5);
            }
            assertTrue(game.oo0000.playerEntities.isEmpty());
            client.close();
        } finally {
            listener.close();
        }
    }
}
