package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;

/**
 * A small plant drawn as two crossed faces. It stands only on the tiles isSupportedBy accepts
 * and is dropped as an item once the tile below it no longer holds it.
 */
public class PlantBlock extends Tile {

  protected PlantBlock(int id, int textureIndex) {
    this(id, textureIndex, Modifier.PLANT_PASSIVE_ONE);
  }

  protected PlantBlock(int id, int textureIndex, Modifier material) {
    super(id, textureIndex, material);
    setTickRandomly(true);
    float half = 0.2F;
    setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, half * 3.0F, 0.5F + half);
  }

  private static int idOf(Tile tile) {
    return tile == null ? -1 : tile.blockId;
  }

  /** Whether a tile with this id can hold the plant up; grass, dirt and tilled soil can. */
  protected boolean isSupportedBy(int id) {
    return id == idOf(grass) || id == idOf(dirt) || id == idOf(soil);
  }

  @Override
  public boolean canPlaceBlockAt(World world, int x, int y, int z) {
    return super.canPlaceBlockAt(world, x, y, z) && isSupportedBy(world.getBlockId(x, y - 1, z));
  }

  @Override
  public boolean canBlockStay(World world, int x, int y, int z) {
    return isSupportedBy(world.getBlockId(x, y - 1, z));
  }

  @Override
  public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
    super.onNeighborBlockChange(world, x, y, z, id);
    checkStay(world, x, y, z);
  }

  @Override
  public void updateTick(World world, int x, int y, int z, Random random) {
    if (checkStay(world, x, y, z)) {
      updateTopHalf(world, x, y, z);
    }
  }

  /** Drops the plant if it can no longer stay; returns true if it is still there. */
  protected boolean checkStay(World world, int x, int y, int z) {
    if (canBlockStay(world, x, y, z)) {
      return true;
    }
    removeTopHalf(world, x, y, z);
    return false;
  }

  /** Drops the plant as an item and clears its cell. */
  public void removeTopHalf(World world, int x, int y, int z) {
    dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
    world.setBlock(x, y, z, 0);
  }

  /** Grows or keeps up a part above the plant; plants of one cell have none. */
  public void updateTopHalf(World world, int x, int y, int z) {
  }

  @Override
  public AxisAlignedBB getCollisionBox(World world, int x, int y, int z) {
    return null;
  }

  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public boolean isSolidBlock() {
    return false;
  }

  @Override
  public int getRenderId() {
    return 1;
  }
}
