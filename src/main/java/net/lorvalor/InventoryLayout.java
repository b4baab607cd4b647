/*
 * Lays the player's inventory out inside a container and rebuilds the optional columns whenever
 * the player's inventory reports a change to the layout slot. addPlayerSlots places 27 main slots
 * and 9 hotbar slots, addSlots appends an extra 3x3 grid and a crafting 3x3 grid when the player
 * qualifies, and the recorded start indices let toggleSlot, mergeStack and the getters find each
 * group. The constructor registers the layout as an inventory listener, and close removes it.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.brironor.entity.EntityPlayer;
import net.brironor.ui.ContainerScreen;
import net.minecraft.B.xab;

public class InventoryLayout implements InventoryChangeListener
{
	private final AbstractPlayer player;
	private final ContainerBase container;
	private int slotTotal;
	private int inventoryStart = -1, extraStart = -1;
	private boolean extraRowShown = false;
	private int craftStart = -1;
	public InventoryLayout(EntityPlayer player, ContainerBase container)
	{
		this.player = (AbstractPlayer) player;
		this.container = container;
		player.inventory.listeners.add(this);
	}
	public void refresh()
	{
		addSlots();
	}
	public void adjustScreen(ContainerScreen screen)
	{
		// make room for the extra and crafting columns
		if(extraRowShown || craftStart != -1)
			screen.width += 71;
	}
	/**
	 * Resets the total to the base 36 before adding groups. The extra grid fills column by column,
	 * so i=4 lands at 205, 116. The crafting grid fills row by row, each slot limited to the craft
	 * slot limit, and is skipped when that limit is 0 or less.
	 */
	private void addSlots()
	{
		container.inventory(player.inventory);
		slotTotal = 36;
		extraRowShown = false;
		craftStart = -1;
		if(player.canUseExtraRow() || player.hasExtraRowUpgrade())
		{
			extraStart = container.slots.size();
			for(int i = 0; i < 9; i++)
			{
				Slot slot = new Slot(player.inventory, (ContainerWindow.extraSlotStart + i), 187+i/3*18,98+i%3*18);
				container.addSlot(slot);
				slot.disabled = xab.StringObject.privateObject.ÕÔ0000[36+i];
			}
			slotTotal += 9;
			extraRowShown = true;
		}
		int i = player.inventory.getCraftSlotLimit();
		if(i > 0)
		{
			craftStart = container.slots.size();
			for(int i1 = 0; i1 < 9; i1++)
				container.addSlot(new LimitedSlot(player.inventory, (ContainerWindow.craftSlotStart + i1), 187+i1%3*18, 18+i1/3*18, i));
			slotTotal += 9;
		}
		container.resetState();
	}
	/**
	 * Main rows take inventory indices 9 to 35 and the hotbar takes 0 to 8, 58 pixels below y.
	 * Disabled flags are read in adding order: 0 to 26, then 27 to 35, with 36 to 44 used by the
	 * extra grid.
	 */
	public void addPlayerSlots(int x, int y)
	{
		inventoryStart = container.slots.size();
		for(int row = 0; row < 3; row++)
			for(int col = 0; col < 9; col++)
			{
				Slot slot;
				container.addSlot(slot = new Slot(player.inventory, (col+row*9+9), x+col*18,y+row*18));
				slot.disabled = xab.StringObject.privateObject.ÕÔ0000[col+row*9];
			}
		for(int col = 0; col < 9; col++)
		{
			Slot slot;
			container.addSlot(slot = new Slot(player.inventory, (col), x+col*18,y+58));
			slot.disabled = xab.StringObject.privateObject.ÕÔ0000[27+col];
		}
	}
	/**
	 * Only slots within 36 places of inventoryStart, or 45 when the extra row is shown, toggle.
	 * The flipped flag goes to the same offset in the player's own inventory container and in the
	 * stored flags, so both views agree.
	 */
	public boolean toggleSlot(Slot slot)
	{
		int size = extraRowShown ? 45 : 36;
		if(slot.slotNumber >= inventoryStart && slot.slotNumber < inventoryStart + size)
		{
			int index = slot.slotNumber - inventoryStart;
			boolean disabled = !slot.disabled;
			player.inventoryContainer.getSlot((index+player.inventoryContainer.layout.inventoryStart)).disabled = disabled;
			xab.StringObject.privateObject.ÕÔ0000[index] = disabled;
			xab.StringObject.privateObject.ô00000();
			return true;
		}
		return false;
	}

	/**
	 * Tries the 36 main and hotbar slots first, then the extra grid only when it is shown.
	 */
	public boolean mergeStack(ItemStack stack) {
		if(container.mergeItemStack(stack, inventoryStart, inventoryStart+36, true))
			return true;
		return extraRowShown && container.mergeItemStack(stack, extraStart, extraStart+9, false);
	}
	public void close()
	{
		player.inventory.listeners.remove(this);
	}

	public int getSlotTotal() {
		return slotTotal;
	}

	/**
	 * Hotbar slots follow the 27 main slots, so an inventoryStart of 10 gives 37.
	 */
	public int getHotbarStart() {
		return inventoryStart+36-9;
	}

	public int getCraftStart() {
		return craftStart;
	}

	public int getHotbarSize() {
		return 9;
	}

	public boolean isExtraRowShown() {
		return extraRowShown;
	}

	@Override
	public void onSlotChanged(Inventory inventory, int slot, ItemStack stack) {
		if(slot == ContainerWindow.layoutSlot)
			addSlots();
	}
}
