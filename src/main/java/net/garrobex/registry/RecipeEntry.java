package net.garrobex.registry;

import net.brironor.block.ItemStack;

/**
 * One crafting recipe received from the server: its id, the stack it makes, and its ingredient
 * grid of width by height stacks (null for an empty cell), row by row.
 */
public class RecipeEntry {
    public final long id;
    public final ItemStack stack;
    public final int width;
    public final int height;
    public final ItemStack[] ingredients;

    public RecipeEntry(long id, ItemStack stack, int width, int height, ItemStack[] ingredients) {
        this.id = id;
        this.stack = stack;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
    }
}
