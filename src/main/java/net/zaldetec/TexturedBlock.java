package net.zaldetec;

import net.lannonia.for_.Modifier;

/**
 * A full cube whose top and bottom use the texture row above and below its side texture, so
 * other tiles can borrow the look of each face.
 */
public class TexturedBlock extends Tile {

  protected TexturedBlock(int id, int textureIndex, Modifier material) {
    super(id, textureIndex, material);
  }

  @Override
  public int getTexture(int side, int meta) {
    if (side == 1) {
      return this.textureIndex - 16;
    }
    if (side == 0) {
      return this.textureIndex + 16;
    }
    return this.textureIndex;
  }
}
