/*
 * Shows a chest inventory as rows of nine slots above the player's own slots and moves stacks
 * between the two on shift-click. The constructor derives the row count, opens the inventory and
 * builds the layout before refreshing it, and onContainerClosed closes both again.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class ChestContainer extends ContainerBase
{
    private Inventory chestInventory;
    private int rowCount;

    public ChestContainer(EntityPlayer player, Inventory chestInventory)
    {
        this.chestInventory = chestInventory;
        // Integer division drops a partial row, so 27 slots give 3 rows and 30 slots also give 3.
        this.rowCount = chestInventory.getSizeInventory() / 9;
        chestInventory.openInventory();
        this.layout = new InventoryLayout(player, this);
        this.layout.refresh();
    }

    @Override
    public void initSlots(ContainerWindow window)
    {
        super.initSlots(window);
        // Shifts the player grid by 18 pixels for each row above or below four: 3 rows give -18,
        // which puts the player slots at y 85.
        int yOffset = (this.rowCount - 4) * 18;

        for (int row = 0; row < this.rowCount; ++row)
        {
            for (int column = 0; column < 9; ++column)
            {
                this.addSlot(new Slot(chestInventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }

        this.layout.addPlayerSlots(8, 103 + yOffset);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player)
    {
        return chestInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(int slotIndex)
    {
        ItemStack original = null;
        Slot slot = this.slotList.get(slotIndex);

        if (slot != null && slot.hasStack())
        {
            ItemStack stack = slot.getStack();
            original = stack.copy();

            // Chest slots come first, so indices below rowCount * 9 go to the player side and all
            // others go into the chest range; a failed merge returns null.
            if (slotIndex < this.rowCount * 9)
            {
                if (!this.layout.mergeStack(stack))
                {
                    return null;
                }
            }
            else if (!this.mergeItemStack(stack, 0, this.rowCount * 9, false))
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
        }

        return original;
    }

    @Override
    public void onContainerClosed(EntityPlayer player)
    {
        super.onContainerClosed(player);
        this.chestInventory.closeInventory();
        this.layout.close();
    }
}
