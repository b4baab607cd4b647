/*
 * Holds up to nine item stacks in a fixed array and reports each removal to the owner given at
 * construction: markDirty calls its onInventoryChanged. The name comes from a static table filled
 * when the class loads, and every slot accepts stacks of up to 255.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class ArrayInventory implements Inventory
{
    /**
     * Fixed at nine entries, so an index outside 0 to 8 throws ArrayIndexOutOfBoundsException in
     * every slot method.
     */
    private ItemStack[] slots = new ItemStack[9];
    private InventoryOwner owner;
    private static String[] names;

    public ArrayInventory(InventoryOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public int getSizeInventory()
    {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int slotIndex)
    {
        return this.slots[slotIndex];
    }

    @Override
    public ItemStack decrStackSize(int slotIndex, int amount)
    {
        // An empty slot yields null and notifies no one. If the stack holds no more than amount,
        // the whole stack is taken and the slot cleared; otherwise splitStack takes amount, so 10
        // items with amount 4 returns 4 and leaves 6.
        if (this.slots[slotIndex] != null)
        {
            if (this.slots[slotIndex].stackSize <= amount)
            {
                ItemStack removed = this.slots[slotIndex];
                this.slots[slotIndex] = null;
                this.markDirty();
                return removed;
            }
            else
            {
                ItemStack split = this.slots[slotIndex].splitStack(amount);

                if (this.slots[slotIndex].stackSize == 0)
                {
                    this.slots[slotIndex] = null;
                }

                this.markDirty();
                return split;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int slotIndex, ItemStack stack)
    {
        this.slots[slotIndex] = stack;
    }

    @Override
    public String getName()
    {
        return names[0];
    }

    @Override
    public int getInventoryStackLimit()
    {
        return 255;
    }

    @Override
    public void markDirty()
    {
        this.owner.onInventoryChanged(this);
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player)
    {
        return true;
    }

    @Override
    public void openInventory() {}

    @Override
    public void closeInventory() {}

    static
    {
        initNames();
    }

    private static void initNames()
    {
        names = new String[] {"Market"};
    }
}
