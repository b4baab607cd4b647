package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * Sent: the player id and a request key (14 asks for the character list). Received: one
 * character of that list with its address, state and description. Both ways the body is the
 * same, so the server reads the request through this class too (the row is empty in a request).
 */
public class KeyDataPacket extends Packet
{

    public KeyDataPacket()
    {
    }

    public KeyDataPacket(int playerId, int key)
    {
        this.playerId = playerId;
        this.key = key;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        playerId = datainputstream.readInt();
        key = datainputstream.readInt();
        clientId = readString(datainputstream, 64);
        port = datainputstream.readInt();
        retries = datainputstream.readInt();
        kindA = datainputstream.readByte();
        kindB = datainputstream.readInt();
        enabledA = datainputstream.readBoolean();
        enabledB = datainputstream.readBoolean();
        description = readString(datainputstream, 256);
        freeze = datainputstream.readBoolean();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(playerId);
        dataoutputstream.writeInt(key);
        writeString(clientId, dataoutputstream);
        dataoutputstream.writeInt(port);
        dataoutputstream.writeInt(retries);
        dataoutputstream.writeByte(kindA);
        dataoutputstream.writeInt(kindB);
        dataoutputstream.writeBoolean(enabledA);
        dataoutputstream.writeBoolean(enabledB);
        writeString(description, dataoutputstream);
        dataoutputstream.writeBoolean(freeze);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 28 + 2 * (clientId.length() + description.length());
    }

    public int playerId;
    public int key;
    public String clientId = "";
    public int port;
    public int retries;
    public byte kindA;
    public int kindB;
    public boolean enabledA;
    public boolean enabledB;
    public String description = "";
    public boolean freeze;
}
