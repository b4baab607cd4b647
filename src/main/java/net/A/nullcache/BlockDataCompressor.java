package net.A.nullcache;

import net.zaldetec.Tile;

/**
 * Tidies the block ids of a freshly generated chunk before it is kept: an id no tile is
 * registered under becomes air (0), so the chunk holds only blocks the game can place and draw.
 */
public final class BlockDataCompressor {

    private BlockDataCompressor() {
    }

    public static void compress(byte[] blockIds) {
        if (blockIds == null) {
            return;
        }
        for (int i = 0; i < blockIds.length; ++i) {
            int id = blockIds[i] & 255;
            if (id != 0 && Tile.tileTable[id] == null) {
                blockIds[i] = 0;
            }
        }
    }
}
