/*
 * Holds one saved server's fields and converts it to and from a tag compound. toNbt writes the
 * name, ip and id, and writes home and fixed only when they are set. fromNbt reads the same keys
 * back. Description, comment, timestamp and enabled are not stored.
 */
package net.ui;

import net.lannonia.for_.NBTTagCompound;

// A saved server entry that can be written to and read from a tag compound.
public class ServerEntry {

    public String name;
    public String ip;
    public String description;
    public String comment;
    public int id;
    public boolean home;
    public boolean fixed;
    public long timestamp;
    public boolean enabled = false;

    /**
     * Slots 0 to 4 are written and slots 5 to 9 are read. The two halves list the same keys in
     * different orders, so they must stay paired.
     */
    private static String[] keys;


    /**
     * The id starts at 0 until it is set by fromNbt or the caller.
     */
    public ServerEntry(String name, String ip) {
        this.name = name;
        this.ip = ip;
        id = 0;
    }

    public NBTTagCompound toNbt() {
        NBTTagCompound nbt = new NBTTagCompound();

        nbt.setString(keys[0], name);
        nbt.setString(keys[1], ip);
        nbt.setInteger(keys[2], id);

        // A false flag leaves its key absent, and fromNbt reads it back with getBoolean.
        if (home) {
            nbt.setBoolean(keys[3], true);
        }

        if (fixed) {
            nbt.setBoolean(keys[4], true);
        }

        return nbt;
    }

    public static ServerEntry fromNbt(NBTTagCompound nbt) {
        ServerEntry servData = new ServerEntry(nbt.getString(keys[5]), nbt.getString(keys[6]));

        servData.home = nbt.getBoolean(keys[7]);
        servData.fixed = nbt.getBoolean(keys[8]);
        servData.id = nbt.getInteger(keys[9]);

        return servData;
    }

    static {
        initKeys();
    }

    private static void initKeys() {
        keys = new String[]{"name", "ip", "id", "home", "fixed", "name", "ip", "home", "fixed", "id"};
    }
}
