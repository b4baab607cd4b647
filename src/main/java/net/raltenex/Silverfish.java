/*
 * A small hostile mob that hides in stone and breaks stone around itself. A hit from an
 * EntityDamageSource starts a 20-tick cooldown in onAttack. updateAI counts that cooldown down and
 * then clears nearby stoneTile blocks. With no hide target and while not hiding, updateAI tries
 * one random neighbouring block and turns a hideable one into stoneTile before hiding.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.block.HidingBlock;
import net.zaldetec.Tile;
import net.lannonia.for_.FacingOffsets;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class Silverfish extends HostileMob2 {

  private static String[] sounds;

  static {
    initSounds();
  }

  private int cooldown;

  public Silverfish(World paramWorld) {
    super(paramWorld);
    this.name = sounds[0];
    setSize(0.3F, 0.7F);
    this.yOffset = 0.6F;
    this.attackDamage = 1;
  }

  @Override
  public int getMaxHealth() {
    return 8;
  }

  @Override
  protected boolean isFireProof() {
    return false;
  }

  @Override
  protected Entity createNavigator() {
    return this.world.getClosestPlayer(this, 8.0D);
  }

  @Override
  protected String getLivingSound() {
    return sounds[1];
  }

  @Override
  protected String getHurtSound() {
    return sounds[2];
  }

  @Override
  protected String getDeathSound() {
    return sounds[3];
  }

  @Override
  public boolean onAttack(DamageSource paramDamageSource, int paramInt) {
    // A running cooldown is not restarted by further hits, so the break-out comes 20 AI ticks
    // after the first one.
    if ((this.cooldown <= 0) && ((paramDamageSource instanceof EntityDamageSource)))
      this.cooldown = 20;
    return super.onAttack(paramDamageSource, paramInt);
  }

  @Override
  protected void onLanding(Entity paramEntity, float paramFloat) {
    // Damage lands only when the float argument is under 1.2, the two boxes overlap vertically and
    // hurtTimer has run out. hurtTimer is then set to 20, spacing the hits.
    if ((this.hurtTimer <= 0) && (paramFloat < 1.2F) &&
      (paramEntity.boundingBox.maxY > this.boundingBox.minY) &&
      (paramEntity.boundingBox.minY < this.boundingBox.maxY)) {
      this.hurtTimer = 20;
      paramEntity.attackEntityFrom(DamageSource.causedBy(this), this.attackDamage);
    }
  }

  @Override
  public void readFromNbt(NBTTagCompound paramNBTTagCompound) {
    super.readFromNbt(paramNBTTagCompound);
  }

  @Override
  public void writeToNbt(NBTTagCompound paramNBTTagCompound) {
    super.writeToNbt(paramNBTTagCompound);
  }

  @Override
  protected int getXpDrop() {
    return 0;
  }

  @Override
  public void onUpdate() {
    // The yaw is copied from the body before super.onUpdate runs, so the base update works with
    // the body's heading.
    this.rotationYaw = this.bodyYaw;
    super.onUpdate();
  }

  @Override
  protected boolean isAIEnabled() {
    return true;
  }

  @Override
  protected void updateAI() {
    super.updateAI();

    // Block changes happen only where world.isRemote is false.
    if (this.world.isRemote) {
      return;
    }

    if (this.cooldown > 0) {
      this.cooldown -= 1;
      // Only the tick on which the countdown reaches exactly zero starts the search.
      if (this.cooldown == 0) {
        int i = MathHelper.floor(this.posX);
        int j = MathHelper.floor(this.posY);
        int k = MathHelper.floor(this.posZ);

        int m = 0;
        // offsets walk outward from the mob, alternating sides: 0, 1, -1, 2, -2, ...
        for (int n = 0; (m == 0) && (n <= 5) && (n >= -5); n = n <= 0 ? 1 - n : 0 - n) {
          // Y spans -5..5 and X and Z span -10..10, each visited nearest-first. Setting m ends all
          // three loops, because every loop condition checks it.
          for (int i1 = 0; (m == 0) && (i1 <= 10) && (i1 >= -10); i1 = i1 <= 0 ? 1 - i1 : 0 - i1) {
            for (int i2 = 0; (m == 0) && (i2 <= 10) && (i2 >= -10); i2 = i2 <= 0 ? 1 - i2 : 0 - i2) {
              if (this.world.getBlockId(i + i1, j + n, k + i2) != Tile.stoneTile.id) continue;
              // The effect data adds the block metadata times 256 to the block id, so metadata 2
              // adds 512.
              this.world.playAuxSFX(null, 2001, i + i1, j + n, k + i2, Tile.stoneTile.id + this.world.getBlockMetadata(i + i1, j + n, k + i2) * 256);
              this.world.setBlockAndMetadata(i + i1, j + n, k + i2, 0, 0);
              Tile.stoneTile.dropBlockAsItem(this.world, i + i1, j + n, k + i2, 0);
              // Each stone block broken has an even chance of ending the search, so one or several
              // may break.
              if (this.rand.nextBoolean()) {
                m = 1;
                break;
              }
            }
          }
        }
      }
    }

    if ((this.hideTarget == null) && (!isHiding())) {
      int i = MathHelper.floor(this.posX);
      int j = MathHelper.floor(this.posY + 0.5D);
      int k = MathHelper.floor(this.posZ);
      int m = this.rand.nextInt(6);
      // m picks one of the six facing offsets, so only one adjacent block is tried per call.
      int n = this.world.getBlockId(i + FacingOffsets.offsetX[m], j + FacingOffsets.offsetY[m], k + FacingOffsets.offsetZ[m]);
      if (HidingBlock.canHideIn(n)) {
        this.world.setBlockAndMetadata(i + FacingOffsets.offsetX[m], j + FacingOffsets.offsetY[m], k + FacingOffsets.offsetZ[m], Tile.stoneTile.id, HidingBlock.getMetadataFor(n));
        spawnParticles();
        startHiding();
      } else {
        findNewHideSpot();
      }
    } else if ((this.hideTarget != null) && (!isHiding()))
      this.hideTarget = null;
  }

  @Override
  protected float getBlockPathWeight(int paramInt1, int paramInt2, int paramInt3) {
    // Positions directly above cobbleTile weigh 10, so paths favour them.
    if (this.world.getBlockId(paramInt1, paramInt2 - 1, paramInt3) == Tile.cobbleTile.id) {
      return 10.0F;
    }
    return super.getBlockPathWeight(paramInt1, paramInt2, paramInt3);
  }

  @Override
  public boolean canSpawnHere() {
    if (super.canSpawnHere()) {
      Entity localPlayer = this.world.getClosestPlayer(this, 5.0D);
      // Spawning is allowed only when no player is within 5 blocks.
      return localPlayer == null;
    }
    return false;
  }

  public CreatureType getCreatureType() {
    return CreatureType.ARTHROPOD;
  }

  private static void initSounds() {
    sounds = new String[]{"/mob/silverfish.png", "mob.silverfish.say", "mob.silverfish.hit", "mob.silverfish.kill", "mob.silverfish.step"};
  }
}
