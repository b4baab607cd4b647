/*
 * Defines a vampire unit on ArrowKeys that cannot burn, is water safe, has bonus 10 and gets
 * faster with age when it is a player. Attacks are limited to units under age 18 on a non-remote
 * world against a live target, and feeding needs age 4 or more.
 */
package net.aldavio.String;

import net.minecraft.B.xab;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;

public class VampireUnit extends ArrowKeys
{
	private static String[] names;
	
	public VampireUnit()
	{
		super(UnitType.VAMPIRE.ordinal(), names[0]);
	}

	@Override public float getSpeedMultiplier(MobLiving unit)
	{
		if(unit instanceof AbstractPlayer)
		{
			AbstractPlayer player = (AbstractPlayer)unit;
			
			// Age above 15 gives 1.3, above 10 gives 1.2, above 5 gives 1.1, and otherwise 0.8.
			if(player.age > 15)
				return 1.3F;
			else if(player.age > 10)
				return 1.2F;
			else if(player.age > 5)
				return 1.1F;
			return 0.8F;
		}
		
		return super.getSpeedMultiplier(unit);
	}
	
	@Override public boolean canCollide(MobLiving unit)
	{
		return true;
	}
	
	@Override public boolean isBurnable()
	{
		return false;
	}
	
	@Override public boolean canAttackEntity(MobLiving unit, MobLiving target)
	{
		return unit.age < 18 && !unit.world.isRemote && target != xab.StringObject.ôÔ0000 && target.isEntityAlive();
	}
	
	@Override public boolean canFeed(MobLiving unit)
	{
		return ((AbstractPlayer)unit).age >= 4;
	}
	
	@Override public boolean isWaterSafe()
	{
		return true;
	}
	
	@Override public int getAbilityBonus(MobLiving mob)
	{
		return 10;
	}
	
	private static void loadNames()
	{
		names = new String[] {"Vampire"};
	}
	
	static
	{
		loadNames();
	}
}
