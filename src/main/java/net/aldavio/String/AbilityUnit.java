package net.aldavio.String;

import net.raltenex.MobLiving;

/**
 * A unit kind whose abilities come from the implants it carries. The plain kind has none.
 */
public class AbilityUnit extends ArrowKeys
{
	public AbilityUnit(int id, String name)
	{
		super(id, name);
	}

	/** Applies the implants' abilities once per tick; slot is the tick's inventory slot. */
	public void tickAbilities(MobLiving unit, int slot)
	{
	}

	/** How many implants the unit carries. */
	public int getAbilityCount(MobLiving mob)
	{
		return 0;
	}

	public boolean hasAnyAbility(MobLiving mob)
	{
		return this.getAbilityCount(mob) > 0;
	}
}
