/*
 * Tile with one slot that holds at most one item, saved to and loaded from NBT as a list of
 * slot-tagged compounds. setInventorySlotContents raises a flag that consumeDirty reports once and
 * then clears, so a poller can react to each new item. Use requires the tile to still occupy its
 * position.
 */
package net.obmetra.tile;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.AxisAlignedBox;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.lorvalor.Inventory;

public class ProjectorTile
extends TileEntity
implements Inventory {
    private boolean dirty2 = false;
    private ItemStack[] slots = new ItemStack[1];
    private static String[] strings;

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
            // Taking at least the whole stack hands back the stored stack itself and empties the
            // slot. A smaller amount splits off a new stack; for example, 5 items with amount 2
            // returns 2 and leaves 3.
            if (this.slots[i].stackSize <= j) {
                itemStack = this.slots[i];
                this.slots[i] = null;
                return itemStack;
            }
            itemStack = this.slots[i].splitStack(j);
            if (this.slots[i].stackSize == 0) {
                this.slots[i] = null;
            }
            return itemStack;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemStack) {
        // Only this method raises the flag read by consumeDirty; decrStackSize leaves it
        // unchanged.
        this.dirty2 = true;
        this.slots[i] = itemStack;
        // Stacks over the limit are cut down on the passed object itself, so a stack of 3 becomes
        // 1 in the caller's object too.
        if (itemStack != null && itemStack.stackSize > this.getInventoryStackLimit()) {
            itemStack.stackSize = this.getInventoryStackLimit();
        }
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public void readFromNBT(NBTTagCompound nBTTagCompound) {
        super.readFromNBT(nBTTagCompound);
        ListTag nBTTagList = nBTTagCompound.getTagList(strings[1]);
        // Slots are rebuilt empty at the current size, so any slot missing from the list stays
        // null.
        this.slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < nBTTagList.size(); ++i) {
            NBTTagCompound nBTTagCompound2 = (NBTTagCompound)nBTTagList.get(i);
            // The byte is read signed, and any index outside the slot array is skipped rather than
            // thrown on.
            byte by = nBTTagCompound2.getByte(strings[2]);
            if (by < 0 || by >= this.slots.length) continue;
            this.slots[by] = new ItemStack(nBTTagCompound2);
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nBTTagCompound) {
        super.writeToNBT(nBTTagCompound);
        ListTag nBTTagList = new ListTag();
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) continue;
            NBTTagCompound nBTTagCompound2 = new NBTTagCompound();
            // strings[3] and strings[4] hold the same text as strings[2] and strings[1], so
            // written data reads back under the same keys.
            nBTTagCompound2.setByte(strings[3], (byte)i);
            this.slots[i].writeToNBT(nBTTagCompound2);
            nBTTagList.add(nBTTagCompound2);
        }
        nBTTagCompound.setTag(strings[4], nBTTagList);
    }

    @Override
    public int getInventoryStackLimit() {
        return 1;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityPlayer) {
        if (this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
            return false;
        }
        return entityPlayer.getDistanceSq((double)this.xCoord + 0.5, (double)this.yCoord + 0.5, (double)this.zCoord + 0.5) <= 64.0;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isAreaClear(AxisAlignedBox axisAlignedBox) {
        // Area test over the region from one block below to two above this tile on each axis.
        return axisAlignedBox.containsArea(this.xCoord - 1, this.yCoord - 1, this.zCoord - 1, this.xCoord + 2, this.yCoord + 2, this.zCoord + 2);
    }

    // Returns whether the slot changed since the last call and clears the flag
    public boolean consumeDirty() {
        boolean bl = this.dirty2;
        this.dirty2 = false;
        return bl;
    }

    private static void initStrings() {
        strings = new String[]{"Projection", "Items", "Slot", "Slot", "Items"};
    }

    static {
        ProjectorTile.initStrings();
    }
}
