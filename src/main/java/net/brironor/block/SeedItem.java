/*
 * A flammable block with harvest level 0. Its texture is Tile.PLANT's texture at index 2 for the
 * given metadata, and it returns the damage value unchanged.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class SeedItem extends BaseBlock {

	public SeedItem(int id) {
		super(id);
		setHarvestLevel(0);
		setFlammable(true);
	}

	@Override
	public int getTextureIndex(int metaData) {
		return Tile.PLANT.getTexture(2, metaData);
	}
	
	@Override
	public int getDamageValue(int damageDealt) {
		return damageDealt;
	}
}
