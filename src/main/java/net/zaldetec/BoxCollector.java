package net.zaldetec;

import net.brironor.util.AxisAlignedBB;

/**
 * Receives, one at a time, the boxes a tile of several parts is made of, for collision tests
 * and ray traces.
 */
public interface BoxCollector {

  /** One box of the tile, in world coordinates. */
  void accept(AxisAlignedBB box);
}
