/*
 * Defines an amphibious unit on ArrowKeys whose speed for players depends on age, water and
 * sprinting; other mobs get the parent's speed. It refuses drowning effects and cuts sight range
 * to a tenth of the parent's. It checks for blocking boxes only when no heightmap is used. The
 * static block fills names at class load, and the constructor relies on that for names[0].
 */
package net.aldavio.String;

import net.A.effect.EffectType;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;
import net.raltenex.MobLiving;
import net.brironor.util.AxisAlignedBB;

public class AmphibiousUnit extends ArrowKeys
{
	private static String[] names;
	
	public AmphibiousUnit()
	{
		super(UnitType.AMPHIBIOUS.ordinal(), names[0]);
	}

	@Override public float getSpeedMultiplier(MobLiving unit)
	{
		if(unit instanceof AbstractPlayer)
		{
			AbstractPlayer player = (AbstractPlayer)unit;
			
			float multiplier = 1;
			
			// Age picks a base factor, then water and sprinting multiply it. Age 12, in water and
			// sprinting, gives 0.9 × 1.6 × 1.4 = 2.016, while age 1 on land without sprinting
			// gives 0.5.
			if(player.age < 2)
				multiplier *= 0.5F;
			else if(player.age < 10)
				multiplier *= 0.7F;
			else if(player.age < 15)
				multiplier *= 0.9F;
			else
				multiplier *= 0.95F;
			
			if(player.isInWater())
				multiplier *= 1.6F;
			
			if(player.isSprinting())
				multiplier *= player.isInWater() ? 1.4F : 1.2F;
			
			return multiplier;
		}
		
		return super.getSpeedMultiplier(unit);
	}
	
	@Override public boolean canSwim(MobLiving unit)
	{
		return unit.isSwimming();
	}
	
	@Override public boolean canSprint(MobLiving unit)
	{
		// Sprinting can start only past age 10 and only when the unit is neither sprinting nor
		// sneaking already.
		return unit.age > 10 && !unit.isSprinting() && !unit.isSneaking();
	}
	
	@Override public boolean canCollide(MobLiving unit)
	{
		return true;
	}
	
	@Override public boolean isPassive()
	{
		return false;
	}
	
	@Override public boolean prefersWater(MobLiving unit)
	{
		return unit.isInWater();
	}
	
	@Override public double getDragFactor(MobLiving unit)
	{
		return 0.9;
	}
	
	@Override public double getJumpHeight(MobLiving unit)
	{
		return 0.03999999910593033 * 2.0;
	}
	
	@Override public boolean isWaterSafe()
	{
		return true;
	}
	
	@Override public boolean isSpaceClear(MobLiving unit, boolean heightmap)
	{
		if(heightmap)
			return true;
		
		// The box is unit.width across on X and Z, centred on the unit, and one unit tall from its
		// feet.
		AxisAlignedBB area = AxisAlignedBB.getBoundingBox(unit.posX - unit.width / 2.0F, unit.posY, unit.posZ - unit.width / 2.0F, unit.posX + unit.width / 2.0F, unit.posY + 1.0, unit.posZ + unit.width / 2.0F);
        
        return unit.world.getCollidingBoundingBoxes(unit, area).isEmpty();
	}
	
	@Override public float getSightRange(MobLiving unit)
	{
		return super.getSightRange(unit) * 0.1F;
	}
	
	@Override public boolean canApplyEffect(MobLiving unit, EffectType effect)
	{
		switch(effect)
		{
		case DROWNING:
			return false;
		default:
			return super.canApplyEffect(unit, effect);
		}
	}
	
	@Override public float getWeight(MobLiving unit)
	{
		return 0.5f;
	}
	
	@Override public void updateMovement(MobLiving unit)
	{
		// Movement updates are skipped while a ChatSender's movement marks it as flying.
		if(!(unit instanceof ChatSender) || !((ChatSender)unit).movement.flying)
			super.updateMovement(unit);
	}
	
	private static void loadNames()
	{
		names = new String[] {"Amfibia"};
	}
	
	static
	{
		loadNames();
	}
}
