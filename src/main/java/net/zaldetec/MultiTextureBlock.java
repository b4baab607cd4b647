package net.zaldetec;

import net.lannonia.for_.Modifier;

/**
 * single block type that has many metadata levels each resulting in a different
 * look. Intended for decorative only purposes.
 */
public class MultiTextureBlock extends Tile {

	public MultiTextureBlock(int id) {
		super(id, 784, Modifier.WOOD_PINNED);
	}
	
	@Override
	public int getTexture(int side, int meta) {
		// Meta 1 to 4 map to start + 1 to 4, 5 to 9 to start + 16 to 20, and 10 to 14 to start +
		// 32 to 36. Meta 0 and 15 use the default.
		switch(meta) {
		case 1: case 2: case 3: case 4: return textureStart + meta;
		case 5: case 6: case 7: case 8: case 9:
			return textureStart + 16 + meta - 5; 
		case 10: case 11: case 12: case 13: case 14: return textureStart + 32 + meta - 10;
		default: return super.getTexture(side, meta);
		}
	}
	
	@Override
	protected int adjustMeta(int meta) {
		return meta;
	}

}
