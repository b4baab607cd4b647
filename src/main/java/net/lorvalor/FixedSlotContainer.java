/*
 * Base for containers whose own slots sit before the player's, with the player slot range starting
 * at the inventory size read at construction. addSlots first runs addCustomSlots, which by default
 * calls the addExtraSlots and addCraftingSlots hooks, then walks the inventory indices.
 * Shift-click moves stacks across the playerSlotStart boundary and lets the source slot react
 * through onPutStack, while checkWorldChanged watches the client's current item.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.minecraft.client.Minecraft;

/**
 * Container with fixed slots
 *
 */
public abstract class FixedSlotContainer extends BaseContainer
{
    /**
     * Holds the first current item seen by checkWorldChanged; it is set once and not updated
     * afterwards.
     */
    private ItemStack lastSeenState = null;
    private final int playerSlotStart;

    public FixedSlotContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener)
    {
        super(inventory, player, listener);
        playerSlotStart = inventory.getSizeInventory();
    }

    protected void addCustomSlots()
    {
        addExtraSlots();
        addCraftingSlots();
    }

    /** Adds slots of the source inventory beyond the first; none by default. */
    protected void addExtraSlots()
    {
    }

    /** Adds the crafting slots; none by default. */
    protected void addCraftingSlots()
    {
    }

    /**
     * Initialize the items. First calls addCustomSlots, then adds a slot for each inventory index from playerSlotStart on
     */
    @Override
    protected final void addSlots(ContainerWindow window)
    {
        addCustomSlots();

        for (int index = 0; index < inventory.getSizeInventory(); ++index)
        {
            if (index >= playerSlotStart)
            {
                super.addSlot(new OutputSlot2(inventory, index, 0, 0));
            }
        }
    }

    @Override
    public final void checkWorldChanged(Minecraft minecraft)
    {
        if (lastSeenState == null)
        {
            lastSeenState = minecraft.ôÔ0000.getCurrentItem();
        }
        else if (minecraft.ôÔ0000.getCurrentItem() != lastSeenState)
        {
            minecraft.ôÔ0000.resetCurrentPath();
        }
    }

    @Override
    public ItemStack transferStackInSlot(int slotIndex)
    {
        ItemStack original = null;
        Slot slot = slotList.get(slotIndex);

        if (slot != null && slot.hasStack())
        {
            ItemStack stack = slot.getStack();
            original = stack.copy();

            if (slotIndex < playerSlotStart)
            {
                if (!layout.mergeStack(stack))
                {
                    return null;
                }
            }
            else if (!mergeItemStack(stack, 0, playerSlotStart, false))
            {
                return null;
            }

            if (stack.stackSize == 0)
            {
                slot.putStack(null);
            }
            else
            {
                slot.onSlotChanged();
            }

            // When the size is unchanged nothing moved, so null is returned and onPutStack is
            // skipped; a full destination that leaves 5 of 5 items reports no transfer.
            if (stack.stackSize == original.stackSize)
            {
                return null;
            }

            slot.onPutStack(stack);
        }

        return original;
    }
}
