/*
 * Sends a flags byte and receives a list of regions. Each region is four ints, x, y, z and d,
 * boxed into an Integer array. regions is null until read, and each read replaces it with a new
 * list.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RegionListPacket extends CustomPacket {

    public ArrayList<Integer[]> regions = null;
    public byte flags;

    public RegionListPacket() {
        this((byte) 0);
    }

    public RegionListPacket(byte flags) {
        this.flags = flags;
    }

    @Override
    public void read(DataInputStream stream)
            throws IOException {
        regions = new ArrayList<Integer[]>();
        // A count of zero or less yields an empty list, not null.
        int l = stream.readInt();
        for (int i = 0; i < l; i++) {
            int x = stream.readInt();
            int y = stream.readInt();
            int z = stream.readInt();
            int d = stream.readInt();
            regions.add(new Integer[] {
                Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z), Integer.valueOf(d)
            });
        }
    }

    @Override
    public void write(DataOutputStream stream)
            throws IOException {
        stream.writeByte(flags);
    }
}
