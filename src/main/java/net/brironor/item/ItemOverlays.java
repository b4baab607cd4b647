/*
 * The icons drawn over a stack where it lies on a plate, by item id and damage. An overlay index
 * counts icons on from the texture index of Block.iconBase.
 */
package net.brironor.item;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;

public class ItemOverlays {
   /** Overlay index by the stack's chunk key (item id and damage). */
   private final Map<Integer, Integer> indexByKey = new HashMap<>();

   /** Gives every stack of itemId with this damage the overlay icon at overlayIndex. */
   public void register(int itemId, int damage, int overlayIndex) {
      this.indexByKey.put(new ItemStack(itemId, 1, damage).getChunkKey(), overlayIndex);
   }

   public boolean hasOverlay(ItemStack stack) {
      return this.indexByKey.containsKey(stack.getChunkKey());
   }

   /** The overlay icon of the stack, counted from Block.iconBase; 0 when it has none. */
   public int getOverlayIndex(ItemStack stack) {
      Integer index = this.indexByKey.get(stack.getChunkKey());
      return index == null ? 0 : index;
   }
}
