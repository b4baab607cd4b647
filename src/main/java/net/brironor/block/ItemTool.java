/*
 * Single-stack weapon that mines only obsidian, built with the value 8 and an obsidian-only block
 * list. Each hit costs 1 durability, each broken block costs 2, and its special item is 15
 * SOUL_FRAGMENT.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.A.effect.EffectType;
import net.brironor.mob.Entity;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;

public class ItemTool extends WeaponBase {
	private static final Tile[] validBlocks = new Tile[] {Tile.OBSIDIAN};

	public ItemTool(int id, ToolMaterial material) {
		super(id, 8, material, validBlocks);
		this.maxStackSize = 1;
	}

	@Override
	public ItemStack getSpecialItem(ItemStack item) {
		return new ItemStack(Item.SOUL_FRAGMENT, 15);
	}

	@Override
	public boolean onHitEntity(ItemStack item, MobLiving target, MobLiving attacker) {
		item.damageItem(1, attacker);
		return true;
	}

	@Override
	public int getAttackDamage(ItemStack item, EntityPlayer player, Entity source) {
		int multiplier = 1;
		// An active DAMAGE_BOOST effect doubles the parent's damage, e.g. 7 becomes 14.
		if (player.isEffectActive(EffectType.DAMAGE_BOOST)) {
			multiplier = 2;
		}

		return super.getAttackDamage(item, player, source) * multiplier;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack item, int x, int y, int z, int side, MobLiving entity) {
		item.damageItem(2, entity);
		return true;
	}

	@Override
	public boolean canHarvestBlock(Tile block) {
		return block.id == Tile.OBSIDIAN.id;
	}
}
