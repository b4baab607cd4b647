/*
 * Builds the block's hit and collision shape from boxes that depend on its neighbours.
 * addBoundingBoxes checks all six neighbours and picks one shape: a straight run along X, Z or Y,
 * up to two single arms, or a lone centre cube. It passes each box to a BoxConsumer.
 * collectBoundingBoxes uses that consumer to gather boxes that meet a mask, and collisionRayTrace
 * uses ClosestHitFinder to keep the nearest intercept. Each box comes from setBlockBounds followed
 * by getBoundsAt, so every pass overwrites the block's shared bounds and leaves them at the last
 * box set.
 */
package net.zaldetec;

import net.garrobex.block.BoxConsumer;
import java.util.ArrayList;
import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class FenceBlock2 extends Tile {

   public FenceBlock2(int id, int texture) {
      super(id, texture, Modifier.WOOD_PINNED);
      this.setTickRandomly(true);
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {}

   @Override
   public int getRenderColor(int side, int metadata) {
      return this.defaultRenderColor;
   }

   @Override
   public int getRenderType() {
      return 112;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
      return true;
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // Resets the shared bounds to the full cube before the superclass call, because
      // addBoundingBoxes leaves them at whichever arm or flange box it set last.
      this.setBlockBoundsBasedOnState((LevelAccess)world, x, y, z);
      return super.getCollisionBoundingBox(world, x, y, z);
   }

   @Override
   public void setBlockBoundsBasedOnState(LevelAccess level, int x, int y, int z) {
      // Ignores the neighbours and always uses the full unit cube.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void setBlockBoundsForItemRender() {
      // The item shape is the cube inset by 0.1 on every side.
      this.setBlockBounds(0.1F, 0.1F, 0.1F, 0.9F, 0.9F, 0.9F);
   }

   @Override
   public int getMapColor(LevelAccess level, int x, int y, int z) {
      // Metadata 2 and 3 return one fixed colour; every other value defers to the superclass.
      switch(level.getMetadata(x, y, z)) {
      case 2:
      case 3:
         return 10066431;
      default:
         return super.getMapColor(level, x, y, z);
      }
   }

   @Override
   public int quantityDropped(int metadata, Random random) {
      return super.quantityDropped(metadata, random);
   }

   @Override
   public boolean isFlammable() {
      return true;
   }

   @Override
   public void addBoundingBoxes(LevelAccess level, int x, int y, int z, BoxConsumer consumer) {
      boolean down = false;
      boolean up = false;
      boolean east = false;
      boolean west = false;
      boolean south = false;
      boolean north = false;
      int belowId = level.getTileId(x, y - 1, z);
      // A neighbour connects when it is connectBlock or any nonzero id whose tile reports
      // isFlammable. Because && binds tighter than ||, an id of 0 never reaches the tileTable
      // lookup. The same test repeats for all six sides.
      if(belowId == connectBlock.id || belowId > 0 && tileTable[belowId].isFlammable()) {
         down = true;
      }

      int aboveId = level.getTileId(x, y + 1, z);
      if(aboveId == connectBlock.id || aboveId > 0 && tileTable[aboveId].isFlammable()) {
         up = true;
      }

      int eastId = level.getTileId(x + 1, y, z);
      if(eastId == connectBlock.id || eastId > 0 && tileTable[eastId].isFlammable()) {
         east = true;
      }

      int westId = level.getTileId(x - 1, y, z);
      if(westId == connectBlock.id || westId > 0 && tileTable[westId].isFlammable()) {
         west = true;
      }

      int southId = level.getTileId(x, y, z + 1);
      if(southId == connectBlock.id || southId > 0 && tileTable[southId].isFlammable()) {
         south = true;
      }

      int northId = level.getTileId(x, y, z - 1);
      if(northId == connectBlock.id || northId > 0 && tileTable[northId].isFlammable()) {
         north = true;
      }

      // A straight run wins over everything else, checked X first, then Z, then vertical. For
      // example, with east, west and north all set, only the X tube and its two end flanges are
      // added and north is ignored.
      boolean alongX = east && west;
      boolean alongZ = south && north;
      // Arms span 0.25 to 0.75 across their section. Flanges are wider (0.1875 to 0.8125) and 0.1
      // deep, sitting against the face where the neighbour is.
      float flangeMin = 0.1875F;
      float flangeMax = 0.8125F;
      float armMin = 0.25F;
      float armMax = 0.75F;

      if(alongX) {
         this.setBlockBounds(0.0F, armMin, armMin, 1.0F, armMax, armMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(0.0F, flangeMin, flangeMin, 0.1F, flangeMax, flangeMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(0.9F, flangeMin, flangeMin, 1.0F, flangeMax, flangeMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
      } else if(alongZ) {
         this.setBlockBounds(armMin, armMin, 0.0F, armMax, armMax, 1.0F);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(flangeMin, flangeMin, 0.0F, flangeMax, flangeMax, 0.1F);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(flangeMin, flangeMin, 0.9F, flangeMax, flangeMax, 1.0F);
         consumer.checkHit(this.getBoundsAt(x, y, z));
      } else if(down && up) {
         this.setBlockBounds(armMin, 0.0F, armMin, armMax, 1.0F, armMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(flangeMin, 0.0F, flangeMin, flangeMax, 0.1F, flangeMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
         this.setBlockBounds(flangeMin, 0.9F, flangeMin, flangeMax, 1.0F, flangeMax);
         consumer.checkHit(this.getBoundsAt(x, y, z));
      } else {
         // At most two single arms are added; a lone block gets a center cube.
         int arms = 0;
         if(east) {
            // The east arm runs from the centre box's near edge (0.25) out to the face at 1.0,
            // with a flange at the outer face.
            this.setBlockBounds(armMin, armMin, armMin, 1.0F, armMax, armMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(0.9F, flangeMin, flangeMin, 1.0F, flangeMax, flangeMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         if(west) {
            this.setBlockBounds(0.0F, armMin, armMin, armMax, armMax, armMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(0.0F, flangeMin, flangeMin, 0.1F, flangeMax, flangeMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         // Once two arms exist the remaining directions are skipped, so the order east, west,
         // south, north, down, up decides which two survive. For example, west, south and up
         // yields only west and south.
         if(arms >= 2) {
            return;
         }

         if(south) {
            // The south and north arms are inset by 2.0E-4 on every face except the one touching
            // the neighbour. The down and up arms below use a 1.0E-4 inset the same way.
            this.setBlockBounds(armMin + 2.0E-4F, armMin + 2.0E-4F, armMin + 2.0E-4F, armMax - 2.0E-4F, armMax - 2.0E-4F, 1.0F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(flangeMin, flangeMin, 0.9F, flangeMax, flangeMax, 1.0F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         if(arms >= 2) {
            return;
         }

         if(north) {
            this.setBlockBounds(armMin + 2.0E-4F, armMin + 2.0E-4F, 0.0F, armMax - 2.0E-4F, armMax - 2.0E-4F, armMax - 2.0E-4F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(flangeMin, flangeMin, 0.0F, flangeMax, flangeMax, 0.1F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         if(arms >= 2) {
            return;
         }

         if(down) {
            this.setBlockBounds(armMin + 1.0E-4F, 0.0F, armMin + 1.0E-4F, armMax - 1.0E-4F, armMax - 1.0E-4F, armMax - 1.0E-4F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(flangeMin, 0.0F, flangeMin, flangeMax, 0.1F, flangeMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         if(arms >= 2) {
            return;
         }

         if(up) {
            this.setBlockBounds(armMin + 1.0E-4F, armMin + 1.0E-4F, armMin + 1.0E-4F, armMax - 1.0E-4F, 1.0F, armMax - 1.0E-4F);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            this.setBlockBounds(flangeMin, 0.9F, flangeMin, flangeMax, 1.0F, flangeMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
            ++arms;
         }

         // Only when no neighbour connects is the plain centre cube added.
         if(arms == 0) {
            this.setBlockBounds(armMin, armMin, armMin, armMax, armMax, armMax);
            consumer.checkHit(this.getBoundsAt(x, y, z));
         }
      }

   }

   @Override
   public void collectBoundingBoxes(World world, int x, int y, int z, AxisAlignedBB mask, ArrayList list) {
      // Drops null boxes and boxes that miss the mask, and adds the rest to the raw list in the
      // order addBoundingBoxes produces them.
      this.addBoundingBoxes(world, x, y, z, box -> {
         if(box != null && mask.intersectsWith(box)) {
            list.add(box);
         }

      });
   }

   @Override
   public HitResult collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
      // A new finder is made for each trace, so the nearest hit never carries over between calls.
      FenceBlock2.ClosestHitFinder finder = new FenceBlock2.ClosestHitFinder(start, end);
      this.addBoundingBoxes(world, x, y, z, finder);
      if(finder.closestHit != null) {
         // Stamps this block's coordinates onto the winning hit. When no box was hit, null is
         // returned as is.
         finder.closestHit.posX = x;
         finder.closestHit.posY = y;
         finder.closestHit.posZ = z;
      }

      return finder.closestHit;
   }

   /**
    * Receives every box from addBoundingBoxes and keeps the intercept nearest to startVec along
    * the segment to endVec.
    */
   private class ClosestHitFinder implements BoxConsumer {

      public HitResult closestHit;
      private final Vec3 startVec;
      private final Vec3 endVec;


      public ClosestHitFinder(Vec3 startVec, Vec3 endVec) {
         this.startVec = startVec;
         this.endVec = endVec;
      }

      @Override
      public void accept(AxisAlignedBB box) {
         HitResult hit = box.calculateIntercept(this.startVec, this.endVec);
         // Comparison is by distance from startVec. A tie keeps the earlier box because the test
         // is strictly less-than.
         if(hit != null && (this.closestHit == null || this.startVec.distanceTo(hit.target) < this.startVec.distanceTo(this.closestHit.target))) {
            this.closestHit = hit;
         }

      }
   }
}
