/*
 * A 32-slot inventory split into two arrays of slotCount stacks each, where each method maps low
 * indices to leftStacks and high ones to rightStacks. Stacks are capped at 256, and markDirty,
 * openInventory and closeInventory do nothing.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;

public class SlotStorage implements Inventory 
{
	/**
	 * Read as each instance is built, so every instance gets the static block's 16 unless the
	 * value is changed first. Array sizes stay fixed per instance afterward.
	 */
	public static int slotCount;
	private Slot[] inputSlots = new Slot[slotCount], outputSlots = new Slot[slotCount];
	private ItemStack[] leftStacks = new ItemStack[slotCount], rightStacks = new ItemStack[slotCount];
	private static String[] labels;

	/**
	 * The first slot array takes indices 0 to 15 and the second 16 to 31, matching the index
	 * mapping.
	 */
	public SlotStorage()
	{
		for(int i = 0; i < inputSlots.length; i++)
		{
			inputSlots[i] = new Slot(this, i, 0, 0);
			outputSlots[i] = new Slot(this, inputSlots.length+i, 0, 0);
		}
	}	
	@Override
	public int getSizeInventory()
	{
		return rightStacks.length*2;
	}

	/**
	 * With 16 per side, slot 20 reads rightStacks[4], and slots at 32 or above throw.
	 */
	@Override
	public ItemStack getStackInSlot(int slot)
	{
		if(slot < leftStacks.length)
			return leftStacks[slot];
		return rightStacks[slot-leftStacks.length];
	}

	@Override
	public ItemStack decrStackSize(int slot, int amount)
	{
		// Indices below 16 use leftStacks. Indices 16..31 use rightStacks at slot minus 16.
		ItemStack[] stacks = leftStacks;
		if (slot >= leftStacks.length)
		{
			stacks = rightStacks;
			slot -= leftStacks.length;
		}
		if (stacks[slot] != null)
		{
			ItemStack itemstack;

			if (stacks[slot].stackSize <= amount)
			{
				itemstack = stacks[slot];
				stacks[slot] = null;
				markDirty();
				return itemstack;
			}
			itemstack = stacks[slot].splitStack(amount);
			if (stacks[slot].stackSize == 0)
				stacks[slot] = null;
			markDirty();
			return itemstack;
		}
		return null;
	}

	/**
	 * Stores without calling markDirty, using the same split as getStackInSlot.
	 */
	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		if(slot < leftStacks.length)
			leftStacks[slot] = stack;
		else
			rightStacks[slot-leftStacks.length] = stack;
	}
	@Override
	public String getName()
	{
		return labels[0];
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 256;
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
	public void openInventory() {}
	@Override
	public void closeInventory() {}
	private static void initLabels()
	{
		labels = new String[] {"Trade"};
	}
	static
	{
		initLabels();
		slotCount = 16;
	}
}
