/*
 * A non-solid block drawn with render type 31. When one with metadata 3 is added or removed, it
 * destroys the unbroken run of same-id, metadata-3 blocks directly below and then directly above
 * it.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class Log extends Tile {

    protected Log(int xx, int texture) {
        super(xx, Modifier.WOOD_PINNED);
        textureIndex = texture;
    }

    @Override
    public int getRenderType2() {
        return 31;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    public void onBlockAdded(World i, int j, int k, int l) {
        super.onBlockAdded(i, j, k, l);
        int m = i.getBlockMetadata(j, k, l);
        // Only metadata 3 triggers the chain. Other values leave the neighbors alone.
        if (m == 3) {
            int x = 1;
            // x is the distance below. The walk stops at the first block whose id or metadata
            // differs.
            while (i.getBlockId(j, k - x, l) == blockID && i.getBlockMetadata(j, k - x, l) == 3) {
                i.destroyBlock(j, k - x, l);
                x++;
            }
            // x is reset so the upward walk starts at the block directly above.
            x = 1;
            while (i.getBlockId(j, k + x, l) == blockID && i.getBlockMetadata(j, k + x, l) == 3) {
                i.destroyBlock(j, k + x, l);
                x++;
            }
        }
    }

    public void onBlockRemoved(World i, int j, int k, int l) {
        super.onBlockRemoved(i, j, k, l);
        int m = i.getBlockMetadata(j, k, l);
        // Removal runs the same chain, keyed on the metadata read here after the parent's removal
        // logic.
        if (m == 3) {
            int x = 1;
            while (i.getBlockId(j, k - x, l) == blockID && i.getBlockMetadata(j, k - x, l) == 3) {
                i.destroyBlock(j, k - x, l);
                x++;
            }
            x = 1;
            while (i.getBlockId(j, k + x, l) == blockID && i.getBlockMetadata(j, k + x, l) == 3) {
                i.destroyBlock(j, k + x, l);
                x++;
            }
        }
    }

    /**
     * All metadata bits are kept unchanged.
     */
    protected int getMetaMask(int value) {
        return value;
    }
}
