/*
 * A randomly ticking colored tile that uses one texture on every face. Its color comes from an
 * eight-entry table indexed by the low three bits of the metadata.
 */
package net.zaldetec;

import net.lannonia.for_.LevelAccess;

public class WoolBlock2 extends ColoredBlock {
	private int[] colors = new int[]{0x777777, 0x8fb9f4, 0x8c39bc, 0xff4444, 0xff9fb8, 0xffffff, 0xe7e72a, 0};

    protected WoolBlock2(int i, int j) {
        super(i, j);
        this.setTickRandomly(true);
    }
    
    public int getColorForMeta(int meta) {
    	// Masking with 7 keeps the index between 0 and 7, so meta 9 reads entry 1.
    	return this.colors[meta & 7];
    }
    
    public int getBlockColor(LevelAccess blockAccess, int i, int j, int k) {
    	int meta = blockAccess.getMetadata(i, j, k) & 7;
    	return colors[meta];
    }
    
    public int getTexture(int side, int meta) {
    	return this.textureIndex;
    }
}
