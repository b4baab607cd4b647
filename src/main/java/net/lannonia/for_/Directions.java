package net.lannonia.for_;

/**
 * Contains various direction utilities.
 */
public class Directions
{
  /** X offsets of the four horizontal directions. */
  public static final int[] dx = {0, -1, 0, 1};

  /** Z offsets of the four horizontal directions. */
  public static final int[] dz = {1, 0, -1, 0};

  /**
   * Facing ids (south, west, north, east) of the four horizontal directions.
   */
  public static final int[] facingIds = {3, 4, 2, 5};

  /**
   * Direction index for each side id, -1 for the two vertical sides.
   */
  public static final int[] sideMap = {-1, -1, 2, 0, 1, 3};

  /** The opposite of each direction. */
  public static final int[] oppositeFace = {2, 3, 0, 1};

  /** Represents a right turn. */
  public static final int[] rightTurn = {1, 2, 3, 0};

  /** Represents a left turn by inverting the right turn. */
  public static final int[] leftTurn = {3, 0, 1, 2};

  /**
   * Side ids rearranged for each of the four directions.
   */
  public static final int[][] sideRotations = {{1, 0, 3, 2, 5, 4}, {1, 0, 5, 4, 2, 3}, {1, 0, 2, 3, 4, 5},
      {1, 0, 4, 5, 3, 2}};
}
