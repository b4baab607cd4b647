/*
 * Stores the three values given at construction and returns them unchanged for RenderTarget; being
 * abstract, it needs a subclass to be made.
 */
package net.lannonia.for_;

import net.brironor.block.ItemStack;

/**
 * A recipe that only stores its list id, output and name.
 */
public abstract class BasicTarget implements RenderTarget {
    private final int listId;
    private final ItemStack output;
    private final String name;

    /**
     * Nothing is checked; a null output or name is stored and returned as given.
     */
    protected BasicTarget(int listId, ItemStack output, String name) {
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
