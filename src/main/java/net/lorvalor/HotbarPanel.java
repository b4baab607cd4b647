/*
 * Container whose first slot is a plain Slot and whose other inventory indices each get a
 * LimitedSlot capped at 64.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;

public class HotbarPanel extends BaseContainer
{
	public HotbarPanel(Inventory inventory, AbstractPlayer player, ContainerListener listener)
	{
		super(inventory, player, listener);
	}
	@Override
	protected void addSlots(ContainerWindow window)
	{
		addSlot(new Slot(inventory, 0, 0, 0));
		for(int i = 1; i < inventory.getSizeInventory(); i++)
			addSlot(new LimitedSlot(inventory, i, 0, 0, 64));
	}
}
