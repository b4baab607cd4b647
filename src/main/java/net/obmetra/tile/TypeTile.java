/*
 * Keeps one byte, read and written through setType and getType, and saves and loads it under the
 * type key after the BaseTile fields. getDescriptionPacket builds the packet through BaseTile and
 * then overwrites its metadata.
 */
package net.obmetra.tile;

import net.lannonia.for_.NBTTagCompound;
import net.brironor.render.models.scale.PlacementState;

/**
 * Stores a type byte and sends twice its value as metadata
 * in the description packet.
 */
public class TypeTile extends BaseTile {
    private byte type;
    
    static {
        initNbtKeys();
    }

    public TypeTile() {
        super();
        this.type = 0;
    }

    public void setType(final byte b) {
        this.type = b;
    }

    public byte getType() {
        return this.type;
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        nbttagcompound.setByte(TypeTile.nbtKeys[0], this.type);
    }

    @Override
    public void readFromNBT(final NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        this.type = nbttagcompound.getByte(TypeTile.nbtKeys[1]);
    }

    @Override
    public PlacementState getDescriptionPacket(final double x, final double y, final double z) {
        final PlacementState packet = super.getDescriptionPacket(x, y, z);
        // The arithmetic is in int, so type 3 gives 6 and type -1 gives -2.
        packet.metadata = this.type * 2;
        return packet;
    }

    private static void initNbtKeys() {
        nbtKeys = new String[] { "type", "type" };
    }
	private static String[] nbtKeys;
}
