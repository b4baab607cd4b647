package net.garrobex.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.block.ItemStack;

/**
 * The crafting recipes of the crafting professions, by profession level 2 to 7; every level has a
 * list, empty until recipes arrive.
 */
public class CraftRecipes {
    private static final CraftRecipes instance = new CraftRecipes();
    public final Map<Integer, List<Recipe>> byLevel = new HashMap<Integer, List<Recipe>>();

    private CraftRecipes() {
        for (int level = 2; level <= 7; ++level) {
            this.byLevel.put(level, new ArrayList<Recipe>());
        }
    }

    public static CraftRecipes getInstance() {
        return instance;
    }

    public void add(int level, Recipe recipe) {
        this.byLevel.get(level).add(recipe);
    }

    /** Four ingredient stacks (null for an empty slot) that make the result. */
    public static class Recipe {
        public final ItemStack result;
        public final ItemStack[] ingredients;

        public Recipe(ItemStack result, ItemStack[] ingredients) {
            this.result = result;
            this.ingredients = ingredients;
        }
    }
}
