package net.brironor.io;

/** What lies at one block position: the block, its data and how many snow layers it holds. */
public class BlockInfo {

    /** A block takes at most this many layers. */
    public static final int MAX_LAYERS = 8;

    public final int blockId;
    public final int metadata;
    public final int layers;

    public BlockInfo(int blockId, int metadata, int layers) {
        this.blockId = blockId;
        this.metadata = metadata;
        this.layers = layers;
    }

    /** True when count more layers still fit on this block. */
    public boolean canHoldLayers(int count) {
        return this.layers + count <= MAX_LAYERS;
    }
}
