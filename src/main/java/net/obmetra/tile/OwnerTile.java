/*
 * Keeps one item stack in a one-element array. setInventorySlotContents stores the stack exactly
 * as given, with no clamp to the limit of one and no markDirty call, while removal goes through
 * SlotArray.take. getName returns the first nbtKeys entry, which the static block fills before any
 * instance exists.
 */
package net.obmetra.tile;

import net.lorvalor.Inventory;
import net.lorvalor.SlotArray;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

/**
 * Single-slot inventory tile that no player can use.
 */
public class OwnerTile extends TileEntity implements Inventory {
    private ItemStack[] slots;
    
    static {
        initNbtKeys();
    }

    public OwnerTile() {
        this.slots = new ItemStack[1];
    }

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public ItemStack getStackInSlot(final int i) {
        return this.slots[i];
    }

    @Override
    public ItemStack decrStackSize(final int i, final int j) {
        return SlotArray.take(this.slots, i, j);
    }

    @Override
    public void setInventorySlotContents(final int i, final ItemStack itemstack) {
        this.slots[i] = itemstack;
    }

    @Override
    public String getName() {
        return OwnerTile.nbtKeys[0];
    }

    @Override
    public int getInventoryStackLimit() {
        return 1;
    }

    @Override
    public boolean isUsableByPlayer(final EntityPlayer player) {
        return false;
    }

    @Override
    public void openInventory() { }

    @Override
    public void closeInventory() { }
    
	private static String[] nbtKeys;

    private static void initNbtKeys() {
        nbtKeys = new String[] { "owner" };
    }
}
