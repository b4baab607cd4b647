package net.zaldetec;

import net.lannolor.feature.World;

/**
 * A tile that lends its render state to the tile drawn with it (a piston base to its head), and
 * the test of whether a tile can be held where it would move to.
 */
public interface BlockDataUtil {

  /** The render state the tile drawn with this one takes on. */
  int getRenderState();

  /**
   * Whether the tile with this id could stay at x, y, z. With strict set, the cell must also be
   * free to place it.
   */
  static boolean isSustainedBy(int id, World world, int x, int y, int z, boolean strict) {
    Tile tile = Tile.tileTable[id];
    if (tile == null) {
      return false;
    }
    return strict ? tile.canPlaceBlockAt(world, x, y, z) : tile.canBlockStay(world, x, y, z);
  }
}
