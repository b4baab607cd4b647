/*
 * Defines a cyborg unit whose abilities come from AbilityItem stacks in a player's inventory;
 * non-player mobs get no ability values. Most checks read one slot through abilityValue, which
 * returns NO_VALUE when that slot holds no AbilityItem, and treat any other value as the ability
 * being present. Speed and bonus instead combine values across several slots, and tickAbilities
 * ticks every ability stack on each call. The ability count comes from the armor and hand stacks'
 * effect values, falling back to stored energy, which canPlaceItem can set from an energy block.
 */
package net.aldavio.String;

import net.minecraft.B.xab;
import net.aldavio.item.AbilityItem;
import net.aldavio.item.AbilityItem.AbilityType;
import net.obmetra.item.Blocks;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.aldavio.mob.DamageType;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;

public class CyborgUnit extends AbilityUnit
{
	private static String[] names;
	
	public CyborgUnit()
	{
		super(UnitType.CYBORG.ordinal(), names[0]);
	}
	
	/**
	 * Casts without checking, so callers test the slot with hasAbility first.
	 */
	private AbilityItem getAbilityAt(AbstractPlayer player, int slot)
	{
		return (AbilityItem)player.inventory.mainInventory[slot].getItem();
	}
	
	private boolean hasAbility(ItemStack stack)
	{
		return stack != null && stack.getItem() instanceof AbilityItem;
	}
	
	/**
	 * slot indexes mainInventory directly, so it must lie within that array.
	 */
	public float abilityValue(MobLiving unit, int slot, int data, AbilityType type)
	{
		if(!(unit instanceof AbstractPlayer))
			return AbilityItem.NO_VALUE;
		AbstractPlayer player = (AbstractPlayer)unit;
		
		if(!hasAbility(player.inventory.mainInventory[slot]))
			return AbilityItem.NO_VALUE;
		
		return ((AbilityItem)player.inventory.mainInventory[slot].getItem()).getValue(player, slot, data, type);
	}
	
	@Override public void tickAbilities(MobLiving unit, int slot)
	{
		if(!(unit instanceof AbstractPlayer))
			return;
		AbstractPlayer player = (AbstractPlayer)unit;
		
		for(int i = 0; i < player.inventory.mainInventory.length; i++)
		{
			if(!hasAbility(player.inventory.mainInventory[i]))
				continue;
			
			getAbilityAt(player, i).onTick(player, i, slot);
		}
	}
	
	@Override public int getAbilityCount(MobLiving mob)
	{
		return countAbilities(mob);
	}
	
	/**
	 * Sums the effect values of armor slot 2 and main slot 1, counting a missing or disabled stack
	 * as 0. With both stacks missing it returns -1, and with a sum of 0 it returns the unit's
	 * energy. For example, an armor effect of 3 and a disabled hand stack give 3.
	 */
	private int countAbilities(MobLiving unit)
	{
		if(!(unit instanceof AbstractPlayer))
			return 0;
		AbstractPlayer player = (AbstractPlayer)unit;
		ItemStack armor = player.inventory.armorInventory[2];
		ItemStack hand = player.inventory.mainInventory[1];
		
		if(armor == null && hand == null)
			return -1;
		
		int armeff = armor == null || !armor.isEnabled() ? 0 : armor.getEffectValue(player.world);
		int itemeff = hand == null || !hand.isEnabled() ? 0 : hand.getEffectValue(player.world);
		
		if(armeff + itemeff == 0)
			return unit.energy;
		return armeff + itemeff;
	}
	
	@Override public float getSpeedMultiplier(MobLiving unit)
	{
		float current = super.getSpeedMultiplier(unit);
		
		if(unit instanceof AbstractPlayer)
		{
			AbstractPlayer player = (AbstractPlayer)unit;
			
			// Only the first four main slots affect speed. Each present value multiplies the
			// parent's factor, so 1.0 with values 1.5 and 2 gives 3.0.
			for(int i = 0; i < 4; i++)
			{
				if(!hasAbility(player.inventory.mainInventory[i]))
					continue;
				
				AbilityItem item = getAbilityAt(player, i);
				float value = item.getValue(player, i, 0, AbilityType.SPEED);
				
				if(value != AbilityItem.NO_VALUE)
					current *= value;
			}
		}
		
		return current;
	}
	
	@Override public boolean hasAnyAbility(MobLiving mob)
	{
		// The -1 for no stacks and a zero or negative energy fallback both count as having no
		// ability.
		return countAbilities(mob) > 0;
	}
	
