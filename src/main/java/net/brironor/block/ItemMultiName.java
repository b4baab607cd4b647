/*
 * Flammable block item with harvest level 0 that takes its texture and name from the low nibble of
 * the damage value. The texture comes from face 2 of the LEAVES tile, and the name appends a
 * SubtypeNames entry after a "." separator.
 */
package net.brironor.block;

import net.zaldetec.FoliageBlock;
import net.zaldetec.Tile;

public class ItemMultiName extends BaseBlock {
	private static String[] separator;
	
	static {
		initStrings();
	}
	
	public ItemMultiName(int id) {
		super(id);
		this.setHarvestLevel(0);
		this.setFlammable(true);
	}
	
	@Override
	public int getTextureIndex(int damage) {
		// Only the low nibble is used, so damage 0x13 gives subtype 3, the same as damage 3.
		return Tile.LEAVES.getTexture(2, FoliageBlock.extractNibbleLow(damage));
	}
	
	@Override
	public int getDamageValue(int type) {
		return type;
	}
	
	@Override
	public String getUnlocalizedName(ItemStack item) {
		// The name suffix is indexed by the same low nibble as the texture.
		return super.getUnlocalizedName() + separator[0] + SubtypeNames.names[FoliageBlock.extractNibbleLow(item.getItemDamage())];
	}
	
	private static void initStrings() {
		separator = new String[] {"."};
	}
}
