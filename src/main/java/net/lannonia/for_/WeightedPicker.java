/*
 * Weighted random choice over Indexed items, using each item's index field as its weight. sum
 * totals the weights; pick draws a number below the total and walks the items, subtracting weights
 * until it goes negative. Collection and array forms work the same way, and the two-argument pick
 * sums first.
 */
package net.lannonia.for_;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedPicker {
   public static int sum(Collection collection) {
      int total = 0;
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         Indexed item = (Indexed)iterator.next();
         total += item.index;
      }

      return total;
   }

   /**
    * A total of zero or less throws. With weights 2, 5, 3 and total 10, a draw of 6 drops to 4 and
    * then -1, so the second item wins; draws 0 to 1 pick the first, 2 to 6 the second, 7 to 9 the
    * third. A total above the real sum can return null.
    */
   public static Indexed pick(Random random, Collection collection, int total) {
      if (total <= 0) {
         throw new IllegalArgumentException();
      }
      int index = random.nextInt(total);
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         Indexed item = (Indexed)iterator.next();
         index -= item.index;
         if (index < 0) {
            return item;
         }
      }

      return null;
   }

   public static Indexed pick(Random random, Collection collection) {
      return pick(random, collection, sum(collection));
   }

   public static int sum(Indexed[] items) {
      int total = 0;
      Indexed[] itemsCopy = items;
      int length = items.length;

      for(int i = 0; i < length; ++i) {
         Indexed item = itemsCopy[i];
         total += item.index;
      }

      return total;
   }

   public static Indexed pick(Random random, Indexed[] items, int total) {
      if (total <= 0) {
         throw new IllegalArgumentException();
      }
      int index = random.nextInt(total);
      Indexed[] itemsCopy = items;
      int length = items.length;

      for(int i = 0; i < length; ++i) {
         Indexed item = itemsCopy[i];
         index -= item.index;
         if (index < 0) {
            return item;
         }
      }

      return null;
   }

   public static Indexed pick(Random random, Indexed[] items) {
      return pick(random, items, sum(items));
   }
}
