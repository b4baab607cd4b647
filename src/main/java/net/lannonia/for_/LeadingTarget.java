package net.lannonia.for_;

import net.brironor.block.ItemStack;

/**
 * A recipe whose ingredients must lie in a fixed pattern; listed before shapeless ones.
 */
public class LeadingTarget extends BasicTarget {

    public LeadingTarget(int listId, ItemStack output, String name) {
        super(listId, output, name);
    }
}
