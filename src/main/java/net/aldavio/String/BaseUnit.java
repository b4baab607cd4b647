/*
 * Shared base for fixed-stat unit types. It passes the UnitType's ordinal and name to ArrowKeys
 * and turns off fall damage. It gives zero or null defaults for range, lifespan, health, armor,
 * model and sprite, which subclasses override. initialize sets body height, size and a
 * difficulty-scaled move speed, then calls updateMovement.
 */
package net.aldavio.String;

import net.raltenex.AbstractPlayer;
import net.aldavio.mob.DamageType;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;
import net.lannonia.for_.Config;

public class BaseUnit extends ArrowKeys
{
	public BaseUnit(UnitType _default)
	{
		super(_default.ordinal(), _default.name());
	}
	
	@Override public int getMaxStack(MobLiving mob, int slot)
	{
		return 1;
	}
	
	@Override public void setBodyHeight(MobLiving unit)
	{
		unit.yOffset = 0.405F;
	}
	
	@Override public void initialize(MobLiving unit)
	{
		this.setBodyHeight(unit);
		unit.setSize(0.3F, 0.6F);
		// Speed grows with difficulty: level 0 gives 0.25 and level 2 gives 0.75.
		unit.moveSpeed = 0.25F * (Config.difficulty.level + 1);
		this.updateMovement(unit);
	}
	
	@Override public float getEyeHeight(MobLiving mob)
	{
		return 0.5F;
	}
	
	@Override public float getWalkSpeed()
	{
		// Walk speed is 60% of the parent's, so a parent value of 0.1 gives 0.06.
		return super.getWalkSpeed() * 0.6F;
	}
	
	@Override public float getTileSpeed(MobLiving unit, Tile tile)
	{
		return 0.0F;
	}
	
	@Override public float getWeight(MobLiving unit)
	{
		return 0.0F;
	}
	
	@Override public boolean canTakeDamage(MobLiving unit, DamageType type)
	{
		return type == DamageType.FALL ? false : super.canTakeDamage(unit, type);
	}
	
	@Override public boolean isFireproof()
	{
		return false;
	}
	
	@Override public boolean canFly()
	{
		return true;
	}
	
	public int getAttackRange(MobLiving mob)
	{
		return 0;
	}
	
	public int getLifespan()
	{
		return 0;
	}
	
	public float clampSpeed(AbstractPlayer unit, float speed)
	{
		return speed;
	}
	
	public int getMaxHealth()
	{
		return 0;
	}
	
	public int getArmor()
	{
		return 0;
	}
	
	public String getModelName(MobLiving mob)
	{
		return null;
	}
	
	public String getSpriteName(MobLiving mob)
	{
		return null;
	}
}
