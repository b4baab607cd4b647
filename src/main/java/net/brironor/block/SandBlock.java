/*
 * The sand entry: a block item kept apart in Block's table so it can be reached by its own type.
 */
package net.brironor.block;

public class SandBlock extends Block {
   public SandBlock(int id) {
      super(id);
   }
}
