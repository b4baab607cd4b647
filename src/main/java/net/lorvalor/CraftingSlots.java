/*
 * A fixed 13-slot inventory backed by one array, where slot numbers index the array directly, so
 * any number outside 0 to 12 throws. Stacks are capped at 64, any player may use it, and
 * markDirty, openInventory and closeInventory do nothing.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;

public class CraftingSlots implements Inventory 
{
	private ItemStack[] craftStacks = new ItemStack[13];
	private static String[] labels;

	@Override
	public int getSizeInventory() 
	{
		return craftStacks.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		return craftStacks[slot];
	}

	/**
	 * Returns null for an empty slot. When amount covers the whole stack, the stack itself is
	 * returned and the slot cleared. Otherwise splitStack takes amount off, so 10 items with
	 * amount 4 returns 4 and leaves 6.
	 */
	@Override
	public ItemStack decrStackSize(int slot, int amount)
	{
		if (craftStacks[slot] != null)
		{
			ItemStack itemstack;

			if (craftStacks[slot].stackSize <= amount)
			{
				itemstack = craftStacks[slot];
				craftStacks[slot] = null;
				markDirty();
				return itemstack;
			}
			itemstack = craftStacks[slot].splitStack(amount);
			if (craftStacks[slot].stackSize == 0)
				craftStacks[slot] = null;
			markDirty();
			return itemstack;
		}
		return null;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		craftStacks[slot] = stack;
	}

	@Override
	public String getName()
	{
		return labels[0];
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 64;
	}

	@Override
	public void markDirty()
	{
	}

	@Override
	public boolean isUsableByPlayer(AbstractPlayer player)
	{
		return true;
	}

	@Override
	public void openInventory() 
	{
	}

	@Override
	public void closeInventory() 
	{
	}
	static 
	{
		initLabels();
	}
	private static void initLabels() 
	{
		labels = new String[]{"Express"};
	}
}
