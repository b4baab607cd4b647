package net.lannonia.for_;

import net.brironor.block.ItemStack;

/**
 * A recipe whose ingredients may lie anywhere in the grid; listed after shaped ones.
 */
public class TrailingTarget extends BasicTarget {

    public TrailingTarget(int listId, ItemStack output, String name) {
        super(listId, output, name);
    }
}
