/*
 * A slab entry loaded from the item definitions file: an item that places half a block and fits
 * the slab slots.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class SlabBlock extends Item {
   public SlabBlock(int id) {
      super(id);
   }
}
