/*
 * Sends a count and receives it back together with a name. write emits only the int, while read
 * expects the int followed by a string, so name comes from the stream only on the read side.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedCountPacket extends CustomPacket {

    // *** Members
    public String name;
    public int count;
    private static String[] DEFAULTS;

    static {
        initDefaults();
    }

    // *** Constructors
    public NamedCountPacket() {
        // Defaults to the empty string, so name is not null before read.
        name = DEFAULTS[0];
        count = 0;
    }

    public NamedCountPacket(String name, int count) {
        this.name = name;
        this.count = count;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        // The count comes first on the wire, matching write.
        count = stream.readInt();
        name = readString(stream);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(count);
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String())
        });
    }
}
