package net.garrobex.texture;

/**
 * Textures drawn over blocks.
 */
public final class BlockTextures {

    private BlockTextures() {
    }

    /** The crack stages shown on a block being broken; they sit in the block atlas. */
    public static String getDestroyTexture() {
        return "/terrain.png";
    }
}
