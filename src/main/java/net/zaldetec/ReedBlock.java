/*
 * Makes a thin plant block with no collision box that hangs from the cell above, breaks when that
 * support goes, and grows downward on random ticks.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class ReedBlock extends Tile
{
  protected ReedBlock(int i, int j)
  {
    super(i, j, Modifier.PLANT_PASSIVE_ONE);
    setTickRandomly(true);
    setBlockBounds(0.4F, 0.0F, 0.4F, 0.6F, 1.0F, 0.6F);
  }

  @Override
  public void updateTick(World world, int x, int y, int z, Random random)
  {
    // Growth needs metadata 0 and world.isBlocked true below, and then happens on half of such
    // ticks. One growth in ten places metadata 1, which cannot grow again. The parent is then set
    // to 1, so each block grows at most once.
    if (
      (world.getMetadata(x, y, z) == 0) && (world.isBlocked(x, y - 1, z)) && (random.nextFloat() < 0.5D)) {
      if (random.nextFloat() < 0.1D)
        world.setBlockAndMetadata(x, y - 1, z, this.id, 1);
      else {
        world.setBlock(x, y - 1, z, this.id);
      }
      world.setMetadata(x, y, z, 1);
    }
  }

  @Override
  public boolean isNormalCube()
  {
    return false;
  }
  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public int getRenderId()
  {
    return 1;
  }

  @Override
  public boolean canPlaceAt(World world, int x, int y, int z)
  {
    return canStay(world, x, y, z);
  }

  @Override
  public boolean canStay(World world, int x, int y, int z)
  {
    // Support means a solid cell or another of this block directly above.
    return (world.isSolid(x, y + 1, z)) || (world.getTileId(x, y + 1, z) == this.id);
  }

  @Override
  public void onNeighborBlockChange(World world, int x, int y, int z, int i)
  {
    if (!canStay(world, x, y, z)) {
      // Once support is lost, it drops the metadata-0 item and clears the cell to id 0.
      dropBlockAsItem(world, x, y, z, 0);
      world.setBlock(x, y, z, 0);
    }
  }

  @Override
  public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
  {
    // A null box lets entities move through it.
    return null;
  }
}
