package net.A.game;

import net.brironor.block.ItemStack;

/**
 * An item whose stacks carry a number of slots, such as a bag.
 */
public interface Slotted {

    /** Sets how many slots the stack has. */
    void setCapacity(ItemStack stack, int capacity);
}
