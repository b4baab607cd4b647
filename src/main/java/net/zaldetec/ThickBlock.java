/*
 * Metadata 1 to 7 selects textureIndex plus that value on every side, and other metadata uses
 * Tile's texture. getDropMeta passes its argument through.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class ThickBlock extends Tile {

	public ThickBlock(int i) {
		super(i, 1008, Modifier.ROCK_DISABLED);
	}

	@Override
	public int getTexture(int i, int j) {
		if(j > 0 && j <= 7)
		{
			return textureIndex + j;
		}else
		{
			return super.getTexture(i, j);
		}
	}

	@Override
	protected int getDropMeta(int i) {
		return i;
	}

}
