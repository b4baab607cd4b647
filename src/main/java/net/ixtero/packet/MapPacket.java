/*
 * Asks for a map by id and decodes the returned node table. write sends id and version, where
 * version is the constructor's curItem argument. read takes an id, then count entries, each a
 * string key mapped to four ints, then a name. cache is rebuilt on every read and is null before
 * the first one.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MapPacket extends CustomPacket {

    public int id;
    private int version;
    public Map<String, Integer[]> cache;
    public String name;
    private static String[] DEFAULTS;

    static {
        initDefaults();
    }

    public MapPacket()
    {
        id = 0;
        version = 0;
        cache = null;
        name = DEFAULTS[0];
    }

    /**
     * Leaves cache and name null; read sets them.
     */
    public MapPacket(int mapId, int curItem)
    {
        version = curItem;
        id = mapId;
    }

    @Override
    public void read(DataInputStream stream)
    throws IOException
    {
        id = stream.readInt();
        cache = new HashMap<String, Integer[]>();
        int nodeCount = stream.readInt();
        for(int i = 0; i < nodeCount; i++) {
            String key = readString(stream);
            // Each node holds exactly four values; a repeated key replaces the earlier array
            // because HashMap.put overwrites.
            Integer vals[] = new Integer[4];
            for(int j = 0; j < 4; j++) {
                vals[j] = stream.readInt();
            }
            cache.put(key, vals);
        }
        name = readString(stream);
    }

    @Override
    public void write(DataOutputStream stream)
        throws IOException
    {
        stream.writeInt(id);
        stream.writeInt(version);
    }

    private static void initDefaults() {
        DEFAULTS = (new String[] {
            (new String())
        });
    }
}
