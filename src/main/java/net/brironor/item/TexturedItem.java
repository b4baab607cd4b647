/*
 * An item drawn from a texture of its own, named by a path, rather than from the item atlas.
 */
package net.brironor.item;

public class TexturedItem extends Item {
   /** Path of the item's texture. */
   public final String texture;

   public TexturedItem(int id, String texture) {
      super(id);
      this.texture = texture;
   }
}
