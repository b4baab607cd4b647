/*
 * Tile that reports an inventory of zero slots, no name and a stack limit of 0, and refuses every
 * player, yet setInventorySlotContents stores the given stack (ignoring the slot index), and
 * getStack returns it.
 */
package net.obmetra.tile;

import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.AxisAlignedBox;

public class EmptyStackTile
extends TileEntity
implements Inventory {
    private ItemStack stack;

    @Override
    public boolean isAreaClear(AxisAlignedBox axisAlignedBox) {
        // Passes the region from one block below to two above this tile on each axis to the box's
        // containsArea check.
        return axisAlignedBox.containsArea(this.xCoord - 1, this.yCoord - 1, this.zCoord - 1, this.xCoord + 2, this.yCoord + 2, this.zCoord + 2);
    }

    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public int getSizeInventory() {
        return 0;
    }

    @Override
    public ItemStack getStackInSlot(int n) {
        return null;
    }

    @Override
    public ItemStack decrStackSize(int n, int n2) {
        return null;
    }

    @Override
    public void setInventorySlotContents(int n, ItemStack itemStack) {
        this.stack = itemStack;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getInventoryStackLimit() {
        return 0;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityPlayer) {
        return false;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }
}
