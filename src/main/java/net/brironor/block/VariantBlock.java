/*
 * An entry whose damage value picks one of several variants of the same block; the variant
 * becomes the placed metadata.
 */
package net.brironor.block;

public class VariantBlock extends Block {
   public VariantBlock(int id) {
      super(id);
      this.setHasSubtypes(true);
   }

   @Override
   public int getDamageValue(int damage) {
      return damage;
   }
}
