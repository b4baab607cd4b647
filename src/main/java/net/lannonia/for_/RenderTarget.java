package net.lannonia.for_;

import net.brironor.block.ItemStack;

/**
 * A recipe: what it makes, its name, and its place in the recipe list.
 */
public interface RenderTarget {
    int getListId();

    ItemStack getOutput();

    String getName();
}
