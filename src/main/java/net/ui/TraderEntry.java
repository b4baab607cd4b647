package net.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brironor.block.ItemStack;
import net.brironor.ui.SearchResult;

/**
 * One market stall found by a search: where it stands, what it buys and sells, how far it is
 * and how many places it has free. Null item arrays mean the stall's goods are not known yet.
 */
public class TraderEntry extends SearchResult {

   public final List<ItemStack> buyItems;
   public final List<ItemStack> sellItems;
   public final int distance;
   public final int free;
   /** How many stacks the stall offers in all. */
   public final int count;

   public TraderEntry(int x, int y, int z, ItemStack[] buyItems, ItemStack[] sellItems, int distance, int free) {
      super(x, y, z);
      this.buyItems = buyItems == null ? new ArrayList<ItemStack>() : new ArrayList<ItemStack>(Arrays.asList(buyItems));
      this.sellItems = sellItems == null ? new ArrayList<ItemStack>() : new ArrayList<ItemStack>(Arrays.asList(sellItems));
      this.distance = distance;
      this.free = free;
      int stacks = 0;
      for (ItemStack stack : this.buyItems) {
         if (stack != null) {
            stacks++;
         }
      }
      for (ItemStack stack : this.sellItems) {
         if (stack != null) {
            stacks++;
         }
      }
      this.count = stacks;
   }
}
