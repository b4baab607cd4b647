/*
 * Checks that packets written with Packet.writePacket read back as the same type with the same
 * values, at protocol versions 0 and 40, and that malformed streams are refused. roundTrip() does
 * the shared work: it writes a packet's payload to bytes and reads them back, unwrapping
 * CustomPacket.Payload. It requires the stream to be used up exactly and compares every primitive
 * and String field by reflection. Tests then compare arrays and item stacks by hand.
 * Packet.protocolVersion is a static that each test sets and the @After method puts back to 0.
 */
package net.ixtero.packet;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;

import net.A.io.EquipmentData;
import net.A.io.Header2;
import net.A.io.PositionPacket;
import net.A.io.SettingsPacket;
import net.A.io.StringPacket;
import net.brarezo.GuiClient;
import net.brironor.block.ItemStack;
import net.brironor.quest.QuestData;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;
import net.renvatec.return_.EntitySpawnData;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.MobSpawnData;
import net.renvatec.return_.SessionInfoPacket;
import net.renvatec.return_.SignData;

import org.junit.After;
import org.junit.Test;

public class PacketRoundTripTest {

    @After
    public void resetVersion() {
        // protocolVersion is static, so a test that changes it would otherwise pass its value on
        // to later tests.
        Packet.protocolVersion = 0;
    }

