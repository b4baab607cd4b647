package net.zaldetec;

import net.lannonia.for_.Modifier;

/**
 * A soft full cube (dirt-like) that a subtype lets drop something other than itself.
 */
public class DropBlock extends Tile {

  protected DropBlock(int id, int textureIndex) {
    super(id, textureIndex, Modifier.GRASS_PLAIN);
  }
}
