/*
 * The extra entry kept apart in Block's table so it can be reached by its own type.
 */
package net.brironor.block;

public class ExtraBlock extends Block {
   public ExtraBlock(int id) {
      super(id);
   }
}
