package net.zaldetec;

/**
 * The six faces of a block, in side-number order: 0 down, 1 up, 2 north (-z), 3 south (+z),
 * 4 west (-x), 5 east (+x). Each carries the step to the neighbour on that side.
 */
public enum Direction {
  DOWN(0, -1, 0),
  UP(0, 1, 0),
  NORTH(0, 0, -1),
  SOUTH(0, 0, 1),
  WEST(-1, 0, 0),
  EAST(1, 0, 0);

  /** The facing a newly placed directed object starts with. */
  public static final Direction DEFAULT = NORTH;

  public final int offsetX;
  public final int offsetY;
  public final int offsetZ;
  /** The same steps as offsetX, offsetY and offsetZ. */
  public final int dx;
  public final int dy;
  public final int dz;

  Direction(int x, int y, int z) {
    this.offsetX = x;
    this.offsetY = y;
    this.offsetZ = z;
    this.dx = x;
    this.dy = y;
    this.dz = z;
  }

  /** The face on the other side of the block. */
  public Direction getOpposite() {
    return values()[ordinal() ^ 1];
  }

  /** The axis the face points along: 0 for x, 1 for y, 2 for z. */
  public int getAxis() {
    return this.offsetX != 0 ? 0 : (this.offsetY != 0 ? 1 : 2);
  }
}
