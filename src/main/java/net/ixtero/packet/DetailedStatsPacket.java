/*
 * Carries a player's stat block outward: either constructor sets the fields, write serializes
 * them, and read consumes nothing. The wire order differs from the field order. The kind byte
 * comes first, then level, rank, gold and experience as ints, then the label. Damage and defense
 * follow only when the shared Packet.protocolVersion is above 5, so the receiver must expect the
 * same layout.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;

public class DetailedStatsPacket extends CustomPacket {

    public int level;
    public int rank;
    public int gold;
    public int experience;
    public int damage;
    public int defense;
    public String label;
    public byte kind;
    private static String[] DEFAULTS;

    static {
        // The static block runs before any constructor, so DEFAULTS[0] exists when the default
        // constructor reads it.
        initDefaults();
    }

    public DetailedStatsPacket()
    {
        level = 0;
        rank = 0;
        gold = 0;
        experience = 0;
        // label starts as the empty string, so writeString never gets null from a default-built
        // packet.
        label = DEFAULTS[0];
        kind = 0;
        damage = 0;
        defense = 0;
    }

    public DetailedStatsPacket(int level, int rank, int gold, int experience, int damage, int defense, String label, byte kind)
    {
        this.level = level;
        this.rank = rank;
        this.gold = gold;
        this.experience = experience;
        this.label = label;
        this.kind = kind;
        this.damage = damage;
        this.defense = defense;
    }

    @Override
    public void read(DataInputStream stream)
        throws IOException
    {
    }

    @Override
    public void write(DataOutputStream stream)
        throws IOException
    {
        stream.writeByte(kind);
        stream.writeInt(level);
        stream.writeInt(rank);
        stream.writeInt(gold);
        stream.writeInt(experience);
        writeString(stream, label);
        // At protocolVersion 5 or lower the packet ends after the label and damage and defense are
        // not sent; at 6 both ints are appended.
        if (Packet.protocolVersion > 5)
        {
            stream.writeInt(damage);
            stream.writeInt(defense);
        }
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String())
        });
    }
}
