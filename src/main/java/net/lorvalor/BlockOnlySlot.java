/*
 * A slot that holds one item at a time and accepts only item ids below 256 that match no blockId
 * in blockedTiles.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.zaldetec.Tile;

class BlockOnlySlot extends Slot
{
	private static final Tile[] blockedTiles;
	public BlockOnlySlot(Inventory inventory, int slot, int xpos, int ypos) {
		super(inventory, slot, xpos, ypos);
	}
	@Override
	public int getItemStackLimit()
	{
		return 1;
	}

	/**
	 * Linear scan comparing the item id with each tile's blockId; an empty blockedTiles would
	 * block nothing.
	 */
	private boolean isBlocked(int i)
	{
		for(Tile tile: blockedTiles)
			if(i == tile.blockId)
				return true;
		return false;
	}
	// only block ids below 256, except the blocked tiles
	@Override
	public boolean canPlace(ItemStack stack)
	{
		return stack.itemId < 256 && !isBlocked(stack.itemId);
	}
	static
	{ 
		blockedTiles = new Tile[] {Tile.forbiddenTile};
	}
}
