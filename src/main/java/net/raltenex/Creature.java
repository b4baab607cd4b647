package net.raltenex;

import net.brironor.block.ItemStack;
import net.brironor.entity.DroppedItem;
import net.lannolor.feature.World;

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
