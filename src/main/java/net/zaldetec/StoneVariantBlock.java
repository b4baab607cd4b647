/*
 * A rock block whose texture depends on parameters i and j, offset from textureIndex by 16 either
 * way or by j; getDropMeta passes its argument through.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class StoneVariantBlock extends Tile {

	public StoneVariantBlock(int i) {
		super(i, 960, Modifier.ROCK_DISABLED);
	}

	@Override
	public int getTexture(int i, int j) {
		if (j == 3 || j == 4 || j == 5) {
			return textureIndex + j;
		}
		// && binds first, so this matches i = 1, or i = 0 with j of 1 or 2, or j = 6.
		if (i == 1 || i == 0 && (j == 1 || j == 2) || j == 6) {
			return textureIndex - 16;
		}
		if (i == 0) {
			return textureIndex + 16;
		} else {
			return textureIndex + j;
		}
	}

	@Override
	public int getSideTexture(int i) {
		if (i == 1) {
			return textureIndex - 16;
		}
		if (i == 0) {
			return textureIndex + 16;
		} else {
			return textureIndex;
		}
	}

	@Override
	protected int getDropMeta(int i) {
		return i;
	}
}
