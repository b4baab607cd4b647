package net.garrobex.util;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.garrobex.data.CraftRecipes;

/**
 * What each item smelts into, as the item screens show it and the furnace smelts it: the lines of
 * two stacks in /recipes.txt (see CraftRecipes). A recipe registered for damage -1 serves every
 * damage of its item.
 */
public class FurnaceRecipes {
    private static final FurnaceRecipes instance = new FurnaceRecipes();
    private final Map<Long, Recipe> recipes = new HashMap<Long, Recipe>();

    private FurnaceRecipes() {
        for (String[] line : CraftRecipes.lines(2)) {
            this.add(CraftRecipes.stack(line[0]), CraftRecipes.stack(line[1]));
        }
    }

    public static FurnaceRecipes getInstance() {
        return instance;
    }

    private static long key(int itemId, int damage) {
        return ((long) itemId << 32) | (damage & 0xffffffffL);
    }

    public void add(ItemStack input, ItemStack output) {
        this.recipes.put(key(input.itemId, input.getItemDamage()), new Recipe(input, output));
    }

    /** The recipe for exactly this item and damage, or null. */
    public Recipe findFor(ItemStack item) {
        return this.recipes.get(key(item.itemId, item.getItemDamage()));
    }

    /** The recipe registered for every damage of this item, or null. */
    public Recipe findDefault(ItemStack item) {
        return this.recipes.get(key(item.itemId, -1));
    }

    /** The smelted stack (title) and what it smelts into (description). */
    public static class Recipe {
        public final ItemStack title;
        public final ItemStack description;

        public Recipe(ItemStack title, ItemStack description) {
            this.title = title;
            this.description = description;
        }
    }
}
