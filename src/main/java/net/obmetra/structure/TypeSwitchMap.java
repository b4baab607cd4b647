/*
 * Maps the ordinal of each BlockSelector constant to a case number from 1 to 4, and leaves every
 * other ordinal at 0. Each entry is guarded, so a constant that is missing at runtime is skipped.
 */
package net.obmetra.structure;

import net.lannonia.for_.BlockSelector;

class TypeSwitchMap
{

	static final int[] switchMap = new int[BlockSelector.values().length];

	static
	{
		try
		{
			switchMap[BlockSelector.OPENING.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
			;
		}
		try
		{
			switchMap[BlockSelector.WOOD_DOOR.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
			;
		}
		try
		{
			switchMap[BlockSelector.GRATES.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
			;
		}
		try
		{
			switchMap[BlockSelector.IRON_DOOR.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
			;
		}
	}
}
