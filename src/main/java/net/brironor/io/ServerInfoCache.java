package net.brironor.io;

import java.util.HashMap;
import java.util.Map;

/**
 * What is known of each game server, by server id, as the server list reports it. Asking for an
 * unknown id gives an empty entry that later reports fill in.
 */
public class ServerInfoCache {

    private static final ServerInfoCache INSTANCE = new ServerInfoCache();

    private final Map<Integer, ServerInfoData> servers = new HashMap<Integer, ServerInfoData>();

    public static ServerInfoCache getInstance() {
        return INSTANCE;
    }

    public synchronized ServerInfoData get(int id) {
        ServerInfoData data = this.servers.get(id);
        if (data == null) {
            data = new ServerInfoData(id);
            this.servers.put(id, data);
        }
        return data;
    }

    public synchronized void put(ServerInfoData data) {
        this.servers.put(data.id, data);
    }

    /** One server: its address, its load and the text shown for it. */
    public static class ServerInfoData {
        public final int id;
        public String name = "";
        public String displayName = "";
        public String ip = "";
        public int port;
        public int ping;
        public int load;
        public int builds;
        public String info = "";
        public int onlinePlayers;
        public int maxPlayers;
        public int imageId;
        /** Time in the server's day cycle; it picks the day or night picture. */
        public long animationTime;

        public ServerInfoData(int id) {
            this.id = id;
        }
    }
}
