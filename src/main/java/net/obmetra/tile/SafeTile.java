/*
 * Stores nine stacks of at most 64 items in a BaseTile that has a lid, saving them to NBT as a
 * list of slot-tagged stacks. updateEntity drives the lid from the public viewers count on each
 * tick, and nothing in this class changes that count. The first tick with viewers while the lid is
 * shut sends the lid event, plays the opening sound and notifies the world. Once viewers drops to
 * zero, an unmoved open lid is closed with the closing sound. The key table, including both sound
 * names, is filled by the static block.
 */
package net.obmetra.tile;

import net.lorvalor.Inventory;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.cyvevan.scale.MobAttributes;

/**
 * Nine-slot safe whose lid opens while it is being viewed.
 */
public class SafeTile extends BaseTile implements Inventory {
	
	/** stores the contents of the safe */
    private ItemStack[] slots;
	/** while positive, the lid is held open */
    public int viewers = 0;
    private static String[] nbtKeys;

    public SafeTile() {
        this.slots = new ItemStack[9];
    }

    @Override
    public int getSizeInventory() {
        return 9;
    }

    @Override
    public ItemStack getStackInSlot(final int i) {
        return this.slots[i];
    }

    @Override
    public ItemStack decrStackSize(final int i, final int j) {
        if (this.slots[i] != null) {
            // Taking at least the whole stack empties the slot. A smaller request splits that many
            // off: taking 5 from 12 leaves 7.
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
        // Clamps the given stack in place to 64.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        return SafeTile.nbtKeys[0];
    }

    @Override
    public void readFromNBT(final NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        final ListTag items = nbttagcompound.getTagList(SafeTile.nbtKeys[1]);
        // A fresh nine-slot array means slots missing from the list come back empty, and the
        // unsigned index check keeps only 0 to 8.
        this.slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < items.size(); ++i) {
            final NBTTagCompound tag = (NBTTagCompound)items.get(i);
            final int slot = tag.getByte(SafeTile.nbtKeys[2]) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = new ItemStack(tag);
            }
        }
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        final ListTag items = new ListTag();
        for (int slot = 0; slot < this.slots.length; ++slot) {
            if (this.slots[slot] != null) {
                final NBTTagCompound tag = new NBTTagCompound();
                // Keys 3 and 4 repeat keys 2 and 1, so the list written here is what readFromNBT
                // reads back.
                tag.setByte(SafeTile.nbtKeys[3], (byte)slot);
                this.slots[slot].writeToNBT(tag);
                items.add(tag);
            }
        }
        nbttagcompound.setTag(SafeTile.nbtKeys[4], items);
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(final EntityPlayer player) {
        return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this && player.getDistanceSq(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5) <= 64.0;
    }

    @Override
    public void openInventory() { }

    @Override
    public void closeInventory() { }

    protected void playOpenSound() {
        // Opening plays at volume 1.0 and closing at 0.5, both at pitch 0.9, from the block
        // centre.
        this.world.playSound(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5, SafeTile.nbtKeys[5], 1.0f, 0.9f);
    }

    protected void playCloseSound() {
        this.world.playSound(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5, SafeTile.nbtKeys[6], 0.5f, 0.9f);
    }
    
    /**
     * Opens the lid while the safe has viewers and closes it again otherwise.
     */
    @Override
    public void updateEntity() {
        super.updateEntity();
        if (this.viewers > 0) {
            // Only a fully shut lid triggers the event, the sound and the notification, so they
            // fire once per opening rather than on every tick.
            if (this.lid.angle == 0.0f) {
                this.sendEvent(MobAttributes.AttributeKeys.lidEvent, 15.0f);
                this.playOpenSound();
                this.world.notifyOpened(this);
            }
            // Cleared on each tick with viewers; the closing branch requires it to be false.
            this.lid.moved = false;
        }
        else if (!this.lid.moved && this.lid.angle > 0.0f) {
            // Reached only with no viewers, moved false and the angle still above zero.
            this.closeLid();
            this.playCloseSound();
        }
    }

    static {
        initNbtKeys();
    }

    private static void initNbtKeys() {
        nbtKeys = new String[] { "Safe", "Items", "Slot", "Slot", "Items", "tile.safe.in", "tile.safe.out" };
    }
}
