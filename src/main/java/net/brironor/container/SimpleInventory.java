/*
 * A named inventory of a fixed number of slots that belongs to no block or entity, for screens
 * that need slots of their own.
 */
package net.brironor.container;

import net.brironor.block.ItemStack;
import net.lorvalor.NamedInventory;

public class SimpleInventory extends NamedInventory {

   public SimpleInventory(String name, int size) {
      super(name, size);
   }

   /** Stores the stack as given, without cutting it to the stack limit. */
   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      this.slots[slotIndex] = stack;
   }
}
