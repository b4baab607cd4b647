package net.lannonia.for_;

import net.brironor.block.ItemStack;

/**
 * A recipe whose ingredients must lie in a fixed pattern; listed before shapeless ones.
 */
public class LeadingTarget implements RenderTarget {
    private final int listId;
    private final ItemStack output;
    private final String name;

    public LeadingTarget(int listId, ItemStack output, String name) {
        this.listId = listId;
        this.output = output;
        this.name = name;
    }

    @Override
    public int getListId() {
        return this.listId;
    }

    @Override
    public ItemStack getOutput() {
        return this.output;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
