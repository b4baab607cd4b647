/*
 * Sends or receives a mode and an int value, with the mode encoded as its PacketType ordinal.
 * handle acts only for MODE_VALUE, passing value to the player's setPlayerMode. Every other mode
 * goes to the superclass.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;

public class ModeSettingPacket extends CustomPacket {

    public PacketType mode;
    public int value;

    // *** Constructors
    public ModeSettingPacket()
    {
        mode = PacketType.NONE;
        value = 0;
    }

    public ModeSettingPacket(PacketType mode, int value)
    {
        this.mode = mode;
        this.value = value;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        int ordinal = stream.readInt();
        // An out-of-range ordinal keeps the previous mode (NONE on a fresh packet) but value is
        // still read, so the stream stays aligned.
        if(ordinal >= 0 && ordinal < PacketType.values().length) {
            mode = PacketType.values()[ordinal];
        }
        value = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        // Ordinals follow PacketType declaration order, so both sides need the same enum order.
        stream.writeInt(mode.ordinal());
        stream.writeInt(value);
    }

    @Override
    public void handle(EntityPlayer player)
    {
        if(mode == PacketType.MODE_VALUE)
        {
            // With a null player the setting is dropped and the superclass is not called.
            if (player != null)
            {
                player.setPlayerMode(value);
            }
        }
        else
        {
            super.handle(player);
        }
    }
}
