/*
 * Snow layer one sixteenth of a block high whose texture index is the base texture plus metadata.
 * It is neither solid nor a full cube. It stays only above a tile whose face is solid, or above
 * leaves, ice, fence, glass, stairs or farmland; otherwise it drops itself with its metadata and
 * becomes air.
 */
package net.zaldetec;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.AxisAlignedBB;

public class BlockSnowLayer
  extends Tile
{
  public BlockSnowLayer(int id, int texture)
  {
    super(id, texture, Modifier.SNOW_PASSIVE_MARKED_LOCKED_DISABLED_ONE);
    setTickRandomly(true);
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
  }
  
  @Override
  public int getTexture(int side, int meta)
  {
    return textureIndex + meta;
  }
  
  @Override
  public void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    super.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
  }
  
  @Override
  public boolean isSolid()
  {
    return false;
  }
  
  @Override
  public boolean isFullCube()
  {
    return false;
  }
  
  @Override
  public boolean canPlaceBlockAt(World world, int x, int y, int z)
  {
    int below = world.getTileId(x, y - 1, z);
    return (world.isSideSolid(x, y - 1, z, 0)) || (below == Tile.leaves.blockId) || (below == Tile.ice.blockId) || (below == Tile.fence.blockId) || (below == Tile.glass.blockId) || (below == Tile.stairs.blockId) || (below == Tile.farmland.blockId);
  }
  
  @Override
  public void onBlockAdded(World world, int x, int y, int z) {}
  
  @Override
  public void onNeighborBlockChange(World world, int x, int y, int z, int id)
  {
    if (!canPlaceBlockAt(world, x, y, z))
    {
      // Metadata is read in the argument before the tile is cleared, so the drop keeps it;
      // clearing first would lose it.
      dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
      world.setBlock(x, y, z, 0);
    }
  }
  
  @Override
  protected int getDroppedMeta(int meta)
  {
    return meta;
  }
  
  @Override
  public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
  {
    // Bounds are reset before the box is built because setBlockBoundsForItemRender moves the
    // shared bounds up to y 0.5.
    setBlockBoundsBasedOnState((LevelAccess)world, x, y, z);
    return super.getCollisionBoundingBox(world, x, y, z);
  }
  
  @Override
  public void setBlockBoundsBasedOnState(LevelAccess level, int x, int y, int z)
  {
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
  }
  
  @Override
  public void setBlockBoundsForItemRender() {
    // Keeps the 0.0625 thickness but lifts it to 0.5 through 0.5625 for drawing as an item.
    setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 0.5625F, 1.0F);
  }
}
