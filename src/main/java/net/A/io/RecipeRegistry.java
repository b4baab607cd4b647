package net.A.io;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.lorvalor.Inventory;

/**
 * Crafting recipes by id. A recipe lists its ingredients; an ingredient with count 0 is a tool
 * that is changed rather than used up.
 */
public class RecipeRegistry {

    private static final RecipeRegistry instance = new RecipeRegistry();

    private final Map<Integer, ItemStack[]> recipes = new HashMap<Integer, ItemStack[]>();

    public static RecipeRegistry getInstance() {
        return instance;
    }

    public synchronized void register(int recipeId, ItemStack[] ingredients) {
        this.recipes.put(recipeId, ingredients);
    }

    /**
     * Matches the recipe against the inventory. Each ingredient takes the first unused slot with
     * the same item and damage and enough items; the result tells, per slot, which ingredient it
     * gives. Returns null for an unknown recipe or when an ingredient is missing.
     */
    public synchronized Result findRecipe(int recipeId, Inventory source) {
        ItemStack[] ingredients = this.recipes.get(recipeId);
        if (ingredients == null) {
            return null;
        }
        Result result = new Result(source.getSizeInventory());
        for (ItemStack ingredient : ingredients) {
            if (ingredient == null) {
                continue;
            }
            boolean found = false;
            for (int slot = 0; slot < source.getSizeInventory() && !found; slot++) {
                ItemStack stack = source.getStackInSlot(slot);
                if (result.items[slot] == null && stack != null && stack.isItemEqual(ingredient)
                        && stack.stackSize >= Math.max(1, ingredient.stackSize)) {
                    result.items[slot] = ingredient;
                    found = true;
                }
            }
            if (!found) {
                return null;
            }
        }
        return result;
    }

    /** Which ingredient each inventory slot gives; null where the slot is not used. */
    public static class Result {
        public final ItemStack[] items;

        public Result(int size) {
            this.items = new ItemStack[size];
        }
    }
}
