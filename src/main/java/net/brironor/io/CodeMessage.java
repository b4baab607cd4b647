package net.brironor.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;
import net.ixtero.packet.CustomPacket;
import net.minecraft.B.xab;
import net.ui.CodePanel;
import net.ui.SafeCodeScreen;
import net.ui.TabbedScreen;

/**
 * A code typed into a code lock, with three numbers naming the lock, and a state: -1 asks for the
 * lock's current state, the server answers 0 (wrong code) or 1 (open).
 */
public class CodeMessage extends CustomPacket {

    public String code = "";
    public int first;
    public int second;
    public int third;
    public short state;

    public CodeMessage() {
    }

    public CodeMessage(String code, int first, int second, int third, short state) {
        this.code = code;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
    }

    /** The server's answer goes to the lock's screen shown, which ignores one for another lock. */
    @Override
    public void handle(EntityPlayer player) {
        TabbedScreen screen = xab.StringObject == null ? null : xab.StringObject.forsuper;
        if (screen instanceof SafeCodeScreen) {
            ((SafeCodeScreen) screen).setServerState(this.first, this.second, this.third, this.state);
        } else if (screen instanceof CodePanel) {
            ((CodePanel) screen).setState(this.first, this.second, this.third, this.state);
        }
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.code = readString(stream);
        this.first = stream.readInt();
        this.second = stream.readInt();
        this.third = stream.readInt();
        this.state = stream.readShort();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        writeString(stream, this.code);
        stream.writeInt(this.first);
        stream.writeInt(this.second);
        stream.writeInt(this.third);
        stream.writeShort(this.state);
    }
}
