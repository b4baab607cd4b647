/*
 * A fixed-size packet with three int identifiers followed by settings: three booleans, three ints
 * and a final boolean. read and write use the same order: slot, ownerId, extra, enabled, locked,
 * hidden, mode, delay, priority, sticky. A new field has to go into both methods at the same
 * position and be counted in getSize.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class SettingsPacket extends Packet {

    public boolean enabled;
    public boolean locked;
    public boolean hidden;
    public int mode;
    public int delay;
    public int priority;
    public boolean sticky;

    public int slot;
    public int ownerId;
    public int extra;

    public SettingsPacket() {
    }

    /**
     * The arguments put slot, ownerId and extra first, matching the wire order rather than the
     * order of the field declarations.
     */
    public SettingsPacket(int slot, int ownerId, int extra, boolean enabled, boolean locked, boolean hidden, int mode, int delay, int priority, boolean sticky) {
        this.enabled = enabled;
        this.locked = locked;
        this.hidden = hidden;
        this.mode = mode;
        this.delay = delay;
        this.priority = priority;
        this.sticky = sticky;

        this.slot = slot;
        this.ownerId = ownerId;
        this.extra = extra;
    }

    @Override
    public void read(DataInputStream data) throws IOException {
        this.slot = data.readInt();
        this.ownerId = data.readInt();
        this.extra = data.readInt();

        // readBoolean reads any nonzero byte as true, and writeBoolean writes 1 or 0.
        this.enabled = data.readBoolean();
        this.locked = data.readBoolean();
        this.hidden = data.readBoolean();
        this.mode = data.readInt();
        this.delay = data.readInt();
        this.priority = data.readInt();
        this.sticky = data.readBoolean();
    }

    @Override
    public void write(DataOutputStream data) throws IOException {
        data.writeInt(this.slot);
        data.writeInt(this.ownerId);
        data.writeInt(this.extra);

        data.writeBoolean(this.enabled);
        data.writeBoolean(this.locked);
        data.writeBoolean(this.hidden);
        data.writeInt(this.mode);
        data.writeInt(this.delay);
        data.writeInt(this.priority);
        data.writeBoolean(this.sticky);
    }

    @Override
    public void accept(PacketVisitor p) {
        p.handle(this);
    }

    @Override
    public int getSize() {
        // Six ints at four bytes each and four booleans at one byte each give 24 + 4 = 28,
        // whatever the values.
        return 4 + 4 + 4 + 1 + 1 + 1 + 4 + 4 + 4 + 1;
    }

}
