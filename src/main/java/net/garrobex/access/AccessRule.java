package net.garrobex.access;

import java.util.HashSet;
import java.util.Set;

/**
 * Who may act in zones of a world for a group and rank: everyone, or only the listed players.
 */
public class AccessRule {
    private final boolean everyone;
    private final Set<Integer> allowed = new HashSet<Integer>();

    public AccessRule(boolean everyone) {
        this.everyone = everyone;
    }

    public void allow(int playerId) {
        this.allowed.add(playerId);
    }

    public boolean allows(int playerId) {
        return this.everyone || this.allowed.contains(playerId);
    }
}
