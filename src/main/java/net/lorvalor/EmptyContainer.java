/*
 * A container with no slots that lets any player interact and whose shift-click transfer never
 * moves anything, returning null.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class EmptyContainer extends ContainerBase
{
    public EmptyContainer(Inventory inventory)
    {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player)
    {
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(int slotIndex)
    {
        return null;
    }
}
