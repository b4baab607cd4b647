/*
 * Helpers for items that work on a timer.
 */
package net.brironor.tile;

import net.brironor.block.ItemStack;

public final class TileHelper {
   /** Tag key of the time, in epoch milliseconds, at which a timed item stops working. */
   public static final String END_TIME_KEY = "EndTime";

   private TileHelper() {
   }

   /** Game ticks (20 a second) left before the stack's timer runs out; 0 when it has none. */
   public static int getRemainingTicks(ItemStack stack) {
      long left = stack.getLong(END_TIME_KEY, 0L) - System.currentTimeMillis();
      return left <= 0L ? 0 : (int)Math.min(Integer.MAX_VALUE, left / 50L);
   }
}
