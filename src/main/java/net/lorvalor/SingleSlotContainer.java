/*
 * Replaces the default slot setup with one LimitedSlot2 on inventory index 0, so the extra and
 * crafting slot hooks are not called.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;

/**
 * Container with a single custom slot
 *
 */
public class SingleSlotContainer extends FixedSlotContainer
{
    public SingleSlotContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener)
    {
        super(inventory, player, listener);
    }

    @Override
    protected void addCustomSlots()
    {
        addSlot(new LimitedSlot2(inventory, 0, 0, 0));
    }
}