    private static byte[] bytes(Packet packet) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The payload form is written rather than the packet itself, so readPacket may return a
        // CustomPacket.Payload, which roundTrip unwraps.
        Packet.writePacket(packet.getPayload(), new DataOutputStream(out));
        return out.toByteArray();
    }

    /** Writes the packet as the connection does, reads it back and checks every plain field. */
    private static Packet roundTrip(Packet sent) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes(sent)));
        Packet got = Packet.readPacket(in);
        // -1 means the reader consumed exactly the bytes the writer produced; a field read or
        // written on one side only would leave bytes over or run past the end.
        assertEquals(sent + " left bytes unread", -1, in.read());
        if (got instanceof CustomPacket.Payload) {
            got = ((CustomPacket.Payload) got).message;
        }
        assertTrue(sent + " read as " + got, sent.getClass().isInstance(got));
        // Walks from the packet's class up through its superclasses, stopping before CustomPacket
        // or Packet, so fields of those two bases are not compared.
        for (Class<?> type = sent.getClass(); type != CustomPacket.class && type != Packet.class; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                // Only non-static primitive and String fields are compared; arrays and objects
                // such as ItemStack need the explicit checks in the tests.
                if (!Modifier.isStatic(f.getModifiers()) && (f.getType().isPrimitive() || f.getType() == String.class)) {
                    f.setAccessible(true);
                    assertEquals(sent + "." + f.getName(), f.get(sent), f.get(got));
                }
            }
        }
        return got;
    }

    private static void assertStack(ItemStack want, ItemStack got) {
        // Stacks are compared by id, size and damage, the three values the tests expect to travel.
        assertEquals(want.itemId, got.itemId);
        assertEquals(want.stackSize, got.stackSize);
        assertEquals(want.getDamage(), got.getDamage());
    }

    @Test
    public void clientPacketsSurviveWriteAndRead() throws Exception {
        // Each packet is tried under both versions, so both sides of every version check are
        // exercised.
        for (int version : new int[] {0, 40}) {
            Packet.protocolVersion = version;
            // flags travel only from protocol 10 on
            roundTrip(new PositionPacket(10, 64, -20, 70, (byte) 2, version >= 10 ? 5 : 0));
            roundTrip(new StringPacket(3, -4, "hello"));
            roundTrip(new SettingsPacket(1, 2, 3, true, false, true, 4, 5, 6, true));
            roundTrip(new SessionInfoPacket(1, 41, 3, 19.5f, 2.5f, 20, 999, 8, "host", "motd", "v", 123456789L));
            roundTrip(new ModeSettingPacket(PacketType.MODE_VALUE, 3));
            roundTrip(new NamedStatePacket(PacketType.SETTING_NAME, "name"));

            ItemStack stack = new ItemStack(276, 3, 17);
            ItemSlotData slot = (ItemSlotData) roundTrip(new ItemSlotData(-5, 64, 100, true, stack, (short) 9));
            assertStack(stack, slot.item);
            // A null item must survive as well, and read back as null.
            assertNull(((ItemSlotData) roundTrip(new ItemSlotData(1, 2, 3, false, null, (short) 0))).item);

            SignData sign = (SignData) roundTrip(new SignData(1, 64, -3, new String[] {"a", "", "line three", "d"}));
            // The empty second line keeps its place in the array of four.
            assertArrayEquals(new String[] {"a", "", "line three", "d"}, sign.lines);

            QuestData quest = new QuestData(7);
            quest.required = new int[] {5, 1};
            quest.progress = new int[] {3, 0};
            quest.labels = new String[] {"wood", "stone"};
            quest.questName = "Quest";
            // The quest's arrays are compared below because the reflective check skips them.
            QuestData gotQuest = ((CraftMessage) roundTrip(new CraftMessage(quest))).data;
            assertEquals(7, gotQuest.id);
            assertArrayEquals(quest.required, gotQuest.required);
            assertArrayEquals(quest.progress, gotQuest.progress);
            assertArrayEquals(quest.labels, gotQuest.labels);
            assertEquals("Quest", gotQuest.questName);

            InventoryData window = new InventoryData();
            window.windowId = 2;
            window.slots = new ItemStack[] {stack, null, new ItemStack(1, 64, 0)};
            // The null in the middle checks that an empty slot keeps its index between filled
            // ones.
            InventoryData got = (InventoryData) roundTrip(window);
            assertEquals(3, got.slots.length);
            assertStack(stack, got.slots[0]);
            assertNull(got.slots[1]);
            assertStack(window.slots[2], got.slots[2]);
        }
    }

    @Test
    public void aFinishedQuestWithoutAMessageIsAnnounced() throws Exception {
        Minecraft previous = xab.StringObject;
        try {
            Minecraft game = GuiClient.create();
            // xab.StringObject is static; it points at this game while the handler runs and is
            // restored in finally.
            xab.StringObject = game;
            ChatSender player = new ChatSender(game, (World) null, null, 0);
            QuestData quest = new QuestData(7);
            quest.questName = "Quest";
            // progress is set to Integer.MAX_VALUE while required and labels stay unset.
            quest.progress = new int[] {Integer.MAX_VALUE};
            player.activeQuests = new HashSet<QuestData>();
            player.activeQuests.add(quest);
            new CraftMessage(quest).handle(player);
            // recordMessage is private, so it is read by reflection from game.Ó00000.
            Field shown = Minecraft.Hud.class.getDeclaredField("recordMessage");
            shown.setAccessible(true);
            assertTrue(String.valueOf(shown.get(game.Ó00000)).contains("\"Quest\""));
        } finally {
            xab.StringObject = previous;
        }
    }

    @Test
    public void equipmentWithEmptyAndFilledSlotsSurvivesWriteAndRead() throws Exception {
        for (int version : new int[] {0, 40}) {
            Packet.protocolVersion = version;
            EquipmentData sent = new EquipmentData(1, 2, 3, new ItemStack[3], new ItemStack[3], 4);
            // extra travels only from protocol 28, so below that it stays 0 to match the value
            // read back in the field comparison.
            sent.extra = version >= 28 ? 5 : 0;
            EquipmentData got = (EquipmentData) roundTrip(sent);
            assertArrayEquals(new ItemStack[3], got.handItems);

            ItemStack stack = new ItemStack(276, 3, 17);
            // The stack sits in a different slot of each array, armor at 0 and hand at 2, so each
            // array's order and its place in the packet are checked.
            got = (EquipmentData) roundTrip(new EquipmentData(1, 2, 3, new ItemStack[] {stack, null, null}, new ItemStack[] {null, null, stack}, 4));
            assertStack(stack, got.armorItems[0]);
            assertStack(stack, got.handItems[2]);
        }
    }

    @Test
    public void spawnPacketsSurviveWriteAndRead() throws Exception {
        for (int version : new int[] {0, 40}) {
            Packet.protocolVersion = version;
            EntitySpawnData item = new EntitySpawnData();
            item.entityId = 9;
            item.x = 320;
            item.y = -64;
            item.z = 16;
            item.yaw = 64;
            // fallDistance travels only from protocol 37, so older versions keep it at 0 for the
            // field comparison.
            item.fallDistance = version >= 37 ? 1.5f : 0f;
            item.item = new ItemStack(276, 3, 17);
            assertStack(item.item, ((EntitySpawnData) roundTrip(item)).item);

            // equipment travels above protocol 26, an empty slot as id 0
            MobSpawnData mob = new MobSpawnData();
            mob.name = "Bob";
            mob.x = 1.5D;
            mob.equipment = new ItemStack[] {null, new ItemStack(276, 1, 5)};
            MobSpawnData gotMob = (MobSpawnData) roundTrip(mob);
            // At version 0 the equipment is not sent, so only version 40 checks it.
            if (version > 26) {
                assertNull(gotMob.equipment[0]);
                assertStack(mob.equipment[1], gotMob.equipment[1]);
            }
        }
    }

    @Test
    public void headerSurvivesWriteAndRead() throws Exception {
        for (int version : new int[] {0, 40}) {
            Packet.protocolVersion = version;
            Header2 sent = new Header2();
            sent.name = "zone";
            sent.mode = 2;
            sent.left = -10;
            sent.top = 20;
            sent.right = 30;
            sent.bottom = 40;
            sent.extra = 7;
            // extraA travels only from protocol 11, so it stays 0 below that.
            sent.extraA = version >= 11 ? 1 : 0;
            roundTrip(sent);
        }
    }

    /** The read thread registers the packets while the game thread builds its first one. */
    @Test(timeout = 5000)
    public void firstPacketMayBeBuiltWhileTheIdsAreRegistered() throws Exception {
        URL[] path = {Packet.class.getProtectionDomain().getCodeSource().getLocation()};
        for (int i = 0; i < 5; i++) {
            // A null parent makes the loader define Packet and StringPacket afresh, so their
            // static initialisation runs again in each of the five rounds.
            final ClassLoader fresh = new URLClassLoader(path, null);
            // The reader thread initialises Packet while the main thread initialises StringPacket
            // at the same time; if the two waited on each other, the 5-second timeout would fail
            // the test.
            Thread reader = new Thread(() -> {
                try {
                    Class.forName("net.ixtero.packet.Packet", true, fresh);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
            // A daemon thread, so one left stuck cannot keep the JVM running after the test.
            reader.setDaemon(true);
            reader.start();
            Class.forName("net.A.io.StringPacket", true, fresh);
            reader.join();
        }
    }

    @Test
    public void badStreamsAreRefused() throws Exception {
        // a sign line is limited to 15 characters
        try {
            // The first line is 16 characters, one over the limit, so the read must throw
            // IOException.
            Packet.readPacket(new DataInputStream(new ByteArrayInputStream(bytes(new SignData(0, 0, 0, new String[] {"0123456789abcdef", "", "", ""})))));
            fail("long sign line accepted");
        } catch (IOException expected) {
        }
        // a negative slot count
        byte[] window = bytes(new InventoryData() {{ slots = new ItemStack[0]; }});
        // Bytes 2 and 3 of the written empty window are overwritten with 0xFF, and the read must
        // then throw IOException.
        window[2] = (byte) 0xFF;
        window[3] = (byte) 0xFF;
        try {
            Packet.readPacket(new DataInputStream(new ByteArrayInputStream(window)));
            fail("negative slot count accepted");
        } catch (IOException expected) {
        }
        // An empty stream gives null rather than an exception: end of stream at a packet boundary.
        assertNull(Packet.readPacket(new DataInputStream(new ByteArrayInputStream(new byte[0]))));
    }
}
