/*
 * Makes a non-solid Leaves subclass with one fixed box spanning x 0.2–0.9, y 0–0.8 and z 0.2–0.8,
 * which is reapplied before every ray trace and collision query. On display ticks it scatters
 * particles, fewer as the low metadata bits rise.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class ParticleBlock extends Leaves {
  private static String[] particleNames;

  public ParticleBlock(int i, int j) {
    super(i, j);

    float f = 0.2F;
    float f2 = 0.9F;
    float f3 = 0.8F;
    setBlockBounds(f, 0.0F, f, f2, f3, f3);
  }

  @Override
  public boolean isNormalCube() {
    return false;
  }

  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public int getRenderId() {
    return 106;
  }

  @Override
  public void setBlockBoundsForItemRender() {
    setBlockBounds(0.3F, 0.3F, 0.0F, 0.6F, 0.6F, 0.8F);
  }

  @Override
  public void updateBounds(LevelAccess level, int x, int y, int z) {
    float f = 0.2F;
    float f2 = 0.9F;
    float f3 = 0.8F;
    setBlockBounds(f, 0.0F, f, f2, f3, f3);
  }

  @Override
  public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
    // Restores the fixed box first, because setBlockBoundsForItemRender in this class changes the
    // shared bounds.
    updateBounds(world, x, y, z);
    return super.rayTrace(world, x, y, z, start, end);
  }

  @Override
  public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
    updateBounds(world, x, y, z);
    return super.getCollisionBoundingBox(world, x, y, z);
  }

  @Override
  public void randomDisplayTick(World world, int x, int y, int z, Random random) {
    // Spawns 3 minus the low two metadata bits particles, so metadata 0 gives three and 3 gives
    // none. Each appears at a random point in the cell with zero velocity and always uses the
    // first name.
    int i = world.getMetadata(x, y, z) & 0x3;
    for (int j = 3; j > i; j--) {
      double d1 = x + random.nextFloat();
      double d2 = y + random.nextFloat();
      double d3 = z + random.nextFloat();
      world.spawnParticle(particleNames[0], d1, d2, d3, 0.0D, 0.0D, 0.0D);
    }
  }

  static {
    initParticleNames();
  }

  private static void initParticleNames()
  {
    // The table holds one name, so index 0 is its only valid entry.
    particleNames = (new String[] {
      "niobium" });
  }
}
