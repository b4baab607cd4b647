/*
 * Receives a list of allowed addresses and makes it the new content of ServerList.whitelist. read
 * appends a count-prefixed run of strings to entries, and handle clears the shared whitelist and
 * copies in the non-empty ones. write sends no payload.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.A.io.ServerList;
import net.brironor.entity.EntityPlayer;

public class WhitelistPacket extends CustomPacket {

    private List<String> entries;

    public WhitelistPacket() {
        entries = new ArrayList<String>();
    }

    public WhitelistPacket(List<String> ips) {
        entries = ips;
    }

    @Override
    public void read(DataInputStream stream)
            throws IOException {
        int l = stream.readInt();
        for (int i = 0; i < l; i++) {
            // Appends rather than replaces, so reading twice into one packet keeps both lists.
            entries.add(readString(stream));
        }
    }

    @Override
    public void write(DataOutputStream stream)
            throws IOException {
    }

    @Override
    public void handle(EntityPlayer player) {
        // Clearing first means a packet with no entries empties the whitelist.
        ServerList.whitelist.clear();
        if (entries != null) {
            for (String ip : entries) {
                // Empty strings are skipped, so they never become whitelist entries.
                if (!ip.isEmpty()) {
                    ServerList.whitelist.add(ip);
                }
            }
        }
    }
}
