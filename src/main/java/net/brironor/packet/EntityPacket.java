/*
 * Carries only an entity id, as one int. A packet built from a MobLiving copies that mob's
 * entityId. read and write move that int alone, and getSize counts its 4 bytes.
 */
package net.brironor.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.raltenex.MobLiving;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** A packet about one entity, named by its id; subclasses add the rest. */
public class EntityPacket extends Packet {

    public int entityId;

    public EntityPacket() {
    }

    /**
     * Only the id is copied; the packet holds no reference to the entity.
     */
    public EntityPacket(MobLiving entity) {
        this.entityId = entity.entityId;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return 4;
    }
}
