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

    /** Builds an empty packet for an id, or returns null for an unknown id. */
    public static Packet getNewPacket(int id) {
        Class<? extends Packet> packetClass = idToClass.get(id);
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

    /** The id this packet travels under, or -1 when its class was never registered. */
    public int getId() {
        Integer id = classToId.get(getClass());
        return id == null ? -1 : id;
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

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
