/*
 * Holds a clan's id and name, optional sets of friend and enemy ids, and a relative URL that is
 * built from the name once, at construction.
 */
package net.A.io;

import java.util.Set;

public class ClanInfo {

    public String name;
    public int clanId;
    public Set<Integer> friends;
    public Set<Integer> enemies;
    private String url;

    static {
        initUrlParts();
    }

    public ClanInfo(int clanId, String name) {
        this.name = name;
        this.clanId = clanId;
        // Each space becomes %20 after a clans/ prefix, e.g. "Red Fox" gives "clans/Red%20Fox". A
        // null name throws here, and later changes to name do not update url.
        this.url = urlParts[0] + name.replace(urlParts[1], urlParts[2]);
    }

    public ClanInfo(int clanId, String name, Set<Integer> ids, Set<Integer> ids2) {
        this(clanId, name);
        this.friends = ids;
        this.enemies = ids2;
    }

    public boolean isEnemy(int id) {
        // Null sets, as left by the two-argument constructor, count as holding no ids.
        return this.enemies != null && this.enemies.contains(id);
    }

    public boolean isFriend(int id) {
        return this.friends != null && this.friends.contains(id);
    }

    public boolean hasClanId() {
        // -1 means the clan has no id.
        return this.clanId != -1;
    }

    public String getUrl() {
        return this.url;
    }

    private static String[] urlParts;

    private final static void initUrlParts() {
        urlParts = new String[] {"clans/", " ", "%20"};
    }

}
