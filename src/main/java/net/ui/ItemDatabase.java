package net.ui;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;

/**
 * Every registered block and item, as stacks in two groups: blocks (ids below 256) and items.
 * The groups are taken from the registry when the database is made.
 */
public class ItemDatabase {

   public final String[] groupNames;
   public final ItemStack[][] itemGroups;

   public ItemDatabase() {
      List<ItemStack> blocks = new ArrayList<ItemStack>();
      List<ItemStack> items = new ArrayList<ItemStack>();
      for (int id = 1; id < Block.BLOCKS.length; id++) {
         Block block = Block.BLOCKS[id];
         if (block != null) {
            (id < 256 ? blocks : items).add(new ItemStack(block));
         }
      }
      this.groupNames = new String[] {strings[0], strings[1]};
      this.itemGroups = new ItemStack[][] {blocks.toArray(new ItemStack[0]), items.toArray(new ItemStack[0])};
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"Блоки", "Предметы"};
   }

   static {
      initStrings();
   }
}
