package net.A.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the client knows about the game servers, by server id, plus the names of the players
 * online and the address lists the server sends. A server not yet described points at this
 * machine.
 */
public class ServerList {

    /** Names of the players currently online. */
    public static final List<String> names = new ArrayList<String>();
    /** Addresses the server refuses. */
    public static final Set<String> blacklist = new HashSet<String>();
    /** Addresses the server always admits. */
    public static final Set<String> whitelist = new HashSet<String>();

    private static final ServerList instance = new ServerList();

    private final Map<Integer, ServerInfoData> servers = new HashMap<Integer, ServerInfoData>();

    public static ServerList getInstance() {
        return instance;
    }

    /** The entry for a server id, created on first use. */
    public synchronized ServerInfoData getServer(int id) {
        ServerInfoData data = servers.get(id);
        if (data == null) {
            data = new ServerInfoData(id);
            servers.put(id, data);
        }
        return data;
    }

    public synchronized void putServer(ServerInfoData data) {
        servers.put(data.id, data);
    }

    /** State of one server: its address and what its last status report said. */
    public static class ServerInfoData {
        public final int id;
        public String host = strings[0];
        public int port = 25565;
        public String name;
        public String displayName;
        public String info = strings[1];
        public int onlinePlayers;
        public int maxPlayers;
        public int builds;
        public int ping = -1;
        public int load;
        public int imageId;
        /** Milliseconds the planet picture has been animating. */
        public long animationTime;

        public ServerInfoData(int id) {
            this.id = id;
            this.name = strings[2] + id;
            this.displayName = this.name;
        }
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"localhost", "", "#"};
    }

    static {
        initStrings();
    }
}
