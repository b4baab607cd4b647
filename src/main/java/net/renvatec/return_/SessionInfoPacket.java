/*
 * Carries a server status snapshot as a fixed sequence of fields and hands it to a PacketVisitor.
 * read and write use the same order: six ints and two floats, then three modified-UTF strings,
 * then a long timestamp. accept calls visitor.handleSessionInfo, and getSize computes a length
 * from the field sizes. Both constructors mark the packet as large.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class SessionInfoPacket extends Packet {

    public int id;
    public int protocolVersion;
    public int playerCount;
    public float tps;
    public float mspt;
    public int maxPlayers;
    public int tickCount;
    public int flags;
    public String host;
    public String motd;
    public String versionName;
    public long timestamp;
    private static String[] DEFAULTS;

    static {
        initDefaults();
    }

    public SessionInfoPacket(int id, int protocolVersion, int playerCount, float tps, float mspt, int maxPlayers, int tickCount, int flags, String host, String motd, String versionName, long timestamp)
    {
        this.id = id;
        this.protocolVersion = protocolVersion;
        this.playerCount = playerCount;
        this.tps = tps;
        this.mspt = mspt;
        this.maxPlayers = maxPlayers;
        this.tickCount = tickCount;
        this.flags = flags;
        this.host = host;
        this.motd = motd;
        this.versionName = versionName;
        this.timestamp = timestamp;
        // The no-argument constructor also passes through here, so every instance has largePacket
        // set.
        largePacket = true;
    }

    public SessionInfoPacket()
    {
        // Empty strings from DEFAULTS keep writeUTF and getSize from meeting null on a default
        // packet.
        this(0, 0, 0, 0.0F, 0.0F, 0, 0, 0, DEFAULTS[0], DEFAULTS[1], DEFAULTS[2], 0L);
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        id = stream.readInt();
        protocolVersion = stream.readInt();
        playerCount = stream.readInt();
        tps = stream.readFloat();
        mspt = stream.readFloat();
        maxPlayers = stream.readInt();
        tickCount = stream.readInt();
        flags = stream.readInt();
        // readUTF reads a two-byte length prefix before each string, matching what writeUTF emits.
        host = stream.readUTF();
        motd = stream.readUTF();
        versionName = stream.readUTF();
        timestamp = stream.readLong();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(id);
        stream.writeInt(protocolVersion);
        stream.writeInt(playerCount);
        stream.writeFloat(tps);
        stream.writeFloat(mspt);
        stream.writeInt(maxPlayers);
        stream.writeInt(tickCount);
        stream.writeInt(flags);
        // A string longer than 65535 encoded bytes makes writeUTF throw UTFDataFormatException.
        stream.writeUTF(host);
        stream.writeUTF(motd);
        stream.writeUTF(versionName);
        stream.writeLong(timestamp);
    }

    @Override
    public void accept(PacketVisitor visitor)
    {
        visitor.handleSessionInfo(this);
    }

    @Override
    public int getSize()
    {
        // Eight four-byte fields plus the eight-byte long give 40 bytes, plus one per string
        // character. For example, host "a" with an empty motd and versionName gives 41.
        return 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + host.length() + motd.length() + versionName.length() + 8;
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String()), (new String()), (new String())
        });
    }
}
