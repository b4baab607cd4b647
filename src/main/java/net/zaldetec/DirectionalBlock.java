package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.raltenex.MobLiving;

/**
 * A tile that faces one of four directions, kept in the low two bits of its metadata. It takes
 * its facing from the side it is placed against.
 */
public class DirectionalBlock extends Tile {

  protected DirectionalBlock(int id, int textureIndex, Modifier material) {
    super(id, textureIndex, material);
  }

  /** The facing (0 to 3) stored in meta. */
  public static int getFacing(int meta) {
    return meta & 3;
  }

  @Override
  public void onBlockPlaced(World world, int x, int y, int z, int side) {
    onBlockRotate(world, x, y, z, side);
  }

  /** Turns the tile to face away from side (2 to 5 are the four walls). */
  public void onBlockRotate(World world, int x, int y, int z, int side) {
    if (side >= 2) {
      int meta = world.getBlockMetadata(x, y, z);
      world.setBlockMetadata(x, y, z, (meta & ~3) | (side - 2));
    }
  }

  @Override
  public void onBlockPlaced(World world, int x, int y, int z, MobLiving entity) {
    int facing = (int) Math.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
    int meta = world.getBlockMetadata(x, y, z);
    world.setBlockMetadata(x, y, z, (meta & ~3) | facing);
  }

  @Override
  public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance) {
    onBlockDestroyed(world, x, y, z, meta, chance);
  }

  /** Drops what the tile leaves, each item kept with the given chance. */
  public void onBlockDestroyed(World world, int x, int y, int z, int meta, float chance) {
    super.dropBlockAsItemWithChance(world, x, y, z, meta, chance);
  }

  @Override
  protected int getDropMeta(int meta) {
    return 0;
  }

  @Override
  public int quantityDropped(Random random) {
    return 1;
  }
}
