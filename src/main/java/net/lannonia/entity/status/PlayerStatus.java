package net.lannonia.entity.status;

import java.util.EnumSet;

import net.lannonia.entity.status.flag.StatusFlag;

/**
 * The status flags a player is currently under, as set by the server.
 */
public class PlayerStatus {
    private final EnumSet<StatusFlag> flags = EnumSet.noneOf(StatusFlag.class);

    public synchronized boolean has(StatusFlag flag) {
        return this.flags.contains(flag);
    }

    public synchronized void set(StatusFlag flag, boolean on) {
        if (on) {
            this.flags.add(flag);
        } else {
            this.flags.remove(flag);
        }
    }

    public synchronized void clear() {
        this.flags.clear();
    }
}
