/*
 * Persists one integer count under the Record key. writeToNBT leaves the key out when count is
 * zero or negative, so such counts are not stored.
 */
package net.obmetra.tile;

import net.lannonia.for_.NBTTagCompound;

public class RecordTile extends TileEntity {
	
	static {
        initNbtKeys();
    }

    public int count;

    @Override
    public void readFromNBT(final NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        this.count = nbttagcompound.getInteger(RecordTile.nbtKeys[0]);
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        if (this.count > 0) {
            nbttagcompound.setInteger(RecordTile.nbtKeys[1], this.count);
        }
    }

    private static void initNbtKeys() {
        nbtKeys = new String[] { "Record", "Record" };
    }
	private static String[] nbtKeys;
}
