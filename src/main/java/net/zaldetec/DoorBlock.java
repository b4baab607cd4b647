package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannolor.feature.World;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

/**
 * A flat track that joins up with the tracks around it. The metadata holds its shape (straight,
 * sloped or a curve); a powerable track keeps its shape in the low three bits and its powered
 * flag in bit 8, and never curves. WireNode works out the shapes.
 */
public class DoorBlock extends Tile {
  /** Whether this track carries a powered flag (and so cannot curve). */
  protected final boolean isPowerable;

  protected DoorBlock(int id, int textureIndex, boolean powerable) {
    super(id, textureIndex, Modifier.NONE_FLAT_ONE);
    this.isPowerable = powerable;
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
  }

  /** Whether track carries a powered flag in its metadata. */
  public static boolean isPowerableBlock(DoorBlock track) {
    return track != null && track.isPowerable;
  }

  /** Whether there is a track of any kind at x, y, z. */
  public static boolean isWireAt(World world, int x, int y, int z) {
    int id = world.getTileId(x, y, z);
    return id > 0 && tileTable[id] instanceof DoorBlock;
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
  public void updateBounds(LevelAccess level, int x, int y, int z) {
    int shape = level.getMetadata(x, y, z) & (this.isPowerable ? 7 : 15);
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, shape >= 2 && shape <= 5 ? 0.625F : 0.125F, 1.0F);
  }

  @Override
  public int getTexture(int side, int meta) {
    if (this.isPowerable) {
      return (meta & 8) != 0 ? this.textureIndex - 16 : this.textureIndex;
    }
    return meta >= 6 ? this.textureIndex - 16 : this.textureIndex;
  }

  @Override
  public int getRenderId() {
    return 9;
  }

  @Override
  public int quantityDropped(Random random) {
    return 1;
  }

  @Override
  public boolean canPlaceAt(World world, int x, int y, int z) {
    return super.canPlaceAt(world, x, y, z) && world.isSolidBlock(x, y - 1, z);
  }

  @Override
  public void onPlaced(World world, int x, int y, int z) {
    if (!world.isRemote) {
      new WireNode(this, world, x, y, z).updateShape(world.isBlockPowered(x, y, z), true);
    }
  }

  @Override
  public void onNeighborChange(World world, int x, int y, int z, int id) {
    if (world.isRemote) {
      return;
    }
    int meta = world.getBlockMetadata(x, y, z);
    int shape = meta & (this.isPowerable ? 7 : 15);
    boolean unsupported = !world.isSolidBlock(x, y - 1, z)
        || shape == 2 && !world.isSolidBlock(x + 1, y, z)
        || shape == 3 && !world.isSolidBlock(x - 1, y, z)
        || shape == 4 && !world.isSolidBlock(x, y, z - 1)
        || shape == 5 && !world.isSolidBlock(x, y, z + 1);
    if (unsupported) {
      dropBlockAsItem(world, x, y, z, meta);
      world.setBlock(x, y, z, 0);
    } else if (id > 0 && tileTable[id] != null && tileTable[id].canProvidePower()) {
      new WireNode(this, world, x, y, z).updateShape(world.isBlockPowered(x, y, z), false);
    }
  }
}
