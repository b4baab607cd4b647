package net.obmetra.data;

import net.aldavio.String.ArrowKeys;

/**
 * The size of a texture in pixels and the body type of the unit it is made for.
 */
public class TextureData {
   public final int height;
   public final int width;
   public final ArrowKeys.Type type;

   public TextureData(int height, int width, ArrowKeys.Type type) {
      this.height = height;
      this.width = width;
      this.type = type;
   }
}
