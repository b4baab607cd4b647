package net.brironor.block;

import net.A.game.Slotted;
import net.brironor.item.Item;

/**
 * The chunk wipe sold in the shop: each stack carries the capacity it was bought with.
 */
public class ChunkWipe extends Item implements Slotted {
   public ChunkWipe(int id) {
      super(id);
      setMaxStackSize(1);
   }

   @Override
   public void setCapacity(ItemStack stack, int capacity) {
      stack.setInt("capacity", capacity);
   }
}
