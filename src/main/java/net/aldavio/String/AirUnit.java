/*
 * Gives an air unit fixed stats over BaseUnit: double speed, range 2, bonus 30, lifespan 6000,
 * health 80 and armor 20. A static block fills the names table when the class loads, so it is
 * ready before any lookup. Model and sprite lookups read that table, and the sprite lookup also
 * sets the mob's animation index.
 */
package net.aldavio.String;

import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.brironor.render.model.Animation.AttributeKeys;

public class AirUnit extends BaseUnit
{
	private static String[] names;
	
	public AirUnit()
	{
		super(UnitType.AIR);
	}

	@Override public float getSpeedMultiplier(MobLiving unit)
	{
		return 2;
	}
	
	@Override public int getAttackRange(MobLiving mob)
	{
		return 2;
	}
	
	@Override public int getAbilityBonus(MobLiving mob)
	{
		return 30;
	}
	
	@Override public int getLifespan()
	{
		return 6000;
	}
	
	@Override public int getMaxHealth()
	{
		return 80;
	}
	
	@Override public int getArmor()
	{
		return 20;
	}
	
	@Override public float clampSpeed(AbstractPlayer unit, float speed)
	{
		// Speed is held within -10 to 10, so 12.5 returns 10 and -15 returns -10.
		if(speed > 10.0f)
			return 10.0f;
		else if(speed < -10.0f)
			return -10.0f;
		return speed;
	}
	
	@Override public String getModelName(MobLiving mob)
	{
		return names[0];
	}
	
	@Override public String getSpriteName(MobLiving mob)
	{
		// The mob counts as idle when it has moved less than 0.01 on both X and Z since its
		// previous position.
		if(Math.abs(mob.prevPosX - mob.posX) < 0.01 && Math.abs(mob.prevPosZ - mob.posZ) < 0.01)
	        mob.tapeIndex = AttributeKeys.IDLE.ordinal();
	    else
	        mob.tapeIndex = AttributeKeys.MOVING.ordinal();
		
		return ((AbstractPlayer)mob).variant == 0 ? names[1] : names[2];
	}
	
	private static void loadNames()
	{
		names = new String[] {"step.plane", "23f/fly", "23f/future_plane"};
	}
	
	static
	{
		loadNames();
	}
}
