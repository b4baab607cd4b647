/*
 * A potion entry; itemsList reaches every registered entry by id, as Block.BLOCKS does.
 */
package net.brironor.item;

import net.brironor.block.Block;

public class Potion extends Item {
   /** Every registered entry by id (the same array as Block.BLOCKS). */
   public static final Block[] itemsList = Block.BLOCKS;

   public Potion(int id) {
      super(id);
      this.setMaxStackSize(1);
   }
}
