/*
 * Container that gives each slot of a view's inventory a FilteredSlot tied to the FilterMode of
 * the same ordinal, and refreshes the view after each slot update.
 */
package net.lorvalor;

import net.brironor.block.FilterMode;
import net.raltenex.AbstractPlayer;
import net.brironor.ui.ContainerScreen;
import net.brironor.ui.InventoryView;
import net.minecraft.client.Minecraft;

public class EnumSlotPanel extends BaseContainer
{
	private InventoryView view;
	private ContainerScreen enumObject;

	public EnumSlotPanel(AbstractPlayer player, InventoryView view, ContainerScreen o)
	{
		super(view.inventory, player, o);
		enumObject = o;		
		this.view = view;
	}
	@Override
	protected void addSlots(ContainerWindow window) 
	{
		// The inventory must have no more slots than FilterMode has constants, or values()[i]
		// throws.
		for(int i = 0; i < inventory.getSizeInventory(); i++)
			addSlot(new FilteredSlot(inventory, i, FilterMode.values()[i]));
	}
	@Override
	public void updateSlots(Minecraft minecraft)
	{
		super.updateSlots(minecraft);
		view.refresh();
	}
}
