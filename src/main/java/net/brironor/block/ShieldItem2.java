/*
 * A weapon tied to REPAIR_TILE: it can harvest only that tile, breaks it at 15.0 against 1.5 for
 * anything else, and loses one point per hit and two per block destroyed. Its harvest level is 50
 * above the value the superclass constructor sets. It does not stack and has no container item.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.DamageSource;
import net.raltenex.MobLiving;
import net.brironor.mob.attribute.Attributes;
import net.zaldetec.Tile;

public class ShieldItem2 extends WeaponBase {
	/**
	 * Static and shared by all instances, handed to the superclass as the repair list.
	 */
	private static Tile[] repairItems = new Tile[] { Tile.REPAIR_TILE };
	
	private int durability;

	public ShieldItem2(int id, ToolMaterial material) {
		super(id, 0, material, repairItems);
		setHarvestLevel(getHarvestLevelValue() + 50);
		setLevelChance(0.5F, 1, 2);
		maxStackSize = 1;
		// Computed from enchantability, e.g. an enchantability of 10 gives 12 + 20 = 32.
		durability = 12 + material.getEnchantability() * 2;
	}
	
	@Override
	public ItemStack getContainerItem(ItemStack is) {
		return null;
	}
	
	@Override
	public float getDestroySpeed(ItemStack is, Tile block) {
		return block.id != Tile.REPAIR_TILE.id ? 1.5F : 15.0F;
	}
	
	@Override
	public boolean onHitEntity(ItemStack itemstack, MobLiving entity,
			MobLiving player) {
		itemstack.damageItem(1, player);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack item, int blockId, int blockX,
			int blockY, int blockZ, MobLiving player) {
		item.damageItem(2, player);
		return true;
	}
	
	@Override
	public int canPlaceBlock(ItemStack is, AbstractPlayer player,
			DamageSource e) {
		// A player whose attribute map has SNEAK gets 11 instead of 6.
		if(player.getAttributeMap().hasAttribute(Attributes.Key.SNEAK)) {
			return 11;
		}
		
		return 6;
	}
	
	@Override
	public float getPlayerRelativeHardness(ItemStack is, AbstractPlayer player,
			DamageSource e, int block) {
		return 0.65F;
	}
	
	@Override
	public boolean canHarvestBlock(Tile block) {
		return block.id == Tile.REPAIR_TILE.id;
	}
	
	@Override
	public MiningSpeed getMiningSpeedType(ItemStack is) {
		return MiningSpeed.BLOCK;
	}
	
	@Override
	public boolean canCombine(ItemStack is0, ItemStack is1) {
		return true;
	}
}
