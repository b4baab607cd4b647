package net.entity;

import net.brironor.block.ItemStack;

/**
 * A mob that holds an item, which is drawn in its hand.
 */
public interface ItemHoldingMob {

    /** The stack held in the hand, or null. */
    ItemStack getHitbox();
}
