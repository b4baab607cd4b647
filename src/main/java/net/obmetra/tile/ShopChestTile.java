/*
 * Sign-based tile that is also a 54-slot inventory with an owner id. Its text lines and rotation,
 * inherited from Sign, are what ChestLabelRenderer draws. Every change to the slots calls
 * markDirty. readFromNBT and writeToNBT store the items and the owner under matching keys. update
 * does nothing, so the tile has no per-tick behaviour.
 */
package net.obmetra.tile;

import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;

public class ShopChestTile
extends Sign
implements Inventory {
    private ItemStack[] slots = new ItemStack[54];
    private int selectedLine;
    public int ownerId;
    private static String[] strings;

    static {
        ShopChestTile.initStrings();
    }

    public ShopChestTile() {
        // selectedLine doubles as the stack limit returned by getInventoryStackLimit, so each slot
        // holds at most 255 items.
        this.selectedLine = 255;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int i) {
        return this.slots[i];
    }

    @Override
    public ItemStack decrStackSize(int i, int j) {
        if (this.slots[i] != null) {
            ItemStack itemStack;
            // Removing the whole stack and splitting part of it both mark the tile dirty; an empty
            // slot returns null without marking.
            if (this.slots[i].stackSize <= j) {
                itemStack = this.slots[i];
                this.slots[i] = null;
                this.markDirty();
                return itemStack;
            }
            itemStack = this.slots[i].splitStack(j);
            if (this.slots[i].stackSize == 0) {
                this.slots[i] = null;
            }
            this.markDirty();
            return itemStack;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemStack) {
        this.slots[i] = itemStack;
        // For example, a stack of 300 is cut to 255 on the passed object before the tile is marked
        // dirty.
        if (itemStack != null && itemStack.stackSize > this.getInventoryStackLimit()) {
            itemStack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public void readFromNBT(NBTTagCompound nBTTagCompound) {
        super.readFromNBT(nBTTagCompound);
        ListTag nBTTagList = nBTTagCompound.getTagList(strings[1]);
        // Slots are reset to 54 empty entries before the saved list is applied.
        this.slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < nBTTagList.size(); ++i) {
            NBTTagCompound nBTTagCompound2 = (NBTTagCompound)nBTTagList.get(i);
            // Masking with 255 reads the slot byte as unsigned, so indices 128 to 255, stored as
            // negative bytes, come back positive.
            int n = nBTTagCompound2.getByte(strings[2]) & 255;
            if (n < 0 || n >= this.slots.length) continue;
            this.slots[n] = new ItemStack(nBTTagCompound2);
        }
        this.ownerId = nBTTagCompound.getInteger(strings[3]);
    }

    @Override
    public void writeToNBT(NBTTagCompound nBTTagCompound) {
        super.writeToNBT(nBTTagCompound);
        ListTag nBTTagList = new ListTag();
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) continue;
            NBTTagCompound nBTTagCompound2 = new NBTTagCompound();
            // The slot index is narrowed to a byte; readFromNBT undoes this with its 255 mask.
            nBTTagCompound2.setByte(strings[4], (byte)i);
            this.slots[i].writeToNBT(nBTTagCompound2);
            nBTTagList.add(nBTTagCompound2);
        }
        nBTTagCompound.setTag(strings[5], nBTTagList);
        nBTTagCompound.setInteger(strings[6], this.ownerId);
    }

    @Override
    public int getInventoryStackLimit() {
        return this.selectedLine;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityPlayer) {
        if (this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
            return false;
        }
        return entityPlayer.getDistanceSq((double)this.xCoord + 0.5, (double)this.yCoord + 0.5, (double)this.zCoord + 0.5) <= 64.0;
    }

    @Override
    public void update() {
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public void markDirty2() {
        super.markDirty2();
    }

    private static void initStrings() {
        strings = new String[]{"Market", "Items", "Slot", "owner", "Slot", "Items", "owner"};
    }
}
