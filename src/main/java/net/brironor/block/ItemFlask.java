/*
 * Diamond-tier speed item whose special item is 5 of slot138 and which can always be enchanted.
 * Once its damage reaches the maximum it stops mining and hitting through its parent. It has a
 * fixed map color and the OTHER mining speed type.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.raltenex.MobLiving;

public class ItemFlask extends SpeedItem {
	public ItemFlask(int id) {
		super(id, ToolMaterial.DIAMOND);
	}

	@Override
	public ItemStack getSpecialItem(ItemStack item) {
		return new ItemStack(Item.slot138, 5);
	}

	@Override
	public boolean isEnchantable(ItemStack item) {
		return true;
	}

	@Override
	public int getMapColor(ItemStack item) {
		return 8339404;
	}

	@Override
	public MiningSpeed getMiningSpeedType(ItemStack item) {
		return MiningSpeed.OTHER;
	}

	@Override
	public float getDestroySpeed(ItemStack item, Tile block) {
		// A fully worn flask mines at speed 1.0 instead of the parent's speed.
		if(item.getItemDamage() == item.getMaxDamage()) {
			return 1.0F;
		}
		
		return super.getDestroySpeed(item, block);
	}

	@Override
	public boolean onBlockDestroyed(ItemStack item, int x, int y, int z, int side, MobLiving attacker) {
		// At full damage the parent's block-break handling is skipped, but true is still returned.
		if(item.getItemDamage() == item.getMaxDamage()) {
			return true;
		}
		
		return super.onBlockDestroyed(item, x, y, z, side, attacker);
	}

	@Override
	public boolean onHitEntity(ItemStack item, MobLiving target, MobLiving attacker) {
		// The threshold is one below maximum here: with max damage 100, a hit at damage 99 or more
		// returns true without calling the parent.
		if(item.getItemDamage() >= item.getMaxDamage() - 1) {
			return true;
		}
		
		return super.onHitEntity(item, target, attacker);
	}
}
