/*
 * A fixed array of stacks, with every slot null until set; any slot outside 0 to size - 1 throws
 * an index exception.
 */
package net.brironor.io;

import net.brironor.block.ItemStack;

/** The item slots a drone carries. */
public class DroneStorage {

    private final ItemStack[] slots;

    public DroneStorage(int size) {
        this.slots = new ItemStack[size];
    }

    public int getSize() {
        return this.slots.length;
    }

    public ItemStack getStack(int slot) {
        return this.slots[slot];
    }

    public void setStack(int slot, ItemStack stack) {
        this.slots[slot] = stack;
    }
}
