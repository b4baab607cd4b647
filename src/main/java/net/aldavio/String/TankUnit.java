/*
 * Defines a slow, long-range tank on BaseUnit with half speed, range 6, bonus 60, lifespan 3000
 * and health 80. A static block loads the names at class load. The sprite lookup also sets the
 * mob's idle or moving animation index and picks a sprite by variant.
 */
package net.aldavio.String;

import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.brironor.render.model.Animation.AttributeKeys;

public class TankUnit extends BaseUnit
{
	private static String[] names;
	
	public TankUnit()
	{
		super(UnitType.TANK);
	}

	@Override public float getSpeedMultiplier(MobLiving unit)
	{
		return 0.5F;
	}
	
	@Override public int getAttackRange(MobLiving mob)
	{
		return 6;
	}
	
	@Override public int getAbilityBonus(MobLiving mob)
	{
		return 60;
	}
	
	@Override public int getLifespan()
	{
		return 3000;
	}
	
	@Override public int getMaxHealth()
	{
		return 80;
	}
	
	@Override public float clampSpeed(AbstractPlayer unit, float speed)
	{
		// The limits are uneven: speed above 20 returns 20 and below -40 returns -40, so reverse
		// can reach twice the forward limit.
		if(speed > 20.0f)
			return 20.0f;
		else if(speed < -40.0f)
			return -40.0f;
		return speed;
	}
	
	@Override public String getModelName(MobLiving mob)
	{
		return names[0];
	}
	
	@Override public String getSpriteName(MobLiving mob)
	{
		if(Math.abs(mob.prevPosX - mob.posX) < 0.01 && Math.abs(mob.prevPosZ - mob.posZ) < 0.01)
	        mob.tapeIndex = AttributeKeys.IDLE.ordinal();
	    else
	        mob.tapeIndex = AttributeKeys.MOVING.ordinal();
		
		return ((AbstractPlayer)mob).variant == 0 ? names[1] : names[2];
	}
	
	private static void loadNames()
	{
		names = new String[] {"step.track", "tank", "23f/future_tank"};
	}
	
	static
	{
		loadNames();
	}
}
