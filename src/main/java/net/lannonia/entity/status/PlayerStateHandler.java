package net.lannonia.entity.status;

import net.brironor.entity.EntityPlayer;

/**
 * Keeps whether a player is locked in place by the action-key sequence, and decides whether the
 * lock may change now.
 */
public class PlayerStateHandler {
    private boolean locked;

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Locks (true) or frees (false) the player. Refused, returning false, while the player rides
     * something or when the player is already in that state.
     */
    public boolean trySet(EntityPlayer player, boolean locked) {
        if (player.ridingEntity != null || this.locked == locked) {
            return false;
        }
        this.locked = locked;
        return true;
    }
}
