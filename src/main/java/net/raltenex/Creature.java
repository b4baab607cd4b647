package net.raltenex;

import net.brironor.block.ItemStack;
import net.brironor.entity.DroppedItem;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;
import net.zaldetec.Tile;

/**
 * A stack lying loose in the world, which a player picks up by walking into it once its pick-up
 * delay has run out. Thrown items are kinds of it.
 */
public class Creature extends DroppedItem {
  /** Ticks before the thrower can catch its own throw again. */
  public int throwDelay;
  /** Ticks since the item last hit something. */
  protected int ticksSinceHit;

  public Creature(World world) {
    super(world);
  }

  public Creature(World world, double x, double y, double z, ItemStack stack) {
    super(world, x, y, z, stack);
    this.delayBeforeCanPickup = 10;
  }

  /** How far component (0 to 5) of the drawn box bobs this tick; it does not bob by default. */
  protected float getBobOffset(byte component) {
    return 0.0F;
  }

  /** Turns the item the way it moves; lying items only spin slowly. */
  public void updateRotation() {
    this.rotationYaw += 2.0F;
    if (this.rotationYaw >= 360.0F) {
      this.rotationYaw -= 360.0F;
    }
  }

  /**
   * Nudges the item out of a solid block the point (x, y, z) lies in, toward the nearest open
   * side; straight up when every side is closed. Outside solid blocks nothing changes.
   */
  protected void moveTo(double x, double y, double z) {
    int bx = MathHelper.floor(x);
    int by = MathHelper.floor(y);
    int bz = MathHelper.floor(z);
    if (!Tile.opaqueArray[this.worldObj.getBlockId(bx, by, bz)]) {
      return;
    }
    int[][] offsets = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    double[] distances = {x - bx, 1.0D - (x - bx), y - by, 1.0D - (y - by), z - bz, 1.0D - (z - bz)};
    int side = 3;
    double best = Double.MAX_VALUE;
    for (int i = 0; i < 6; ++i) {
      int[] o = offsets[i];
      if (!Tile.opaqueArray[this.worldObj.getBlockId(bx + o[0], by + o[1], bz + o[2])] && distances[i] < best) {
        best = distances[i];
        side = i;
      }
    }
    float push = this.rand.nextFloat() * 0.2F + 0.1F;
    int[] o = offsets[side];
    if (o[0] != 0) {
      this.motionX = o[0] * push;
    } else if (o[1] != 0) {
      this.motionY = o[1] * push;
    } else {
      this.motionZ = o[2] * push;
    }
  }

  /** True once the item lies still on the ground. */
  public boolean isFrozen() {
    return this.onGround && Math.abs(this.motionX) < 0.01D && Math.abs(this.motionZ) < 0.01D;
  }

  /** The player walked into the item: it goes into the player's inventory if there is room. */
  @Override
  public void onCollideWithPlayer(AbstractPlayer player) {
    if (this.worldObj.isRemote || this.delayBeforeCanPickup > 0 || this.item == null) {
      return;
    }
    if (player.inventory.addItemStack(this.item)) {
      this.setDead();
    }
  }
}
