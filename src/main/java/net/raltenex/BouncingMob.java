/*
 * A small 0.4 by 0.3 entity that slides like a puck. Each tick it caches the block ids at the cell
 * it is about to enter, applies gravity and moves. It then lifts itself onto slabs and layers,
 * reflects any horizontal velocity a collision cancelled, and applies friction that depends on the
 * block below. It plays its sound when horizontal velocity jumps by more than 0.02 between checks,
 * and it adds no fields of its own to saved NBT.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.zaldetec.Tile;
import net.brironor.item.Item;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class BouncingMob extends Entity {

  public double prevMotionX;
  public double prevMotionY;
  public double prevMotionZ;
  private int lastBlockX;
  private int lastBlockY;
  private int lastBlockZ;
  private int currentBlock;
  private int blockBelow;
  private int tickCount;
  private static String[] soundNames;
  private static final int nullBlockId;
  
  static {
	initSounds();
    nullBlockId = Item.NULL_BLOCK.blockId;
  }
  
  public BouncingMob(World w) {
    super(w);
    currentBlock = 0;
    blockBelow = 0;
    tickCount = 0;
    setSize(0.4F, 0.3F);
    // setPosition adds yOffset on every call, so the entity always sits 0.001 above the requested
    // y.
    yOffset = 0.001F;
  }

  public BouncingMob(World w, double x, double y, double z) {
    this(w);
    setPosition(x, y, z);
    renderDistanceWeight *= 4D;
  }

  @Override
  protected void updateSurroundingBlocks() {
    int x = MathHelper.floor(posX);
    int y = MathHelper.floor(posY + 0.01D);
    int z = MathHelper.floor(posZ);
    currentBlock = world.getBlockId(x, y, z);
    blockBelow = world.getBlockId(x, y - 1, z);
  }

  private void playBounceSound() {
    // prevMotion is set before moveEntity and again after friction. The call before the move
    // therefore fires only if motion changed outside onUpdate, and the call after it fires only if
    // the move itself changed motion.
    if(Math.abs(motionX - prevMotionX) > 0.02D || Math.abs(motionZ - prevMotionZ) > 0.02D) {
      world.playSound(posX, posY, posZ, soundNames[0], 1.0F, (1.0F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.2F) * 0.7F);
    }
  }

  @Override
  public void onUpdate() {
    playBounceSound();
    prevPosX = posX;
    prevPosY = posY;
    prevPosZ = posZ;
    // The lookup uses the predicted cell and refreshes only when that cell changes. The last-cell
    // fields start at 0, so a first predicted cell of (0,0,0) keeps the zero ids set in the
    // constructor.
    int x = MathHelper.floor(posX + motionX);
    int y = MathHelper.floor(posY + 0.01D + motionY);
    int z = MathHelper.floor(posZ + motionZ);
    if(lastBlockX != x || lastBlockY != y || lastBlockZ != z) {
      currentBlock = world.getBlockId(x, y, z);
      blockBelow = world.getBlockId(x, y - 1, z);
      lastBlockX = x;
      lastBlockY = y;
      lastBlockZ = z;
    }
    // Gravity subtracts about 0.04 from the vertical speed each tick, before the move.
    motionY -= 0.03999999910593033D;
    prevMotionX = motionX;
    prevMotionZ = motionZ;
    setPreviousPosition(posX, posY, posZ);
    moveEntity(motionX, motionY, motionZ);
    playBounceSound();
    // Keep the puck resting on top of low blocks
    if(currentBlock == Tile.slab.blockID || 
       currentBlock == Tile.woodSlab.blockID || 
       currentBlock == Tile.stoneSlab.blockID) {
      // For example, posY 64.3 over a slab whose maxY is 0.5 snaps to 64.51, and setPosition then
      // adds 0.001.
      setPosition(posX, Math.floor(posY) + Tile.slab.maxY + 0.01D, posZ);
    } 
    else if(currentBlock == Tile.layer.blockID || 
            currentBlock == Tile.thinLayer.blockID) {
      setPosition(posX, Math.floor(posY) + Tile.layer.maxY + 0.01D, posZ);
    }
    // The added 0.1 outweighs the 0.04 of gravity, so the entity rises while it is in water.
    if(isInWater())
    	motionY += 0.10000000149011612D;
    // Bounce back when a collision stopped horizontal motion
    if(motionX == 0.0D) {
    	// For example, prevMotionX 0.2 becomes -0.19, so each wall bounce keeps 95% of the speed.
    	motionX = -0.949999988079071D * prevMotionX;
    }
    if(motionZ == 0.0D) {
    	motionZ = -0.949999988079071D * prevMotionZ;
    }
    // Friction: nearly none over air, default on ice, strong on anything else
    float f2 = 0.98F;
    // f2 scales horizontal speed every tick. For example, 0.5 over a block that is neither ice nor
    // id 0 drops to 0.35 after one tick.
    if(blockBelow == 0) {
      f2 = 0.999F;
    } 
    else if(blockBelow != Tile.ice.blockID) {
      f2 = 0.7F;
    }
    motionX *= f2;
    motionY *= 0.9800000190734863D;
    motionZ *= f2;
    // The entity spins only while its vertical speed exceeds 0.05, and otherwise it snaps flat.
    if(isMovingVertically()) {
      rotationYaw = (float)((double)rotationYaw + motionZ * 30D);
      rotationPitch = (float)((double)rotationPitch + motionX * 30D);
    } 
    else {
      rotationYaw = 0.0F;
      rotationPitch = 0.0F;
    }
    // These post-friction values are the baseline for the next tick's first playBounceSound check.
    prevMotionX = motionX;
    prevMotionZ = motionZ;
    tickCount++;
  }

  public boolean isMovingVertically() {
    return Math.abs(motionY) > 0.05000000074505806D;
  }

  @Override
  public boolean attackEntityFrom(DamageSource i, int a) {
    return true;
  }

  @Override
  public void setPosition(double x, double y, double z) {
    super.setPosition(x, y + yOffset, z);
  }

  @Override
  public boolean canBePushed(AbstractPlayer daPlayer) {
    return true;
  }

  @Override
  public void onCollideWith(AbstractPlayer daPlayer) {
  }

  @Override
  public boolean canCollide() {
    return false;
  }

  @Override
  public boolean isAIEnabled() {
    return true;
  }

  @Override
  protected void writeEntityToNBT(NBTTagCompound nbt) {
  }
  
  @Override
  protected void readEntityFromNBT(NBTTagCompound nbt) {
  }
  
  private static void initSounds() {
	  soundNames = (new String[] {
			      "arena.puck"
			    });
  }
}
