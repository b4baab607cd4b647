package net.garrobex.tile;

/**
 * The crafting machine's slot layout, as the server sends it: one kind per slot.
 */
public final class RecipeTile {

    private RecipeTile() {
    }

    public enum SlotType {
        /** Takes an ingredient. */
        INPUT,
        /** Holds the crafted stack. */
        RESULT,
        /** Not used by the current recipe. */
        DISABLED
    }
}
