package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sytenia.network.PacketVisitor;

/**
 * One message of the game protocol. On the wire a packet is its id byte followed by the body
 * that read and write handle. Ids are bound to classes through addIdClassMapping.
 */
public abstract class Packet {

    /** Protocol version told by the server; bodies that changed over time check it. */
    public static int protocolVersion = 0;
    /** Packets queued for the server and not yet written. */
    public static volatile int pendingCount;

    private static final Map<Integer, Class<? extends Packet>> idToClass = new HashMap<Integer, Class<? extends Packet>>();
    private static final Map<Class<? extends Packet>, Integer> classToId = new HashMap<Class<? extends Packet>, Integer>();

    /** Set by packets that carry bulk data, such as world chunks. */
    public boolean largePacket = false;

    /** Time the packet was built, in milliseconds. */
    public final long creationTime = System.currentTimeMillis();

    public static void addIdClassMapping(int id, Class<? extends Packet> packetClass) {
        if (idToClass.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate packet id: " + id);
        }
        idToClass.put(id, packetClass);
        classToId.put(packetClass, id);
    }

    /**
     * Binds the standard packets to their ids. Classes are looked up by name, so a packet kind
     * that is not part of this build is left out instead of stopping the rest. They are not
     * initialised here: a thread building a packet while this runs would deadlock with it.
     */
    private static void registerDefaults() {
        for (int i = 0; i < defaultPackets.length; i++) {
            if (defaultPackets[i] == null) {
                continue;
            }
            try {
                addIdClassMapping(i, Class.forName(defaultPackets[i], false, Packet.class.getClassLoader()).asSubclass(Packet.class));
            } catch (ClassNotFoundException exception) {
                // not part of this build
            } catch (LinkageError error) {
                // present but unusable in this build
            }
        }
        try {
            addIdClassMapping(250, Class.forName("net.ixtero.packet.CustomPacket$Payload", false, Packet.class.getClassLoader()).asSubclass(Packet.class));
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /** Builds an empty packet for an id, or returns null for an unknown id. */
    public static Packet getNewPacket(int id) {
        return newInstance(idToClass, id);
    }

    /** A new instance of the class bound to id, or null for an unknown id or one that fails to build. */
    protected static <T> T newInstance(Map<Integer, Class<? extends T>> idToClass, int id) {
        Class<? extends T> packetClass = idToClass.get(id);
        if (packetClass == null) {
            return null;
        }
        try {
            return packetClass.getDeclaredConstructor().newInstance();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * The id this packet travels under: that of its class or of the nearest registered class
     * it extends; -1 when there is none.
     */
    public int getId() {
        return idOf(classToId, getClass(), Packet.class);
    }

    /** The id bound to type or to the nearest bound class it extends below top; -1 when none. */
    protected static int idOf(Map<?, Integer> classToId, Class<?> type, Class<?> top) {
        for (; type != null && type != top; type = type.getSuperclass()) {
            Integer id = classToId.get(type);
            if (id != null) {
                return id;
            }
        }
        return -1;
    }

    /** The packet that is put on the wire for this one. */
    public Packet getPayload() {
        return this;
    }

    /** Reads one packet; returns null at the end of the stream. */
    public static Packet readPacket(DataInputStream stream) throws IOException {
        int id = stream.read();
        if (id == -1) {
            return null;
        }
        Packet packet = getNewPacket(id);
        if (packet == null) {
            throw new IOException("Bad packet id " + id);
        }
        packet.read(stream);
        return packet;
    }

    public static void writePacket(Packet packet, DataOutputStream stream) throws IOException {
        stream.write(packet.getId());
        packet.write(stream);
    }

    /** Reads a string written by writeString, refusing one longer than maxLength characters. */
    public static String readString(DataInputStream stream, int maxLength) throws IOException {
        short length = stream.readShort();
        if (length > maxLength) {
            throw new IOException("Received string length longer than maximum allowed (" + length + " > " + maxLength + ")");
        }
        if (length < 0) {
            throw new IOException("Received string length is less than zero! Weird string!");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(stream.readChar());
        }
        return builder.toString();
    }

    /** Writes a short length and then the characters. */
    public static void writeString(String string, DataOutputStream stream) throws IOException {
        if (string.length() > Short.MAX_VALUE) {
            throw new IOException("String too big");
        }
        stream.writeShort(string.length());
        stream.writeChars(string);
    }

    public abstract void read(DataInputStream stream) throws IOException;

    public abstract void write(DataOutputStream stream) throws IOException;

    /** Hands the packet to the visitor method for its type. */
    public abstract void accept(PacketVisitor visitor);

    /** Size of the body in bytes. */
    public abstract int getSize();

    /** The standard packets by id; the carrier of custom messages is 250. */
    private static final String[] defaultPackets = {
        "net.brironor.network.KeepAlivePacket",
        "net.renvatec.return_.KeyDataPacket",
        "net.renvatec.return_.SessionInfoPacket",
        "net.brironor.packet.ChatPacket",
        "net.brironor.protocol.ByteStringPacket",
        "net.A.io.EquipmentData",
        "net.renvatec.return_.PointData",
        "net.renvatec.return_.IntBytePacket",
        "net.renvatec.return_.ShortData",
        "net.renvatec.return_.BedStatusData",
        "net.renvatec.return_.MovementPacket",
        "net.renvatec.return_.DoublePositionPacket",
        "net.renvatec.return_.FloatPairTag",
        "net.brironor.packet.PositionLookPacket",
        "net.renvatec.return_.TimestampedPacket",
        "net.renvatec.return_.ItemSlotData",
        "net.brironor.packet.GroundStatePacket",
        "net.renvatec.return_.ActionData",
        "net.brironor.packet.EntityActionPacket",
        "net.renvatec.return_.PlayerSpawnData",
        "net.renvatec.return_.EntitySpawnData",
        "net.renvatec.return_.MobSpawnData",
        "net.renvatec.return_.EntityListData",
        "net.brironor.packet.EntityPacket",
        "net.A.io.NamedRecord",
        "net.A.io.PositionPacket",
        "net.A.io.PositionPacket2",
        "net.A.io.TargetPositionPacket",
        "net.renvatec.return_.FlaggedDataPacket",
        "net.renvatec.return_.ExtendedFlagsPacket",
        "net.renvatec.return_.EffectTag",
        "net.renvatec.return_.ParticleTag",
        "net.renvatec.return_.VectorTag",
        "net.renvatec.return_.PositionTag",
        "net.renvatec.return_.ComplexTag",
        "net.renvatec.return_.GroupTag",
        "net.A.io.Header2",
        "net.renvatec.return_.BlockPositionData",
        "net.renvatec.return_.IntPositionData",
        "net.renvatec.return_.IntRectData",
        "net.renvatec.return_.RegionBoundsData",
        "net.renvatec.return_.BoundingBoxData",
        "net.renvatec.return_.PositionFlagData",
        "net.brironor.network.BlockUpdatePacket",
        "net.A.io.RegionPacket",
        "net.renvatec.return_.InventoryData",
        "net.brironor.packet.WindowClosePacket",
        "net.renvatec.return_.SignData",
        "net.renvatec.return_.StringData",
        "net.A.io.StringPacket",
        "net.A.io.StringPacket2",
        "net.A.io.StringPacket3",
        "net.A.io.SettingsPacket",
        "net.A.io.ExtendedInfoPacket",
        "net.A.io.ObjectInfoPacket",
        "net.brironor.network.ServerPacket",
        "net.brironor.client.DeskPaintPacket"
    };

    static {
        registerDefaults();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
