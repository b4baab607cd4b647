/*
 * A non-solid, light-filtering wooden connector whose shape is a central cube plus up to six arms
 * toward neighbours it may join. addBoxes builds the boxes one at a time through the shared block
 * bounds and hands each to a BoxCollector; collision queries keep those overlapping a search box,
 * while ray tracing keeps the nearest intercept through BestHit. Metadata 1 to 3 select a separate
 * icon range and limit joins to WOOD_PINNED tiles.
 */
package net.zaldetec;

import java.util.ArrayList;

import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class FenceBlock4 extends Tile {
   public FenceBlock4(int var1, int var2) {
      super(var1, var2, Modifier.WOOD_PINNED);
      this.setLightOpacity(3);
   }

   @Override
   public int getIconIndex(int var1, int var2) {
      // Metadata 1, 2 and 3 map to icons 768, 769 and 770; 0 and anything above 3 use the parent
      // icon.
      return var2 != 1 && var2 != 2 && var2 != 3?super.getIconIndex(var1, var2):768 + var2 - 1;
   }

   @Override
   public int getFlammability() {
      return 32;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess var1, int var2, int var3, int var4, int var5) {
      return true;
   }

   /**
    * var2 is the metadata of the fence asking, not of the neighbour being tested.
    */
   private boolean canConnectTo(LevelAccess var1, int var2, int var3, int var4, int var5) {
      int var6 = var1.getTileId(var3, var4, var5);
      // Id 0 never connects and is never looked up in tileTable.
      if(var6 == 0) {
         return false;
      } else {
         Tile var7 = tileTable[var6];
         // Plain fences join their own id or any tile that is solid, opaque and whose material
         // canApply; metadata 1 to 3 join only tiles of WOOD_PINNED material, which includes this
         // one.
         return var2 != 1 && var2 != 2 && var2 != 3?(var6 == this.id?true:(var7.isSolid() && var7.material.canApply()?var7.isOpaque():false)):var7.material == Modifier.WOOD_PINNED;
      }
   }

   @Override
   public void addBoxes(LevelAccess var1, int var2, int var3, int var4, BoxCollector var5) {
      int var6 = var1.getMetadata(var2, var3, var4);
      float var7 = 0.0625F;
      // Core inset in sixteenths: metadata 0 gives 5/16, so the core spans 0.3125 to 0.6875; any
      // other metadata gives 6/16, spanning 0.375 to 0.625.
      float var8 = var7 * (float)(var6 == 0?5:6);
      float var9 = 1.0F - var8;
      // Arms are 3/16 wide and centred, 7/16 - 1/32 = 0.40625 to 0.59375, each running from the
      // centre 0.5 to one face.
      float var10 = var7 * 7.0F - var7 / 2.0F;
      float var11 = 1.0F - var10;
      float var12 = var7 * 8.0F;
      // setBlockBounds overwrites shared bounds, so each getBoundsAt must follow its own
      // setBlockBounds before the next arm changes them; afterwards the last arm's bounds stay
      // set.
      this.setBlockBounds(var8, var8, var8, var9, var9, var9);
      var5.accept(this.getBoundsAt(var2, var3, var4));
      // Checked in the order down, up, +x, -x, +z, -z; each arm is added only when canConnectTo
      // accepts that neighbour.
      if(this.canConnectTo(var1, var6, var2, var3 - 1, var4)) {
         this.setBlockBounds(var10, 0.0F, var10, var11, var12, var11);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

      if(this.canConnectTo(var1, var6, var2, var3 + 1, var4)) {
         this.setBlockBounds(var10, var12, var10, var11, 1.0F, var11);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

      if(this.canConnectTo(var1, var6, var2 + 1, var3, var4)) {
         this.setBlockBounds(var12, var10, var10, 1.0F, var11, var11);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

      if(this.canConnectTo(var1, var6, var2 - 1, var3, var4)) {
         this.setBlockBounds(0.0F, var10, var10, var12, var11, var11);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

      if(this.canConnectTo(var1, var6, var2, var3, var4 + 1)) {
         this.setBlockBounds(var10, var10, var12, var11, var11, 1.0F);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

      if(this.canConnectTo(var1, var6, var2, var3, var4 - 1)) {
         this.setBlockBounds(var10, var10, 0.0F, var11, var11, var12);
         var5.accept(this.getBoundsAt(var2, var3, var4));
      }

   }

   @Override
   public void addCollisionBoxesToList(World var1, int var2, int var3, int var4, AxisAlignedBB var5, ArrayList var6) {
      this.addBoxes(var1, var2, var3, var4, new BoxCollector() {
         @Override
         public void accept(AxisAlignedBB var1) {
            // Null boxes are skipped before the intersection test.
            if(var1 != null && var5.intersectsWith(var1)) {
               var6.add(var1);
            }

         }
      });
   }

   @Override
   public HitResult rayTrace(World var1, int var2, int var3, int var4, Vec3 var5, Vec3 var6) {
      FenceBlock4.BestHit var7 = new FenceBlock4.BestHit(var5, var6);
      this.addBoxes(var1, var2, var3, var4, var7);
      // The intercept carries no tile position, so the fence's coordinates are filled in here;
      // when no box is hit null is returned.
      if(var7.result != null) {
         var7.result.posX = var2;
         var7.result.posY = var3;
         var7.result.posZ = var4;
      }

      return var7.result;
   }

   @Override
   public void setBlockBoundsBasedOnState(LevelAccess var1, int var2, int var3, int var4) {
      // Sets the shared bounds to the metadata-0 core cube, 0.3125 to 0.6875, whatever the
      // metadata, which also replaces any arm bounds addBoxes left behind.
      float var5 = 0.3125F;
      float var6 = 1.0F - var5;
      this.setBlockBounds(var5, var5, var5, var6, var6, var6);
   }

   @Override
   public void setBlockBoundsForItemRender() {
      this.setBlockBounds(0.2F, 0.2F, 0.2F, 0.8F, 0.8F, 0.8F);
   }

   // keeps the box hit closest to the ray start
   private class BestHit implements BoxCollector {
      /**
       * Null until some box is hit; rayTrace reads it after addBoxes returns.
       */
      public HitResult result;
      private final Vec3 start;
      private final Vec3 target;

      public BestHit(Vec3 var2, Vec3 var3) {
         this.start = var2;
         this.target = var3;
      }

      @Override
      public void accept(AxisAlignedBB var1) {
         HitResult var2 = var1.calculateIntercept(this.start, this.target);
         // Only a strictly closer hit replaces the current one, so on equal distance the box
         // reported first is kept.
         if(var2 != null && (this.result == null || this.start.distanceTo(var2.target) < this.start.distanceTo(this.result.target))) {
            this.result = var2;
         }

      }
   }
}
