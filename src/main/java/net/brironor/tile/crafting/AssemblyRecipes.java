/*
 * Recipes of the assembly machine by recipe id: what each makes and how many seconds it takes.
 * A higher scan level of the blueprint makes the assembly faster.
 */
package net.brironor.tile.crafting;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;

public final class AssemblyRecipes {
   public static final AssemblyRecipes INSTANCE = new AssemblyRecipes();

   private static final class Recipe {
      final ItemStack result;
      final int seconds;

      Recipe(ItemStack result, int seconds) {
         this.result = result;
         this.seconds = seconds;
      }
   }

   private final Map<Integer, Recipe> recipes = new HashMap<>();

   private AssemblyRecipes() {
   }

   public void addRecipe(int id, ItemStack result, int seconds) {
      this.recipes.put(id, new Recipe(result, seconds));
   }

   public boolean hasRecipe(int id) {
      return this.recipes.containsKey(id);
   }

   /** A copy of what the recipe makes, or null for an unknown id. */
   public ItemStack getResult(int id) {
      Recipe recipe = this.recipes.get(id);
      return recipe == null ? null : recipe.result.copy();
   }

   /** Seconds the recipe takes; each scan level takes a tenth off, down to half the time. */
   public int getAssemblyTime(int id, int scanLevel) {
      Recipe recipe = this.recipes.get(id);
      if (recipe == null) {
         return 0;
      }
      int percent = Math.max(50, 100 - 10 * Math.max(0, scanLevel));
      return recipe.seconds * percent / 100;
   }
}
