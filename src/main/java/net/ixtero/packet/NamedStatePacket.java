/*
 * Pairs a PacketType with a string and applies the pair on receipt. The int on the wire is the
 * type's ordinal, which read maps back to type when it is in range before it reads the name.
 * handle stores the name in a static setting for SETTING_NAME, clearing it when the name is empty.
 * For ZONE_INFO it builds a zone from newline-separated fields. Other types go to the superclass.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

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
        // Chains through the PacketType constructor, so type is NONE and stateId is its ordinal.
        this(PacketType.NONE, DEFAULTS[0]);
    }

    public NamedStatePacket(PacketType state, String name) {
        // Sets type after delegating because the int constructor leaves type null.
        this(state.ordinal(), name);
        this.type = state;
    }

    /**
     * Used directly, type stays null until read, so handle reaches only the superclass branch.
     */
    public NamedStatePacket(int stateId, String name) {
        this.stateId = stateId;
        this.name = name;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        stateId = stream.readInt();
        // For an unknown id, type keeps its old value while stateId holds the raw number, so write
        // sends that number back unchanged.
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
            // An empty name sets the field to null rather than storing an empty string.
            if (name.isEmpty()) {
                xab.Stringsuper = null;
            } else {
                xab.Stringsuper = name;
            }
        } else if (type == PacketType.ZONE_INFO && xab.StringObject != null && xab.StringObject.ôÔ0000 != null) {
            // the zone the player stands in (none for an empty name), as the zone editor reads it
            xab.StringObject.zone = name.isEmpty() ? null : zoneOf(name.split("\n"), xab.StringObject.ôÔ0000.id);
            // Only a non-empty zone message is also passed to the superclass; an empty one just
            // clears the zone. If either checked object is null, the else branch forwards the
            // packet whether or not the name is empty.
            if (!name.isEmpty()) {
                super.handle(player);
            }
        } else {
            super.handle(player);
        }
    }

    /**
     * The zone of the zone information (id, name, owner id, owner name, flags, position, size,
     * spawn, builders "id:name" split by "|"): flag 32 makes the player its owner, 8 a guest, 128 locks it; the
     * builders are its members.
     */
    private static Minecraft.Zone zoneOf(String[] parts, int playerId) {
        Minecraft.Zone zone = new Minecraft.Zone();
        // Needs at least five fields with numeric id and flags; otherwise the array index or
        // parseInt throws.
        zone.zoneId = Integer.parseInt(parts[0]);
        zone.name = parts[1];
        // Example: flags 40 is 32+8, so owner and guest are true and the zone is unlocked; 168
        // adds 128, so it is also locked.
        int flags = Integer.parseInt(parts[4]);
        zone.owner = (flags & 32) > 0;
        zone.guest = (flags & 8) > 0;
        // A missing ninth field means no members, and builders without a colon are skipped;
        // "5:a|9:b" adds ids 5 and 9.
        for (String builder : parts.length > 8 ? parts[8].split("\\|") : new String[0]) {
            if (builder.contains(":")) {
                zone.members.add(Integer.parseInt(builder.split(":")[0]));
            }
        }
        // Must come after the loop, since it checks the members just added.
        zone.isBuilder = zone.hasMember(playerId);
        zone.isLocked = (flags & 128) > 0;
        return zone;
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String())
        });
    }
}
