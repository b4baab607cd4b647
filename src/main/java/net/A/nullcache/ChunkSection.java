/*
 * Stores one 16 by 16 by 16 slice of a chunk: a byte per block for the low eight bits of its id,
 * an optional nibble array for the next four bits, and nibble arrays for block, sky and temporary
 * light and a height map. setBlockId keeps two counters in step with each change, blockCount for
 * non-air blocks and tickCount for blocks whose Tile reports isOpaque, which isEmpty and
 * hasTickingBlocks read. The raw arrays can be swapped in through the setters, and the counters
 * only match them again after recalcCounts.
 */
package net.A.nullcache;

import net.zaldetec.Tile;
import net.lannonia.for_.NibbleArray;

public class ChunkSection {
    /**
     * Only returned by getSectionY; no indexing here uses it.
     */
    private int sectionY;
    private int blockCount;
    private int tickCount;
    /**
     * Indexed y << 8 | z << 4 | x, so x 3, y 2, z 1 is 512 + 16 + 3 = 531; 4096 entries cover 16
     * along each axis.
     */
    private byte[] blocks;
    /**
     * Null until an id above 255 is written; while it is null every id reads as its low byte
     * alone.
     */
    private NibbleArray addData;
    private NibbleArray blockLight;
    private NibbleArray tempLight;
    private NibbleArray skyLight;
    private NibbleArray heightMap;

    public ChunkSection(int sectionY) {
        this.sectionY = sectionY;
        this.blocks = new byte[4096];
        this.blockLight = new NibbleArray(this.blocks.length, 4);
        this.skyLight = new NibbleArray(this.blocks.length, 4);
        this.tempLight = new NibbleArray(this.blocks.length, 4);
        this.heightMap = new NibbleArray(this.blocks.length, 4);
    }

    /**
     * Rebuilds the id as high nibble << 8 | low byte, so byte 44 with nibble 1 gives 256 + 44 =
     * 300.
     */
    public int getBlockId(int x, int y, int z) {
        int blockId = this.blocks[y << 8 | z << 4 | x] & 255;
        return this.addData != null ? this.addData.getNibble(x, y, z) << 8 | blockId : blockId;
    }

    /**
     * Air to block adds one to blockCount and block to air takes one away; in every case tickCount
     * follows whether the old and new Tile report isOpaque, and a swap between two non-air ids
     * leaves blockCount unchanged.
     */
    public void setBlockId(int x, int y, int z, int blockId) {
        int oldId = this.blocks[y << 8 | z << 4 | x] & 255;
        if (this.addData != null) {
            oldId = this.addData.getNibble(x, y, z) << 8 | oldId;
        }

        if (oldId == 0 && blockId != 0) {
            ++this.blockCount;
            if (Tile.tileTable[blockId] != null && Tile.tileTable[blockId].isOpaque()) {
                ++this.tickCount;
            }
        } else if (oldId != 0 && blockId == 0) {
            --this.blockCount;
            if (Tile.tileTable[oldId] != null && Tile.tileTable[oldId].isOpaque()) {
                --this.tickCount;
            }
        } else if (Tile.tileTable[oldId] != null && Tile.tileTable[oldId].isOpaque() && (Tile.tileTable[blockId] == null || !Tile.tileTable[blockId].isOpaque())) {
            --this.tickCount;
        } else if ((Tile.tileTable[oldId] == null || !Tile.tileTable[oldId].isOpaque()) && Tile.tileTable[blockId] != null && Tile.tileTable[blockId].isOpaque()) {
            ++this.tickCount;
        }

        this.blocks[y << 8 | z << 4 | x] = (byte)(blockId & 255);
        // ids above 255 keep their high bits in the add array
        if (blockId > 255) {
            if (this.addData == null) {
                this.addData = new NibbleArray(this.blocks.length, 4);
            }

            // (id & 3840) >> 8 keeps bits 8 to 11, so id 300 stores 1 here and 44 in blocks.
            this.addData.setNibble(x, y, z, (blockId & 3840) >> 8);
        } else if (this.addData != null) {
            this.addData.setNibble(x, y, z, 0);
        }

    }

    public int getBlockLight(int x, int y, int z) {
        return this.blockLight.getNibble(x, y, z);
    }

    public void setBlockLight(int x, int y, int z, int value) {
        this.blockLight.setNibble(x, y, z, value);
    }

    public boolean isEmpty() {
        return this.blockCount == 0;
    }

    public boolean hasTickingBlocks() {
        return this.tickCount > 0;
    }

    public int getSectionY() {
        return this.sectionY;
    }

    public void setSkyLight(int x, int y, int z, int value) {
        this.skyLight.setNibble(x, y, z, value);
    }

    public int getHeightMap(int x, int y, int z) {
        return this.heightMap.getNibble(x, y, z);
    }

    public void setHeightMap(int x, int y, int z, int value) {
        this.heightMap.setNibble(x, y, z, value);
    }

    public int getSkyLight(int x, int y, int z) {
        return this.skyLight.getNibble(x, y, z);
    }

    public int getTempLight(int x, int y, int z) {
        return this.tempLight.getNibble(x, y, z);
    }

    public void setTempLight(int x, int y, int z, int value) {
        this.tempLight.setNibble(x, y, z, value);
    }

    /**
     * Recounts from the arrays and zeroes any non-zero id whose Tile slot is empty, so those
     * positions read as air afterwards.
     */
    public void recalcCounts() {
        this.blockCount = 0;
        this.tickCount = 0;

        for(int x = 0; x < 16; ++x) {
            for(int y = 0; y < 16; ++y) {
                for(int z = 0; z < 16; ++z) {
                    int blockId = this.getBlockId(x, y, z);
                    if (blockId > 0) {
                        // unknown ids are cleared
                        if (Tile.tileTable[blockId] == null) {
                            this.blocks[y << 8 | z << 4 | x] = 0;
                            if (this.addData != null) {
                                this.addData.setNibble(x, y, z, 0);
                            }
                        } else {
                            ++this.blockCount;
                            if (Tile.tileTable[blockId].isOpaque()) {
                                ++this.tickCount;
                            }
                        }
                    }
                }
            }
        }

    }

    public void onLoad() {
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    /**
     * Returns the live array; writes through it bypass both counters.
     */
    public byte[] getBlocks() {
        return this.blocks;
    }

    /**
     * After this, ids above 255 read back as their low byte only.
     */
    public void clearAddData() {
        this.addData = null;
    }

    public NibbleArray getAddData() {
        return this.addData;
    }

    public NibbleArray createAddData() {
        this.addData = new NibbleArray(this.blocks.length, 4);
        return this.addData;
    }

    /**
     * Replaces the array without touching blockCount or tickCount.
     */
    public void setBlocks(byte[] blocks) {
        this.blocks = blocks;
    }

    public void setAddData(NibbleArray addData) {
        this.addData = addData;
    }

    public void setBlockLightArray(NibbleArray blockLight) {
        this.blockLight = blockLight;
    }

    public void setTempLightArray(NibbleArray tempLight) {
        this.tempLight = tempLight;
    }

    public void setSkyLightArray(NibbleArray skyLight) {
        this.skyLight = skyLight;
    }

    public NibbleArray getTempLightArray() {
        return this.tempLight;
    }

    public NibbleArray getSkyLightArray() {
        return this.skyLight;
    }

    public NibbleArray getBlockLightArray() {
        return this.blockLight;
    }
}
