/*
 * A one-item slot that accepts a supported stack only while the player of its ContainerWindow can
 * toggle and is ready; the inventory must be a ContainerWindow or the constructor throws.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class ToggleSlot extends Slot
{
    private final EntityPlayer activeState;

    public ToggleSlot(Inventory inventory, int slotIndex, int x, int y)
    {
        super(inventory, slotIndex, x, y);
        this.activeState = ((ContainerWindow)inventory).player;
    }

    @Override
    public int getItemStackLimit()
    {
        return 1;
    }

    @Override
    public boolean canPlace(ItemStack stack)
    {
        return stack.isSupported() && this.activeState.canToggle() && this.activeState.isReady();
    }
}
