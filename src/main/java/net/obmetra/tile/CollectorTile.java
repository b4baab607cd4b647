/*
 * Keeps a fixed inventory with an int owner and cuts each stack put in down to 128 items. Slots
 * and owner are written to and read from NBT under fixed keys, with slot indices stored as bytes
 * and range-checked on load. The key table is filled by the static block before any instance
 * exists.
 */
package net.obmetra.tile;

import net.lorvalor.Inventory;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

/**
 * Collector with 45 slots that also stores its owner.
 */
public class CollectorTile extends TileEntity implements Inventory {
    private ItemStack[] slots;
    public int owner;
    /**
     * Set to 128 by the constructor and returned by getInventoryStackLimit; nothing in this class
     * changes it.
     */
    private int stackLimit;
    
    static {
        initNbtKeys();
    }

    public CollectorTile() {
        this.slots = new ItemStack[45];
        this.stackLimit = 128;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(final int i) {
        return this.slots[i];
    }

    @Override
    public ItemStack decrStackSize(final int i, final int j) {
        if (this.slots[i] != null) {
            // A request of at least the stack size empties the slot and returns the whole stack,
            // as when taking 10 of 7. Taking 3 of 7 splits off 3 and leaves 4.
            if (this.slots[i].stackSize <= j) {
                final ItemStack itemStack = this.slots[i];
                this.slots[i] = null;
                this.markDirty();
                return itemStack;
            }
            final ItemStack itemStack = this.slots[i].splitStack(j);
            if (this.slots[i].stackSize == 0) {
                this.slots[i] = null;
            }
            this.markDirty();
            return itemStack;
        }
        else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(final int i, final ItemStack itemstack) {
        this.slots[i] = itemstack;
        // The caller's stack is trimmed in place, so 200 items become 128.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        return CollectorTile.nbtKeys[0];
    }

    @Override
    public void readFromNBT(final NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        final ListTag items = nbttagcompound.getTagList(CollectorTile.nbtKeys[1]);
        // A fresh array means slots not in the list come back empty.
        this.slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < items.size(); ++i) {
            final NBTTagCompound tag = (NBTTagCompound)items.get(i);
            // Read as unsigned, so stored indices come back as 0 to 255, and only 0 to 44 are
            // kept.
            final int slot = tag.getByte(CollectorTile.nbtKeys[2]) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = new ItemStack(tag);
            }
        }
        // owner is restored from the same compound after the item list.
        this.owner = nbttagcompound.getInteger(CollectorTile.nbtKeys[3]);
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        final ListTag items = new ListTag();
        for (int slot = 0; slot < this.slots.length; ++slot) {
            if (this.slots[slot] != null) {
                final NBTTagCompound tag = new NBTTagCompound();
                // Slots 0 to 44 fit in a byte. Key 4 must match key 2 in readFromNBT, just as key
                // 5 must match key 1 and key 6 must match key 3.
                tag.setByte(CollectorTile.nbtKeys[4], (byte)slot);
                this.slots[slot].writeToNBT(tag);
                items.add(tag);
            }
        }
        nbttagcompound.setTag(CollectorTile.nbtKeys[5], items);
        nbttagcompound.setInteger(CollectorTile.nbtKeys[6], this.owner);
    }

    @Override
    public int getInventoryStackLimit() {
        return this.stackLimit;
    }

    @Override
    public boolean isUsableByPlayer(final EntityPlayer player) {
        // True only within squared distance 64, that is 8 blocks, of the centre, and only while
        // this object is still the world's tile here.
        return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this && player.getDistanceSq(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5) <= 64.0;
    }

    @Override
    public void updateEntity() {
    }

    @Override
    public void openInventory() { }

    @Override
    public void closeInventory() { }
    
    @Override
    public void invalidate() {
        super.invalidate();
    }

    private static void initNbtKeys() {
        nbtKeys = new String[] { "Collector", "Items", "Slot", "owner", "Slot", "Items", "owner" };
    }
	
	/**
	 * Has no initializer because static initializers run in textual order, so one here would
	 * replace the keys the static block above already set.
	 */
	private static String[] nbtKeys;
}
