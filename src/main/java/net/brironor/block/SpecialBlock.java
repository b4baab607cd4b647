/*
 * The special entry kept apart in Block's table so it can be reached by its own type.
 */
package net.brironor.block;

public class SpecialBlock extends Block {
   public SpecialBlock(int id) {
      super(id);
   }
}
