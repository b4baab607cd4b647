package net.garrobex.game;

/**
 * Whoever typed a chat command that may open a dialog; a disabled sender opens none.
 */
public class CommandSender {
    /** False while the sender may not open dialogs (for example while another one is open). */
    public boolean enabled = true;
}
