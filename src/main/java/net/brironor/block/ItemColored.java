/*
 * Block item whose icon and texture both come from the Tile at its own tile index, and whose
 * unlocalized name can gain a suffix chosen by damage. Sub-names are supplied after construction
 * through setSubNames, which returns this so calls can chain.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class ItemColored extends BaseBlock {
	private final Tile tile;
	private String[] subNames;
	private static String[] separator;
	
	static {
		initStrings();
	}

	public ItemColored(int id, boolean initSpecial) {
		super(id);
		// Looked up once in the constructor, so the tile index must already be valid when
		// super(id) returns.
		this.tile = Tile.tileTable[this.getTileIndex()];
		if(initSpecial) {
			this.setHarvestLevel(0);
			this.setFlammable(true);
		}
	}

	@Override
	public int getIconFromDamage(int damage, int blockId) {
		return tile.getFlagValue(damage);
	}

	@Override
	public int getTextureIndex(int damage) {
		return tile.getTexture(0, damage);
	}

	/**
	 * Metadata is the given value unchanged.
	 */
	public int getMetadata(int type) {
		return type;
	}

	public ItemColored setSubNames(String[] names) {
		this.subNames = names;
		return this;
	}

	@Override
	public String getUnlocalizedName(ItemStack item) {
		if(this.subNames == null) {
			return super.getUnlocalizedName(item);
		} else {
			int damage = item.getItemDamage();
			// Out-of-range damage, negative or past the array, falls back to the plain name; with
			// names {"a","b"} and damage 1 the result is the base name plus the separator plus
			// "b".
			return damage >= 0 && damage < this.subNames.length ? super.getUnlocalizedName(item) + separator[0] + this.subNames[damage] : super.getUnlocalizedName(item);
		}
	}
	
	private static void initStrings() {
		separator = new String[] {"."};
	}
}