	@Override public float getTileSpeed(MobLiving unit, Tile tile)
	{
		if(unit instanceof AbstractPlayer)
		{
			float result = abilityValue(unit, AbilityItem.SLOT_LEGS, 0, AbilityType.DIG_SPEED);
			
			if(result != AbilityItem.NO_VALUE)
				return result;
		}
		
		return 1.0F;
	}
	
	@Override public boolean canAttack(MobLiving mob)
	{
		return abilityValue(mob, AbilityItem.SLOT_HEAD, 0, AbilityType.ATTACK) != AbilityItem.NO_VALUE;
	}
	
	@Override public boolean canSwim(MobLiving unit)
	{
		return unit.isSwimming();
	}
	
	@Override public boolean canSprint(MobLiving unit)
	{
		if(unit.isSneaking())
			return false;
		return abilityValue(unit, AbilityItem.SLOT_FEET, 0, AbilityType.SPRINT) != AbilityItem.NO_VALUE;
	}
	
	@Override public boolean canAttackEntity(MobLiving mob, MobLiving target)
	{
		// Refuses on a remote world, for that target constant, or for a dead target before asking
		// the hand slot.
		if(mob.world.isRemote || target == xab.StringObject.ôÔ0000 || !target.isEntityAlive())
			return false;
		return abilityValue(mob, AbilityItem.SLOT_HAND, 0, AbilityType.TARGET) != AbilityItem.NO_VALUE;
	}
	
	@Override public boolean canBeTargeted(MobLiving mob)
	{
		return abilityValue(mob, AbilityItem.SLOT_HAND, 0, AbilityType.TARGETED) != AbilityItem.NO_VALUE;
	}
	
	@Override public int getAbilityBonus(MobLiving mob)
	{
		int bonus = 0;
		
		if(mob instanceof AbstractPlayer)
		{
			AbstractPlayer unit = (AbstractPlayer)mob;
			
			for(int i = 0; i < unit.inventory.mainInventory.length; i++)
			{
				if(!hasAbility(unit.inventory.mainInventory[i]))
					continue;
				
				AbilityItem item = getAbilityAt(unit, i);
				// The stack's damage is passed as data. Because += truncates to int at each step,
				// values 2.7 then 1.6 give 2 and then 3.
				float value = item.getValue(unit, i, unit.inventory.mainInventory[i].getDamage(), AbilityType.BONUS);
				
				if(value != AbilityItem.NO_VALUE)
					bonus += value;
			}
		}
		
		return bonus;
	}
	
	@Override public boolean canPlaceItem(MobLiving mob, int slot, ItemStack stack)
	{
		// Only slot 64 accepts an energy block, and only with damage up to 100. It sets energy to
		// -(damage + 100); for example, damage 20 gives -120 and damage 100 gives -200.
		if(slot == 64 && stack != null && stack.itemId == Blocks.energyBlock.blockId && stack.getDamage() <= 100)
		{
			mob.energy = -1 * stack.getDamage() - 100;
			return true;
		}
		
		return false;
	}
	
	@Override public int getFoodBonus(MobLiving unit)
	{
		float value = abilityValue(unit, AbilityItem.SLOT_HAND, 0, AbilityType.FOOD);
		// Fractional food values are truncated toward zero by the cast.
		return value == AbilityItem.NO_VALUE ? 0 : (int)value;
	}
	
	@Override public double getStepSize(MobLiving mob)
	{
		float value = abilityValue(mob, AbilityItem.SLOT_LEGS, 0, AbilityType.STEP);
		return super.getStepSize(mob) + (value == AbilityItem.NO_VALUE ? 0 : value);
	}
	
	@Override public float getWeight(MobLiving unit)
	{
		return 1.0f;
	}
	
	@Override public boolean canTakeDamage(MobLiving unit, DamageType type)
	{
		if(type == DamageType.FALL)
		{
			float value = abilityValue(unit, AbilityItem.SLOT_FEET, 0, AbilityType.DAMAGE);
			// Fall damage applies when the feet slot has no value or a positive one; a value of 0
			// or below makes the unit immune.
			return value == AbilityItem.NO_VALUE || value > 0;
		}
		
		return super.canTakeDamage(unit, type);
	}
	
	private static void loadNames()
	{
		names = new String[] {"T800"};
	}
	
	static
	{
		loadNames();
	}
}
