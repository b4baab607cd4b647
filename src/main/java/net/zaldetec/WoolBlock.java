/*
 * Makes the cloth block with id 35, whose metadata is both a texture offset and, unchanged, its
 * subtype.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class WoolBlock extends Tile {
  public WoolBlock() {
    super(35, 576 + 48, Modifier.CLOTH_PINNED);
  }

  @Override
  public int getTexture(int side, int meta) {
    // Negative metadata falls back to the base texture.
    if (meta < 0) return this.textureIndex;
    return this.textureIndex + meta;
  }

  @Override
  protected int getSubtype(int i) {
    return i;
  }

  public static int invertMeta(int i) {
    // Keeps the low four bits of the complement, which is 15 minus the low nibble: 3 gives 12 and
    // 15 gives 0. invertMetaAlt computes the same value.
    return (i ^ 0xFFFFFFFF) & 0xF;
  }

  public static int invertMetaAlt(int i) {
    return (i ^ 0xFFFFFFFF) & 0xF;
  }
}
