/*
 * A single-stack item with tile-entity support that returns fixed numbers: 140 from canPlaceBlock,
 * 0.5 block hardness and 2.0 player-relative hardness. canCombine accepts every pair.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.DamageSource;

public class FuelItem extends Item {
	public FuelItem(int id) {
		super(id);
		super.setHarvestLevel(10);
		super.enableTileEntity();
		super.setMaxStackSize(1);
	}
	
	@Override
	public int canPlaceBlock(ItemStack is, AbstractPlayer ap,
			DamageSource e) {
		return 140;
	}
	
	@Override
	public float getBlockHardness(ItemStack is, AbstractPlayer ap, DamageSource arg) {
		return 0.5F;
	}
	
	@Override
	public float getPlayerRelativeHardness(ItemStack is, AbstractPlayer ap, DamageSource arg, int level) {
		return 2.0F;
	}
	
	@Override
	public boolean canCombine(ItemStack is0, ItemStack is1) {
		return true;
	}
}
