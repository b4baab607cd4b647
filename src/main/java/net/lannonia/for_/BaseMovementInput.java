package net.lannonia.for_;

import net.brironor.entity.EntityPlayer;

/**
 * What the player wants to do this tick: forward and strafe amounts (-1..1), and whether sneak
 * jump and sprint are held. The base version holds still.
 */
public class BaseMovementInput {
    public float strafe;
    public float forward;
    public boolean jumping;
    public boolean sneak;
    public boolean sprinting;
    /**
     * Set while the player is locked in place by the action-key sequence.
     */
    public boolean sneakLocked;

    public void tickMovement(EntityPlayer player) {
    }

    public void onSneakChanged(EntityPlayer player, boolean pressed) {
    }

    public void onJumpChanged(EntityPlayer player, boolean pressed) {
    }

    public void onJumpPressed(EntityPlayer player, boolean pressed) {
    }
}
