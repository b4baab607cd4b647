package net.ixtero.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.brironor.entity.EntityPlayer;
import net.minecraft.B.xab;
import net.sytenia.network.PacketVisitor;

/**
 * A game message that travels inside one carrier packet (Payload): the carrier holds the
 * message id and its body bytes. Message ids are bound to classes through register.
 */
public abstract class CustomPacket extends Packet {

    private static final Map<Integer, Class<? extends CustomPacket>> idToClass = new HashMap<Integer, Class<? extends CustomPacket>>();
    private static final Map<Class<? extends CustomPacket>, Integer> classToId = new HashMap<Class<? extends CustomPacket>, Integer>();

    public static void register(int id, Class<? extends CustomPacket> packetClass) {
        idToClass.put(id, packetClass);
        classToId.put(packetClass, id);
    }

    public static CustomPacket create(int id) {
        return newInstance(idToClass, id);
    }

    /**
     * The message id: that of the class or of the nearest registered message class it extends;
     * -1 when there is none.
     */
    @Override
    public int getId() {
        return idOf(classToId, getClass(), CustomPacket.class);
    }

    /** The standard messages by id. Id 5 reads as the kind that also handles process states,
     * id 2 as the player list that is also the tab list. */
    private static final String[][] defaultMessages = {
        {"1", "net.ixtero.packet.KindPacket"},
        {"2", "net.brironor.network.packet.TabListPacket"},
        {"2", "net.garrobex.network.packet.PlayerListPacket"},
        {"3", "net.brironor.network.packet.MenuPacket"},
        {"4", "net.ixtero.packet.ModeSettingPacket"},
        {"5", "net.ixtero.packet.NamedStatePacket"},
        {"5", "net.ixtero.packet.StateDispatchPacket"},
        {"6", "net.garrobex.network.packet.ValuePacket"},
        {"7", "net.ixtero.packet.IntTriplePacket"},
        {"8", "net.ixtero.packet.ListEntryPacket"},
        {"9", "net.garrobex.network.packet.StatusPacket"},
        {"11", "net.ixtero.packet.BlacklistPacket"},
        {"12", "net.ixtero.packet.WhitelistPacket"},
        {"13", "net.ixtero.packet.MapPacket"},
        {"14", "net.ixtero.packet.NamedCountPacket"},
        {"15", "net.ixtero.packet.RegionListPacket"},
        {"16", "net.ixtero.packet.DetailedStatsPacket"},
        {"17", "net.ixtero.packet.IntStringData"},
        {"18", "net.ixtero.packet.CraftMessage"},
        {"19", "net.ixtero.packet.OpenScreenPacket"},
        {"20", "net.brironor.network.packet.NpcFieldPacket"},
        {"21", "net.brironor.network.packet.PostPacket"},
        {"22", "net.brironor.io.ClickPacket"},
        {"23", "net.ixtero.packet.PacketWindowItems"},
        {"24", "net.brironor.io.CodeMessage"},
        {"29", "net.ixtero.packet.TechTreePacket"}
    };

    static {
        for (String[] entry : defaultMessages) {
            try {
                register(Integer.parseInt(entry[0]), Class.forName(entry[1], false, CustomPacket.class.getClassLoader()).asSubclass(CustomPacket.class));
            } catch (ClassNotFoundException exception) {
                // not part of this build
            } catch (LinkageError error) {
                // present but unusable in this build
            }
        }
    }

    @Override
    public Packet getPayload() {
        return new Payload(this);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return 0;
    }

    /** Acts on the message once it arrived; by default the open screen gets it. */
    public void handle(EntityPlayer player) {
        if (xab.StringObject != null && xab.StringObject.forsuper != null) {
            xab.StringObject.forsuper.onPacket(this);
        }
    }

    /** Reads a string written by writeString. */
    public static String readString(DataInputStream stream) throws IOException {
        return stream.readUTF();
    }

    public static void writeString(DataOutputStream stream, String string) throws IOException {
        stream.writeUTF(string == null ? "" : string);
    }

    /** The carrier on the wire: an int message id, the body length and the body bytes. */
    public static class Payload extends Packet {

        public int id;
        public byte[] data;
        public CustomPacket message;

        public Payload() {
        }

        public Payload(CustomPacket message) {
            this.message = message;
            this.id = message.getId();
        }

        @Override
        public void read(DataInputStream stream) throws IOException {
            id = stream.readInt();
            data = readBody(stream, stream.readInt());
            message = create(id);
            if (message != null) {
                message.read(new DataInputStream(new ByteArrayInputStream(data)));
            }
        }

        private static byte[] readBody(DataInputStream stream, int length) throws IOException {
            if (length < 0) {
                throw new IOException("Invalid payload length " + length);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(length, 4096));
            byte[] buffer = new byte[4096];
            while (length > 0) {
                int count = stream.read(buffer, 0, Math.min(length, buffer.length));
                if (count < 0) {
                    throw new EOFException();
                }
                bytes.write(buffer, 0, count);
                length -= count;
            }
            return bytes.toByteArray();
        }

        @Override
        public void write(DataOutputStream stream) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            message.write(new DataOutputStream(bytes));
            data = bytes.toByteArray();
            stream.writeInt(id);
            stream.writeInt(data.length);
            stream.write(data);
        }

        @Override
        public void accept(PacketVisitor visitor) {
            if (message != null) {
                message.accept(visitor);
            }
        }

        @Override
        public int getSize() {
            return 8 + (data == null ? 0 : data.length);
        }
    }
}
