/*
 * Breaks blocks for the player in stages. onAction handles the first click and breaks the block at
 * once if its relative hardness is at least 1. Otherwise onHold adds that hardness to damage on
 * each call while the same block stays targeted. useAt then removes the block, wears the held item
 * and harvests drops. onPartialTick feeds interpolated progress to Ó00000 and Stringsuper, update
 * clears progress, and doUse routes right-clicks to the block or the held item.
 */
package net.lannonia.for_;

import net.minecraft.client.Minecraft;
import net.zaldetec.Tile;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.A.nullcache.ChunkPos;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class BlockBreaker extends Tool {
   /**
    * Coordinates of the block being worn down; they start at -1, and any change resets progress in
    * onHold.
    */
   private int lastX = -1;
   private int lastY = -1;
   private int lastZ = -1;
   /**
    * Sum of relative hardness added by onHold; the block breaks at 1.0, so hardness 0.1 needs ten
    * calls.
    */
   private float damage = 0.0F;
   private float prevDamage = 0.0F;
   private float ticks = 0.0F;
   /**
    * Number of onHold calls to skip after a break; set to 5.
    */
   private int cooldown = 0;

   public BlockBreaker(Minecraft minecraft) {
      super(minecraft);
   }

   @Override
   public void onBegin(AbstractPlayer player) {
      player.rotationYaw = -180.0F;
   }

   @Override
   public boolean canUse() {
      return true;
   }

   @Override
   public boolean useAt(int x, int y, int z, int side) {
      // Id and metadata are read before super.useAt because that call can remove the block, and
      // harvestBlock still needs the old values.
      int blockId = this.game.oo0000.getBlockId(x, y, z);
      int metadata = this.game.oo0000.getBlockMetadata(x, y, z);
      boolean removed = super.useAt(x, y, z, side);
      ItemStack heldItem = this.game.ôÔ0000.getHeldItem();
      // Harvest permission is likewise checked against the block as it was before removal.
      boolean canHarvest = this.game.ôÔ0000.canHarvestBlock(Tile.tileTable[blockId].getBlockForMeta(metadata));
      if(heldItem != null) {
         heldItem.onBlockDestroyed(blockId, x, y, z, this.game.ôÔ0000);
         // A held stack that reaches size zero after onBlockDestroyed is destroyed and removed
         // from the player.
         if(heldItem.stackSize == 0) {
            heldItem.onItemDestroyedByUse(this.game.ôÔ0000);
            this.game.ôÔ0000.destroyCurrentEquippedItem();
         }
      }

      // Drops come only when the block was actually removed and the player could harvest it.
      if(removed && canHarvest) {
         Tile.tileTable[blockId].harvestBlock(this.game.oo0000, this.game.ôÔ0000, x, y, z, metadata);
      }

      return removed;
   }

   @Override
   public void onAction(int x, int y, int z, int side) {
      if(this.game.ôÔ0000.canPlayerEdit(x, y, z)) {
         this.game.oo0000.playerDestroyBlock(this.game.ôÔ0000, x, y, z, side);
         int blockId = this.game.oo0000.getBlockId(x, y, z);
         int metadata = this.game.oo0000.getBlockMetadata(x, y, z);
         // onBlockClicked fires only when no breaking is in progress, that is, when damage is 0.
         if(blockId > 0 && this.damage == 0.0F) {
            Tile.tileTable[blockId].onBlockClicked(this.game.oo0000, x, y, z, this.game.ôÔ0000);
         }

         // Relative hardness of 1.0 or more breaks the block on the first click, without waiting
         // for onHold.
         if(blockId > 0 && Tile.tileTable[blockId].getPlayerRelativeBlockHardness(this.game.ôÔ0000, metadata) >= 1.0F) {
            this.useAt(x, y, z, side);
         }

      }
   }

   @Override
   public void update() {
      this.damage = 0.0F;
      this.cooldown = 0;
   }

   @Override
   public void onHold(int x, int y, int z, int side) {
      // After a break, the next five onHold calls only count this down.
      if(this.cooldown > 0) {
         --this.cooldown;
      } else {
         if(x == this.lastX && y == this.lastY && z == this.lastZ) {
            int blockId = this.game.oo0000.getBlockId(x, y, z);
            int metadata = this.game.oo0000.getBlockMetadata(x, y, z);
            if(!this.game.ôÔ0000.canPlayerEdit(x, y, z)) {
               return;
            }

            if(blockId == 0) {
               return;
            }

            Tile tile = Tile.tileTable[blockId];
            this.damage += tile.getPlayerRelativeBlockHardness(this.game.ôÔ0000, metadata);
            // The step sound plays on every fourth call (ticks 0, 4, 8...), at volume (v + 1) / 8
            // and half pitch; a volume of 1.0 gives 0.25.
            if(this.ticks % 4.0F == 0.0F && tile != null) {
               this.game.ôÕ0000.playSound(tile.stepSound.getStepSoundName(), (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, (tile.stepSound.getVolume() + 1.0F) / 8.0F, tile.stepSound.getPitch() * 0.5F);
            }

            ++this.ticks;
            // Reaching 1.0 uses the block, resets all progress and starts the five-call cooldown.
            if(this.damage >= 1.0F) {
               this.useAt(x, y, z, side);
               this.damage = 0.0F;
               this.prevDamage = 0.0F;
               this.ticks = 0.0F;
               this.cooldown = 5;
            }
         } else {
            // A new target restarts progress from zero and records its coordinates.
            this.damage = 0.0F;
            this.prevDamage = 0.0F;
            this.ticks = 0.0F;
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
         }

      }
   }

   @Override
   public void onPartialTick(float partialTick) {
      if(this.damage <= 0.0F) {
         this.game.Ó00000.damagePartialTime = 0.0F;
         this.game.Stringsuper.damagePartialTime = 0.0F;
      } else {
         // Linear interpolation within a tick: prevDamage 0.3, damage 0.4 and partialTick 0.5 give
         // 0.35.
         float progress = this.prevDamage + (this.damage - this.prevDamage) * partialTick;
         this.game.Ó00000.damagePartialTime = progress;
         this.game.Stringsuper.damagePartialTime = progress;
      }

   }

   @Override
   public double getReach() {
      return 4.0D;
   }

   @Override
   public void onLevelLoad(World world) {
      super.onLevelLoad(world);
   }

   @Override
   public AbstractPlayer createPlayer(World world) {
      return super.createPlayer(world);
   }

   @Override
   public void onDeselect() {
      // Copies damage into prevDamage, so onPartialTick interpolates from this value.
      this.prevDamage = this.damage;
      this.game.ôÕ0000.update();
   }

   @Override
   public boolean doUse(AbstractPlayer player, World world, ItemStack heldItem, int x, int y, int z, int side, Vec3 hitVec, int flags) {
      // Hit position relative to the block corner: hitVec.x 10.25 at x 10 gives 0.25.
      float hitX = (float)hitVec.x - (float)x;
      float hitY = (float)hitVec.y - (float)y;
      float hitZ = (float)hitVec.z - (float)z;
      int blockId = world.getBlockId(x, y, z);
      ChunkPos placePos = offsetPos(x, y, z, side);
      // Returns true when the block's onBlockActivated handles the click. If the player sneaks and
      // ÔÕ0000.Ò00000 accepts the offset position, if there is no block, or if activation returns
      // false, the held item's useItem decides instead; with no item the result is false.
      return player.isSneaking() && this.game.ÔÕ0000.Ò00000(world, placePos.x, placePos.y, placePos.z, side) || blockId <= 0 || !Tile.tileTable[blockId].onBlockActivated(world, x, y, z, side, hitX, hitY, hitZ, player)?(heldItem == null?false:heldItem.useItem(player, world, x, y, z, side, hitX, hitY, hitZ, flags)):true;
   }

   @Override
   public boolean isHoldable() {
      return true;
   }
}
