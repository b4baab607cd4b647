/*
 * Container over an item stack used as an inventory, where the item names a slot class for each
 * index and the panel builds that slot reflectively.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.ui.Screen;
import net.brironor.ui.ContainerScreen;
import net.minecraft.client.Minecraft;

public class ReflectiveSlotPanel extends BaseContainer 
{
	private final ItemStack slotSource;
	public ReflectiveSlotPanel(ItemStack source, EntityPlayer player, ContainerListener listener)
	{
		super(source, player, listener);
		slotSource = source;
	}
	@Override
	protected void addSlots(ContainerWindow window) 
	{
		ItemStack stack = (ItemStack) inventory;
		for(int i = 0; i < inventory.getSizeInventory(); i++)
		{
			// the item names the slot class for each index
			Class slotClass = stack.getItem().getSlotClassFor(stack, i);
			try
			{
				// The class needs a public (Inventory, int) constructor. Any failure, including a
				// null class, is printed, and that index gets no slot.
				addSlot((Slot)slotClass.getConstructor(Inventory.class, int.class).newInstance(inventory, Integer.valueOf(i)));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void updateSlots(Minecraft minecraft) 
	{
		// The base update is not called. When nothing is held, or the held item no longer matches
		// the source stack, ØOO000 is called on minecraft.ôÔ0000.
		if(minecraft.ôÔ0000.getCurrentEquippedItem() == null || !minecraft.ôÔ0000.getCurrentEquippedItem().isItemEqual(slotSource))
			minecraft.ôÔ0000.ØOO000();
	}
	public void setObject(ContainerScreen object)
	{
	}
	public void setObject(Screen object)
	{
	}
}
