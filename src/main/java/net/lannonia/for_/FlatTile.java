/*
 * A Modifier built from a map color that marks itself on construction and returns false from
 * isActive, isAllowed and isDefault.
 */
package net.lannonia.for_;

public class FlatTile extends Modifier {
   public FlatTile(MapColor color) {
      super(color);
      this.setMarked();
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public boolean isAllowed() {
      return false;
   }

   @Override
   public boolean isDefault() {
      return false;
   }
}
