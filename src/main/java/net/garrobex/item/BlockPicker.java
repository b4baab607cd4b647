package net.garrobex.item;

/**
 * The block the player picked for placement previews: its id (0 or below for none) and
 * metadata.
 */
public final class BlockPicker {
    private static int selectedBlockId;
    private static int selectedMetadata;

    private BlockPicker() {
    }

    public static int getSelectedBlockId() {
        return selectedBlockId;
    }

    public static int getSelectedMetadata() {
        return selectedMetadata;
    }

    public static void select(int blockId, int metadata) {
        selectedBlockId = blockId;
        selectedMetadata = metadata;
    }
}
