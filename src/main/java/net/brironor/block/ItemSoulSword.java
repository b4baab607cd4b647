/*
 * Soul sword whose damage is a material-based value plus a stored attack bonus, enchantment and
 * soul count. It mines only obsidian at speed, wears on hits and block breaks, and blocks on
 * right-click. Its tooltip recomputes attack through getAttackDamage for the player held in
 * GameSettings. Several behaviours change when this item's blockId matches SOUL, ENCHANTED_SOUL or
 * SOUL_RUNE.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.brironor.mob.Entity;
import net.brironor.mob.DamageSource;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;
import net.lannonia.for_.ItemUseAnimation;
import net.lannolor.feature.World;
import net.minecraft.client.GameSettings;

public class ItemSoulSword extends ItemSwordBase {
	private int baseDamage;
	public ToolMaterial material;
	private static String[] tooltipStrings;

	static {
		initStrings();
	}

	public ItemSoulSword(int id, ToolMaterial material) {
		super(id);
		this.maxStackSize = 1;
		this.setHarvestLevel(material.getHarvestLevel());
		// For example, a material damage bonus of 3 gives 4 + 3 * 2 = 10.
		this.baseDamage = 4 + material.getDamageBonus() * 2;
		this.material = material;
	}

	@Override
	public float getDestroySpeed(ItemStack item, Tile block) {
		// Obsidian breaks at 15.0; every other block at 1.5.
		return block.id != Tile.OBSIDIAN.id ? 1.5f : 15.0f;
	}

	/**
	 * Each hit costs 1 durability and each broken block costs 2.
	 */
	@Override
	public boolean onHitEntity(ItemStack item, MobLiving target, MobLiving attacker) {
		item.damageItem(1, attacker);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack item, int x, int y, int z, int side, MobLiving attacker) {
		item.damageItem(2, attacker);
		return true;
	}

	@Override
	public int getAttackDamage(ItemStack item, EntityPlayer player, Entity source) {
		// Worked example: base 10, stored attack power 2.6 rounding to 3, a SOUL_LEECH level and 2
		// collected souls give 10 + 3 + 1 + 2 = 16.
		int r = this.baseDamage + Math.round(item.getFloat(EnderCrystal.ATTACK_POWER.key, 0.0f));
		if (this.getEnchantmentLevel(EnderCrystal.SOUL_LEECH, item) > 0L) {
			++r;
		}
		
		// Collected souls add to the damage
		if (item.isItem(Item.SOUL)) {
			r += item.getInt(tooltipStrings[0], 0);
		}
		
		return r;
	}

	/**
	 * In water, a sword whose blockId is SOUL_RUNE's reports hardness 0.1 and relative hardness
	 * 3.0; otherwise both come from the parent.
	 */
	@Override
	public float getBlockHardness(ItemStack item, AbstractPlayer player, DamageSource lance) {
		if (player.isInWater() && this.blockId == SOUL_RUNE.blockId) {
			return 0.1f;
		}
		return super.getBlockHardness(item, player, lance);
	}

	@Override
	public float getPlayerRelativeHardness(ItemStack item, AbstractPlayer player, DamageSource lance, int ignored) {
		if (player.isInWater() && this.blockId == SOUL_RUNE.blockId) {
			return 3.0f;
		}
		return super.getPlayerRelativeHardness(item, player, lance, ignored);
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public ItemUseAnimation getItemUseAnimation(ItemStack item) {
		return ItemUseAnimation.BLOCK;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack item) {
		return 72000;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack item, World world, AbstractPlayer player) {
		player.setItemInUse(item, this.getMaxItemUseDuration(item));
		return item;
	}

	@Override
	public boolean canHarvestBlock(Tile block) {
		return block.id == Tile.OBSIDIAN.id;
	}

	/**
	 * Items whose blockId is ENCHANTED_SOUL's or SOUL's can always be enchanted, and they also get
	 * their own fixed map colors.
	 */
	@Override
	public boolean isEnchantable(ItemStack item) {
		if (this.blockId == ENCHANTED_SOUL.blockId || this.blockId == SOUL.blockId) {
			return true;
		}
		return super.isEnchantable(item);
	}

	@Override
	public int getMapColor(ItemStack item) {
		if (this.blockId == ENCHANTED_SOUL.blockId) {
			return 13385599;
		}
		if (this.blockId == SOUL.blockId) {
			return 11106900;
		}
		return super.getMapColor(item);
	}

	@Override
	public void appendDescription(ItemStack item, StringBuilder tooltip) {
		// source is null here, so getAttackDamage must not depend on it for the tooltip value.
		int strength = getAttackDamage(item, (EntityPlayer)GameSettings.instance.ôÔ0000, null);
		int power = 0;
		if (item.isItem(Item.SOUL)) {
			// Reads the same "@power" tag as the soul count, so for a SOUL item the bracketed
			// bonus equals its collected souls.
			power += item.getInt(tooltipStrings[1], 0);
		}
		
		tooltip.append(tooltipStrings[2]).append(this.getColorCode()).append(strength);
		// The bracketed bonus is shown only when positive.
		if (power > 0) {
			tooltip.append(tooltipStrings[3]).append(power).append(tooltipStrings[4]);
		}
		
		tooltip.append(tooltipStrings[5]);
		super.appendDescription(item, tooltip);
		
		// strength is reused here to hold the soul count shown out of 5, followed by the kill and
		// owner-death soul rules.
		if (item.isItem(Item.SOUL)) {
			strength = item.getInt(tooltipStrings[6], 0);
			tooltip.append(tooltipStrings[7]).append(this.getSoulColorCode()).append(strength).append(tooltipStrings[8]).append(tooltipStrings[9]);
			tooltip.append(tooltipStrings[10]).append(this.getColorCode()).append(tooltipStrings[11]);
			tooltip.append(tooltipStrings[12]).append(this.getColorCode()).append(tooltipStrings[13]);
		}
	}

	/**
	 * Example: an IRON sword yields 5 SOUL_FRAGMENT; a SOUL sword of the same material yields 5 *
	 * 6 = 30.
	 */
	@Override
	public ItemStack getSpecialItem(ItemStack item) {
		int count = 0;

		if (this.material == ToolMaterial.WOOD) {
			count = 2;
		} else if (this.material == ToolMaterial.STONE) {
			count = 3;
		} else if (this.material == ToolMaterial.IRON) {
			count = 5;
		} else if (this.material == ToolMaterial.DIAMOND) {
			count = 10;
		}

		if (this.blockId == SOUL.blockId) {
			count *= 6;
		}

		// A sword holding any collected souls yields nothing, whatever its material.
		if (getSoulsCollected(item) > 0) {
			return null;
		}
		
		// Materials other than the four listed leave count at 0 and also yield nothing.
		if (count > 0) {
			return new ItemStack(Item.SOUL_FRAGMENT, count);
		}
		
		return null;
	}

	@Override
	public boolean canPlaceCrystal(ItemStack tool, ItemStack add, EnderCrystal crystal) {
		// A combinable crystal accepts a slot168 item; SOUL_LEECH needs a LEECH_ITEM stack of
		// exactly 1000, and the tool must not be one of the five listed items.
		if (crystal.isCombinable() && add.isItem(Item.slot168)) {
			return true;
		} else if (crystal == EnderCrystal.SOUL_LEECH && add.isItem(Item.LEECH_ITEM) && add.stackSize == 1000 && !tool.isItem(Item.LEECH_ITEM, Item.slot175, Item.slot190, Item.SOUL_ESSENCE, Item.slot210)) {
			return true;
		}
		return false;
	}

	@Override
	public MiningSpeed getMiningSpeedType(ItemStack item) {
		if (this.blockId == ENCHANTED_SOUL.blockId) {
			return MiningSpeed.SWORD;
		}
		return super.getMiningSpeedType(item);
	}

	/**
	 * SOUL, LEECH_ITEM and slot175 items can never be repaired; every other item can be repaired
	 * with any facet.
	 */
	@Override
	public boolean canRepair(ItemStack item, ItemStack facet) {
		return !item.isItem(Item.SOUL, Item.LEECH_ITEM, Item.slot175);
	}
	
	private static void initStrings() {
		tooltipStrings = new String[] {"@power", "@power", "Атака: ", " (+", ")", "\n", "@power", "Собрано душ: ", "/5", "\n", "Убийство игрока: ", "+1 душа\n", "Смерть владельца: ", "-5 душ\n"};
	}
}
