/*
 * Builds a fence-like block whose collision and ray-trace shapes are made of several boxes.
 * collectBoxes is the shared core. It sets the block bounds one box at a time and hands each box
 * to a BoxCollector: either a single horizontal bar when the low two metadata bits are 0, or a
 * central post plus one arm per connecting side. addCollisionBoxes filters those boxes against a
 * mask, and rayTrace keeps the hit nearest the ray start through ClosestFinder.
 */
package net.zaldetec;

import java.util.ArrayList;
import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class FenceBlock extends Tile {
  public FenceBlock(int i, int j) {
    super(i, j, Modifier.WOOD_PINNED);
    setHardness(3);
  }

  @Override
  public boolean canPlaceAt(World world, int x, int y, int z) {
    return super.canPlaceAt(world, x, y, z);
  }

  @Override
  public int getItemDropped(int meta, Random random) {
    // Metadata 0 drops the fence gate's id; every other value, including the 1 set on placement,
    // drops woodTile's id.
    if (meta == 0)
      return Tile.fenceGate.id;
    return Tile.woodTile.id;
  }

  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public boolean isNormalCube() {
    return false;
  }

  @Override
  public void onBlockPlaced(World world, int x, int y, int z, int side) {
    // Every newly placed block starts at metadata 1, which selects the post-and-arms shape and
    // texture 6 on all sides.
    world.setMetadata(x, y, z, 1);
  }

  @Override
  public boolean canPass(LevelAccess level, int x, int y, int z, int side) {
    return true;
  }

  @Override
  public int getTexture(int side, int meta) {
    // Only the low two bits pick the look. 0 shows texture 1 on sides 4 and 5 and 6 elsewhere; 1,
    // 2 and 3 show 6 everywhere.
    int j = meta & 0x3;

    int k = 6;
    if (j == 1) {
      return 6;
    }
    if ((j == 0) && ((side == 4) || (side == 5))) {
      return 1;
    }

    return k;
  }

  @Override
  public void updateBounds(LevelAccess level, int x, int y, int z) {
    // Uses the central post alone, 0.25 to 0.75 on every axis, without the arms.
    float f1 = 0.0625F * 4.0F;
    float f2 = 1.0F - f1;

    setBlockBounds(f1, f1, f1, f2, f2, f2);
  }

  private boolean canConnectDir(LevelAccess level, int x, int y, int z, Direction direction) {
    // A neighbour connects if it is both solid and opaque, if it is this block or the fence gate,
    // or if it is goldTile with metadata 1 in the UP direction or metadata 2 in the DOWN
    // direction.
    if (isFullAt(level, x + direction.dx, y + direction.dy, z + direction.dz))
      return true;
    int i = level.getTileId(x + direction.dx, y + direction.dy, z + direction.dz);
    int j = level.getMetadata(x + direction.dx, y + direction.dy, z + direction.dz);
    return (i == this.id) || (i == Tile.fenceGate.id) || ((i == Tile.goldTile.id) && ((j == 1) && (direction == Direction.UP) || ((j == 2) && (direction == Direction.DOWN))));
  }

  @Override
  public void collectBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
    // In sixteenths, f2 = 0.25 and f3 = 0.75 bound the post, f4 = 0.3125 and f5 = 0.6875 bound
    // each arm's cross-section, and f6 = 0.28125 is where each arm meets the post.
    float f1 = 0.0625F;
    float f2 = f1 * 4.0F;
    float f3 = 1.0F - f2;
    float f4 = f1 * 5.0F;
    float f5 = 1.0F - f4;
    float f6 = f1 * 4.0F + f1 / 2.0F;
    // Low bits 0 give one full-length bar along x and nothing else, so no neighbours are checked.
    if ((level.getMetadata(x, y, z) & 0x3) == 0) {
      setBlockBounds(0.0F, f4, f4, 1.0F, f5, f5);
      collector.accept(getBoundsAt(x, y, z));
      return;
    }

    // getBoundsAt reads back the bounds just set, so each box must be handed to the collector
    // before the next setBlockBounds.
    setBlockBounds(f2, f2, f2, f3, f3, f3);
    collector.accept(getBoundsAt(x, y, z));

    // Arms are added only toward connecting neighbours and overlap the post. For example, DOWN
    // spans y 0 to 0.28125 and UP spans y 0.28125 to 1.
    if (canConnectDir(level, x, y, z, Direction.DOWN)) {
      setBlockBounds(f4, 0.0F, f4, f5, f6, f5);
      collector.accept(getBoundsAt(x, y, z));
    }
    if (canConnectDir(level, x, y, z, Direction.UP)) {
      setBlockBounds(f4, f6, f4, f5, 1.0F, f5);
      collector.accept(getBoundsAt(x, y, z));
    }
    if (canConnectDir(level, x, y, z, Direction.EAST)) {
      setBlockBounds(f6, f4, f4, 1.0F, f5, f5);
      collector.accept(getBoundsAt(x, y, z));
    }
    if (canConnectDir(level, x, y, z, Direction.WEST)) {
      setBlockBounds(0.0F, f4, f4, f6, f5, f5);
      collector.accept(getBoundsAt(x, y, z));
    }
    if (canConnectDir(level, x, y, z, Direction.SOUTH)) {
      setBlockBounds(f4, f4, f6, f5, f5, 1.0F);
      collector.accept(getBoundsAt(x, y, z));
    }
    if (canConnectDir(level, x, y, z, Direction.NORTH)) {
      setBlockBounds(f4, f4, 0.0F, f5, f5, f6);
      collector.accept(getBoundsAt(x, y, z));
    }
  }

  @Override
  public void addCollisionBoxes(World world, int x, int y, int z, AxisAlignedBB mask, ArrayList list) {
    collectBoxes(world, x, y, z, new BoxCollector() {
      @Override
      public void accept(AxisAlignedBB bound) {
        // Null boxes and boxes that miss the mask are not added.
        if ((bound != null) && (mask.intersectsWith(bound)))
          list.add(bound);
      }
    });
  }

  @Override
  public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
    ClosestFinder finder = new ClosestFinder(start, end);
    collectBoxes(world, x, y, z, finder);

    // The nearest intercept is moved to this block's coordinates; if no box is hit, the result is
    // null.
    if (finder.closest != null) {
      finder.closest.posX = x;
      finder.closest.posY = y;
      finder.closest.posZ = z;
    }

    return finder.closest;
  }

  public boolean connectsTo(LevelAccess level, int x, int y, int z) {
    int i = level.getTileId(x, y, z);
    // Unlike canConnectDir, this checks only the given cell: the same block or the fence gate, or
    // else a non-null table entry whose material passes canApply and that is a normal cube.
    if ((i == this.id) || (i == Tile.fenceGate.id)) {
      return true;
    }
    Tile tile = Tile.tileTable[i];
    if ((tile != null) && (tile.material.canApply()) && (tile.isNormalCube())) {
      return true;
    }

    return false;
  }

  private boolean isFullAt(LevelAccess level, int x, int y, int z) {
    return (level.isSolid(x, y, z)) && (level.isOpaque(x, y, z));
  }

  @Override
  public void setBlockBoundsForItemRender() {
    setBlockBounds(0.2F, 0.0F, 0.2F, 0.8F, 0.8F, 0.8F);
  }

  @Override
  public int getRenderId() {
    return 32;
  }

  /**
   * Keeps the intercept nearest the ray start by squared distance. closest stays null until a box
   * is hit, and because the test is strict, the earlier box wins a tie.
   */
  private class ClosestFinder implements BoxCollector {
    public HitResult closest;
    private final Vec3 origin;
    private final Vec3 target;

    public ClosestFinder(Vec3 start, Vec3 end) {
      this.origin = start;
      this.target = end;
    }

    @Override
    public void accept(AxisAlignedBB bounds) {
      HitResult hit = bounds.calculateIntercept(this.origin, this.target);
      if ((hit != null) && ((this.closest == null) || (this.origin.distanceSq(hit.target) < this.origin.distanceSq(this.closest.target))))
        this.closest = hit;
    }
  }
}
