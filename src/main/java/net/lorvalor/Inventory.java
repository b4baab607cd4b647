package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

/**
 * Slots are indexed from 0 to getSizeInventory() minus one; an empty slot holds null.
 */
public interface Inventory
{
    int getSizeInventory();

    ItemStack getStackInSlot(int slotIndex);

    ItemStack decrStackSize(int slotIndex, int amount);

    void setInventorySlotContents(int slotIndex, ItemStack stack);

    String getName();

    int getInventoryStackLimit();

    void markDirty();

    boolean isUsableByPlayer(EntityPlayer player);

    void openInventory();

    void closeInventory();
}
