package net.pelsaza.crafting.recipe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.garrobex.data.CraftRecipes;

/**
 * The blueprints of the tech tree by id: what each makes, from what, and what producing, copying
 * and upgrading it costs. Each level of a blueprint costs more than the one before.
 */
public class Blueprints {
   private static final Map<Integer, Blueprints> registry = new HashMap<>();

   static {
      // The blueprints of /blueprints.txt: "blueprint ID RESULT TIME PRODUCTION [INGREDIENT ...]" lines, each stack id[:count[:damage]].
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(Blueprints.class.getResourceAsStream("/blueprints.txt"), StandardCharsets.UTF_8))) {
         for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("blueprint")) {
               ItemStack[] ingredients = new ItemStack[words.length - 5];
               for (int i = 0; i < ingredients.length; i++) {
                  ingredients[i] = CraftRecipes.stack(words[5 + i]);
               }
               new Blueprints(Integer.parseInt(words[1]), CraftRecipes.stack(words[2]), ingredients, Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            }
         }
      } catch (IOException exception) {
         throw new ExceptionInInitializerError(exception);
      }
   }

   /** What the blueprint makes. */
   public final ItemStack result;
   /** What one unit is made from. */
   public final ItemStack[] ingredients;
   /** Ticks to produce one unit at level 0, and production needed to reach level 1. */
   public final int baseTime;
   public final int baseProduction;

   public Blueprints(int id, ItemStack result, ItemStack[] ingredients, int baseTime, int baseProduction) {
      this.result = result;
      this.ingredients = ingredients;
      this.baseTime = baseTime;
      this.baseProduction = baseProduction;
      registry.put(id, this);
   }

   /** The blueprint with this id, or null. */
   public static Blueprints get(int id) {
      return registry.get(id);
   }

   /** A new stack of what the blueprint makes. */
   public ItemStack createResult() {
      return this.result == null ? null : this.result.copy();
   }

   public static ItemStack[] getIngredients(int id) {
      Blueprints blueprint = get(id);
      return blueprint == null ? new ItemStack[0] : blueprint.ingredients;
   }

   /** Production needed to reach level from the level below. */
   public static int getRequiredProduction(int id, int level) {
      Blueprints blueprint = get(id);
      return blueprint == null ? 0 : blueprint.baseProduction * level * level;
   }

   /** Ticks to produce one unit at level; each level takes a tenth less, down to half. */
   public static int getProductionTime(int id, int level) {
      Blueprints blueprint = get(id);
      return blueprint == null ? 0 : Math.max(blueprint.baseTime / 2, blueprint.baseTime - blueprint.baseTime * level / 10);
   }

   /** Ticks to copy the blueprint at level. */
   public static int getCopyTime(int id, int level) {
      return getProductionTime(id, level) * 2;
   }

   /** Currency a copy at level costs. */
   public static int getCopyCost(int id, int level) {
      Blueprints blueprint = get(id);
      return blueprint == null ? 0 : (level + 1) * Math.max(1, blueprint.ingredients.length);
   }

   /** Durability of a copy made at level: a tenth more for each level. */
   public static int getMaxDamage(int id, int level) {
      Blueprints blueprint = get(id);
      if (blueprint == null || blueprint.result == null) {
         return 0;
      }
      return blueprint.result.getMaxDamage() * (10 + level) / 10;
   }
}
