package net.garrobex.util;

/**
 * A non-player character the player can talk to: it opens a dialog under its own name.
 */
public interface NpcInterface {
    /** The name the NPC's dialog is opened under. */
    String getDialogName();

    boolean isInteractable();
}
