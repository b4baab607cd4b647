package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.brironor.entity.Player;
import net.raltenex.AbstractPlayer;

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

    default boolean isUsableByPlayer(EntityPlayer player)
    {
        return !(player instanceof AbstractPlayer) || this.isUsableByPlayer((AbstractPlayer) player);
    }

    /** Whether player may use this inventory; anyone may unless an inventory says otherwise (the client's own player is asked below). */
    default boolean isUsableByPlayer(AbstractPlayer player)
    {
        return !(player instanceof Player) || this.isUsableByPlayer((Player) player);
    }

    /** The client's own player: the machine tiles check its distance here. */
    default boolean isUsableByPlayer(Player player)
    {
        return true;
    }

    /** How many items it can hold in all. */
    default int getTotalCapacity()
    {
        return this.getSizeInventory() * this.getInventoryStackLimit();
    }

    void openInventory();

    void closeInventory();
}
