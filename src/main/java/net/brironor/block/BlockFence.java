/*
 * The item form of a fence, which the fence slots take.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class BlockFence extends Item {
   public BlockFence(int id) {
      super(id);
   }
}
