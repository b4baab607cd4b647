package net.pelsaza.crafting;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a recipe: an item (id and damage) in a count, possibly optional, with the
 * entries it is made from.
 */
public class CraftingEntry {
   public int id;
   protected int meta;
   protected int count = 1;
   protected int maxCount = 1;
   protected boolean optional;
   public List<CraftingEntry> ingredients = new ArrayList<>();

   public CraftingEntry() {
   }

   public CraftingEntry(int id, int meta, int count) {
      this.id = id;
      this.meta = meta;
      this.count = count;
      this.maxCount = count;
   }

   public int getMeta() {
      return this.meta;
   }

   public int getCount() {
      return this.count;
   }

   public int getMaxCount() {
      return this.maxCount;
   }

   public boolean isOptional() {
      return this.optional;
   }
}
