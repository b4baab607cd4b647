package net.garrobex.gui.widget;

/**
 * The zone removal actions a player may take, by their standing in the zone.
 */
public final class ZoneAction {

    private ZoneAction() {
    }

    public enum Kind {
        /** The owner removes the whole zone. */
        FULL,
        /** A guest leaves the zone. */
        PARTIAL,
        /** An owner of a guest zone removes it. */
        GUEST
    }
}
