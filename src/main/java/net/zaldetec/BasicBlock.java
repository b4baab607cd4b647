package net.zaldetec;

import net.lannonia.for_.Modifier;

/**
 * A plain full cube of rock with one texture on every side.
 */
public class BasicBlock extends Tile {

  protected BasicBlock(int id, int textureIndex) {
    super(id, textureIndex, Modifier.ROCK_TWO);
  }
}
