package net.lannonia;

/**
 * A box of block ids to be built, width x height x length, with x fastest, then z, then y.
 */
public class BlockTemplate {
    private final int width;
    private final int height;
    private final int length;
    private final int[] blockIds;

    public BlockTemplate(int width, int height, int length, int[] blockIds) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.blockIds = blockIds;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getLength() {
        return this.length;
    }

    /**
     * 0 outside the box.
     */
    public int getBlockId(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= this.width || y >= this.height || z >= this.length) {
            return 0;
        }
        return this.blockIds[(y * this.length + z) * this.width + x];
    }
}
