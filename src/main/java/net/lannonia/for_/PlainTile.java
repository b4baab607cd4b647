/*
 * A Modifier set to priority one on construction whose canPass returns false.
 */
package net.lannonia.for_;

public class PlainTile extends Modifier {
   public PlainTile(MapColor mapColor) {
      super(mapColor);
      this.setPriorityOne();
   }

   public boolean canPass() {
      return false;
   }
}
