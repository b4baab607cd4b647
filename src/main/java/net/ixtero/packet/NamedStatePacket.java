package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;
import net.minecraft.B.xab;

public class NamedStatePacket extends CustomPacket {

    private int stateId = 0;
    public PacketType type;
    public String name;
    private static String[] DEFAULTS;

    static {
        initDefaults();
    }

    // *** Constructors
    public NamedStatePacket() {
        this(PacketType.NONE, DEFAULTS[0]);
    }

    public NamedStatePacket(PacketType state, String name) {
        this(state.ordinal(), name);
        this.type = state;
    }

    public NamedStatePacket(int stateId, String name) {
        this.stateId = stateId;
        this.name = name;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        stateId = stream.readInt();
        if(stateId >= 0 && stateId < PacketType.values().length) {
            type = PacketType.values()[stateId];
        }
        name = readString(stream);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(stateId);
        writeString(stream, name);
    }

    @Override
    public void handle(EntityPlayer player) {
        if (type == PacketType.SETTING_NAME) {
            if (name.isEmpty()) {
                xab.Stringsuper = null;
            } else {
                xab.Stringsuper = name;
            }
        } else {
            super.handle(player);
        }
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String())
        });
    }
}
