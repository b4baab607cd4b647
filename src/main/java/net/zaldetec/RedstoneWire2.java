/*
 * A tile mounted against a solid horizontal neighbour that pairs with a facing partner along a
 * straight line of up to 41 cells with wire tiles between. Metadata packs the facing in the low
 * two bits, an attached flag as value 4 and a powered flag as value 8; updateWire scans the line,
 * recomputes both flags, writes them to this tile, its partner and the wires between, then plays
 * sounds and notifies the supporting tile. Placement, random ticks and breaking all go through
 * updateWire.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Directions;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class RedstoneWire2 extends Tile {
   /**
    * Four sound names filled once by the static initialiser; playWireSound picks by index 0 to 3.
    */
   private static String[] sounds;

   public RedstoneWire2(int var1) {
      super(var1, 172, Modifier.NONE_PASSIVE_ONE);
      this.setTickRandomly(true);
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World var1, int var2, int var3, int var4) {
      // No collision box, so entities pass through it.
      return null;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public int getFlammability() {
      return 29;
   }

   @Override
   public int getTickRate() {
      return 10;
   }

   @Override
   public boolean canPlaceBlockOnSide(World var1, int var2, int var3, int var4, int var5) {
      // Side 2 needs a solid tile at z+1, 3 at z-1, 4 at x+1, 5 at x-1; sides 0 and 1 are always
      // refused.
      return var5 == 2 && var1.isSolidBlock(var2, var3, var4 + 1)?true:(var5 == 3 && var1.isSolidBlock(var2, var3, var4 - 1)?true:(var5 == 4 && var1.isSolidBlock(var2 + 1, var3, var4)?true:var5 == 5 && var1.isSolidBlock(var2 - 1, var3, var4)));
   }

   @Override
   public boolean canPlaceBlockAt(World var1, int var2, int var3, int var4) {
      // Any one solid horizontal neighbour is enough here; the facing-specific check happens in
      // neighborBlockChanged.
      return var1.isSolidBlock(var2 - 1, var3, var4)?true:(var1.isSolidBlock(var2 + 1, var3, var4)?true:(var1.isSolidBlock(var2, var3, var4 - 1)?true:var1.isSolidBlock(var2, var3, var4 + 1)));
   }

   @Override
   public void onBlockPlaced(World var1, int var2, int var3, int var4, int var5) {
      // Facing stays 0 unless the clicked side's neighbour reports power, so side 3 and every
      // unmatched case both give 0.
      byte var6 = 0;
      if(var5 == 2 && var1.isBlockProvidingPower(var2, var3, var4 + 1, true)) {
         var6 = 2;
      }

      if(var5 == 3 && var1.isBlockProvidingPower(var2, var3, var4 - 1, true)) {
         var6 = 0;
      }

      if(var5 == 4 && var1.isBlockProvidingPower(var2 + 1, var3, var4, true)) {
         var6 = 1;
      }

      if(var5 == 5 && var1.isBlockProvidingPower(var2 - 1, var3, var4, true)) {
         var6 = 3;
      }

      // Index -1 means no line position is overridden; var7 false skips notifying the supporting
      // tile.
      this.updateWire(var1, var2, var3, var4, this.id, var6, false, -1, 0);
   }

   @Override
   public void neighborBlockChanged(World var1, int var2, int var3, int var4, int var5) {
      // Changes caused by this same id are ignored; checkCanStay may already have removed the
      // tile, in which case nothing more is done.
      if(var5 != this.id && this.checkCanStay(var1, var2, var3, var4)) {
         int var6 = var1.getBlockMetadata(var2, var3, var4);
         int var7 = var6 & 3;
         boolean var8 = false;
         // Facing 3 needs x-1, 1 needs x+1, 0 needs z-1 and 2 needs z+1 to stay solid; otherwise
         // the tile drops with its metadata and is cleared.
         if(!var1.isSolidBlock(var2 - 1, var3, var4) && var7 == 3) {
            var8 = true;
         }

         if(!var1.isSolidBlock(var2 + 1, var3, var4) && var7 == 1) {
            var8 = true;
         }

         if(!var1.isSolidBlock(var2, var3, var4 - 1) && var7 == 0) {
            var8 = true;
         }

         if(!var1.isSolidBlock(var2, var3, var4 + 1) && var7 == 2) {
            var8 = true;
         }

         if(var8) {
            this.dropBlockAsItem(var1, var2, var3, var4, var6);
            var1.setBlockId(var2, var3, var4, 0);
         }
      }

   }

   /**
    * var5 is the id written back (0 from breakBlock), var7 asks for notification, and var8 names a
    * line index whose metadata is taken from var9 instead of the world.
    */
   public void updateWire(World var1, int var2, int var3, int var4, int var5, int var6, boolean var7, int var8, int var9) {
      int var10 = var6 & 3;
      boolean var11 = (var6 & 4) == 4;
      boolean var12 = (var6 & 8) == 8;
      // Attachment can only hold when var5 equals Tile.airBlock's id.
      boolean var13 = var5 == Tile.airBlock.id;
      boolean var14 = false;
      // True when there is no solid tile below; each wire's value-2 bit must equal it for
      // attachment to hold.
      boolean var15 = !var1.isSolidBlock(var2, var3 - 1, var4);
      // Scan length: indices 1 to 41, matching var21's 42 slots.
      int var16 = 42;
      int var17 = Directions.dx[var10];
      int var18 = Directions.dz[var10];
      int var20 = 0;
      int[] var21 = new int[42];

      // walk along the facing; the first Tile.airBlock tile ends the line and pairs with it if it faces back
      for(int var19 = 1; var19 < var16; ++var19) {
         int var22 = var2 + var17 * var19;
         int var23 = var4 + var18 * var19;
         int var24 = var1.getBlockId(var22, var3, var23);
         if(var24 != Tile.airBlock.id) {
            // A wire, or the overridden index, contributes; it counts toward power when its
            // value-1 bit is set and its value-8 bit clear.
            if(var24 == Tile.redstoneWire.id || var19 == var8) {
               int var25 = var19 == var8?var9:var1.getBlockMetadata(var22, var3, var23);
               boolean var26 = (var25 & 8) != 8;
               boolean var27 = (var25 & 1) == 1;
               boolean var28 = (var25 & 2) == 2;
               // Parses as var13 & (var28 == var15), since == binds tighter than &.
               var13 = var13 & var28 == var15;
               var14 |= var26 && var27;
               var21[var19] = var25;
               if(var19 == var8) {
                  // The overridden index makes this tile re-check after getTickRate ticks, and a
                  // set value-8 bit there breaks attachment.
                  var1.scheduleBlockUpdate(var2, var3, var4, var5, this.getTickRate());
                  var13 = var13 & var26;
               }
               continue;
            }

            // Any other tile is marked -1 so the later rewrite skips it, and attachment fails.
            var21[var19] = -1;
            var13 = false;
            continue;
         } else {
            int var29 = var1.getBlockMetadata(var22, var3, var23);
            int var31 = var29 & 3;
            if(var31 == Directions.oppositeFace[var10]) {
               var20 = var19;
            }
         }
         break;
      }

      // No partner (var20 0, also when 41 cells pass without an end) or one directly adjacent (1)
      // leaves the tile detached; power then also drops.
      var13 = var13 & var20 > 1;
      var14 = var14 & var13;
      // New flags: value 4 for attached, 8 for powered, so attached and powered gives 12.
      int var30 = (var13?4:0) | (var14?8:0);
      int var32 = var10 | var30;
      if(var20 > 0) {
         int var34 = var2 + var17 * var20;
         int var35 = var4 + var18 * var20;
         int var38 = Directions.oppositeFace[var10];
         // The partner gets the opposite facing with the same flags so both ends agree.
         var1.setBlockMetadata(var34, var3, var35, var38 | var30);
         this.notifyAttachedBlock(var1, var34, var3, var35, var38);
         this.playWireSound(var1, var34, var3, var35, var13, var14, var11, var12);
      }

      // Sounds compare the new flags with those this tile held before the call.
      this.playWireSound(var1, var2, var3, var4, var13, var14, var11, var12);
      // With var5 of 0, as breakBlock passes, this tile's metadata is not rewritten.
      if(var5 > 0) {
         var1.setBlockMetadata(var2, var3, var4, var32);
         if(var7) {
            this.notifyAttachedBlock(var1, var2, var3, var4, var10);
         }
      }

      // Wires are rewritten only when attachment changed; the value-4 bit is set or cleared (& -5
      // clears only value 4) and other bits are kept.
      if(var11 != var13) {
         for(int var36 = 1; var36 < var20; ++var36) {
            int var39 = var2 + var17 * var36;
            int var41 = var4 + var18 * var36;
            int var48 = var21[var36];
            if(var48 >= 0) {
               int var44;
               if(var13) {
                  var44 = var48 | 4;
               } else {
                  var44 = var48 & -5;
               }

               var1.setBlockMetadata(var39, var3, var41, var44);
            }
         }
      }

   }

   @Override
   public void updateTick(World var1, int var2, int var3, int var4, Random var5) {
      int var6 = var1.getBlockMetadata(var2, var3, var4);
      this.updateWire(var1, var2, var3, var4, this.id, var6, true, -1, 0);
   }

   private void playWireSound(World var1, int var2, int var3, int var4, boolean var5, boolean var6, boolean var7, boolean var8) {
      // Power change takes precedence: gaining power plays sounds[0] at pitch 0.6, losing it
      // sounds[1] at 0.5; otherwise gaining attachment plays sounds[2] at 0.7 and losing it
      // sounds[3].
      if(var6 && !var8) {
         var1.playSound((double)var2 + 0.5D, (double)var3 + 0.1D, (double)var4 + 0.5D, sounds[0], 0.4F, 0.6F);
      } else if(!var6 && var8) {
         var1.playSound((double)var2 + 0.5D, (double)var3 + 0.1D, (double)var4 + 0.5D, sounds[1], 0.4F, 0.5F);
      } else if(var5 && !var7) {
         var1.playSound((double)var2 + 0.5D, (double)var3 + 0.1D, (double)var4 + 0.5D, sounds[2], 0.4F, 0.7F);
      } else if(!var5 && var7) {
         // 1.2 divided by a value in 0.9 to 1.1 gives a pitch of about 1.09 to 1.33.
         var1.playSound((double)var2 + 0.5D, (double)var3 + 0.1D, (double)var4 + 0.5D, sounds[3], 0.4F, 1.2F / (var1.rand.nextFloat() * 0.2F + 0.9F));
      }

   }

   private void notifyAttachedBlock(World var1, int var2, int var3, int var4, int var5) {
      // Notifies around this tile and around the supporting tile behind its facing, using the same
      // facing-to-offset mapping as neighborBlockChanged.
      var1.notifyNeighbors(var2, var3, var4, this.id);
      if(var5 == 3) {
         var1.notifyNeighbors(var2 - 1, var3, var4, this.id);
      } else if(var5 == 1) {
         var1.notifyNeighbors(var2 + 1, var3, var4, this.id);
      } else if(var5 == 0) {
         var1.notifyNeighbors(var2, var3, var4 - 1, this.id);
      } else if(var5 == 2) {
         var1.notifyNeighbors(var2, var3, var4 + 1, this.id);
      }

   }

   private boolean checkCanStay(World var1, int var2, int var3, int var4) {
      // Removes the tile with its drop when no horizontal neighbour is solid.
      if(!this.canPlaceBlockAt(var1, var2, var3, var4)) {
         this.dropBlockAsItem(var1, var2, var3, var4, var1.getBlockMetadata(var2, var3, var4));
         var1.setBlockId(var2, var3, var4, 0);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(LevelAccess var1, int var2, int var3, int var4) {
      int var5 = var1.getMetadata(var2, var3, var4) & 3;
      // Box is 0.375 deep against the support, 0.375 wide centred and 0.2 to 0.8 high; facing 3
      // gives x 0 to 0.375 and z 0.3125 to 0.6875.
      float var6 = 0.1875F;
      if(var5 == 3) {
         this.setBlockBounds(0.0F, 0.2F, 0.5F - var6, var6 * 2.0F, 0.8F, 0.5F + var6);
      } else if(var5 == 1) {
         this.setBlockBounds(1.0F - var6 * 2.0F, 0.2F, 0.5F - var6, 1.0F, 0.8F, 0.5F + var6);
      } else if(var5 == 0) {
         this.setBlockBounds(0.5F - var6, 0.2F, 0.0F, 0.5F + var6, 0.8F, var6 * 2.0F);
      } else if(var5 == 2) {
         this.setBlockBounds(0.5F - var6, 0.2F, 1.0F - var6 * 2.0F, 0.5F + var6, 0.8F, 1.0F);
      }

   }

   @Override
   public void breakBlock(World var1, int var2, int var3, int var4) {
      int var5 = var1.getBlockMetadata(var2, var3, var4);
      boolean var6 = (var5 & 4) == 4;
      boolean var7 = (var5 & 8) == 8;
      // A detached, unpowered tile needs no line update; otherwise the line is recomputed with id
      // 0 so this tile's own metadata is left alone.
      if(var6 || var7) {
         this.updateWire(var1, var2, var3, var4, 0, var5, false, -1, 0);
      }

      if(var7) {
         // A powered tile notifies around itself and its supporting tile so those neighbours
         // re-evaluate.
         var1.notifyNeighbors(var2, var3, var4, this.id);
         int var8 = var5 & 3;
         if(var8 == 3) {
            var1.notifyNeighbors(var2 - 1, var3, var4, this.id);
         } else if(var8 == 1) {
            var1.notifyNeighbors(var2 + 1, var3, var4, this.id);
         } else if(var8 == 0) {
            var1.notifyNeighbors(var2, var3, var4 - 1, this.id);
         } else if(var8 == 2) {
            var1.notifyNeighbors(var2, var3, var4 + 1, this.id);
         }
      }

      super.breakBlock(var1, var2, var3, var4);
   }

   @Override
   public boolean isProvidingWeakPower(LevelAccess var1, int var2, int var3, int var4, int var5) {
      // Powered whenever value 8 is set, for any side asked.
      return (var1.getMetadata(var2, var3, var4) & 8) == 8;
   }

   @Override
   public boolean canConnectFromSide(World var1, int var2, int var3, int var4, int var5) {
      int var6 = var1.getBlockMetadata(var2, var3, var4);
      if((var6 & 8) != 8) {
         return false;
      } else {
         int var7 = var6 & 3;
         // Only while powered, and only the side matching the facing: facing 2 with side 2, 0 with
         // 3, 1 with 4, 3 with 5.
         return var7 == 2 && var5 == 2?true:(var7 == 0 && var5 == 3?true:(var7 == 1 && var5 == 4?true:var7 == 3 && var5 == 5));
      }
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   private boolean isConnectable(int var1) {
      // Ids that getPowerFromSide accepts.
      return var1 == Tile.noneEffect.id || var1 == Tile.levitationEffect.id || var1 == Tile.absorptionEffect.id || var1 == Tile.leverBlock.id || var1 == Tile.torchBlock.id || var1 == Tile.slot206.id || var1 == Tile.slot187.id || var1 == Tile.seedBlock.id;
   }

   public int getPowerFromSide(LevelAccess var1, int var2, int var3, int var4, int var5) {
      int var6 = 0;
      // Side 0 looks at z-1 with face 3, 1 at x+1 with face 4, 2 at z+1 with face 2, 3 at x-1 with
      // face 5; other sides keep the position and face 0.
      if(var5 == 0) {
         --var4;
         var6 = 3;
      } else if(var5 == 1) {
         ++var2;
         var6 = 4;
      } else if(var5 == 2) {
         ++var4;
         var6 = 2;
      } else if(var5 == 3) {
         --var2;
         var6 = 5;
      }

      int var7 = var1.getTileId(var2, var3, var4);
      if(!this.isConnectable(var7)) {
         return -1;
      } else {
         Tile var8 = Tile.tileTable[var7];
         // Returns the neighbour's icon index for that face and its metadata, or -1 for unlisted
         // ids or an empty tileTable slot.
         return var8 != null?var8.getIconIndex(var6, var1.getMetadata(var2, var3, var4)):-1;
      }
   }

   private static void initSounds() {
      sounds = new String[]{"random.click", "random.click", "random.click", "random.bowhit"};
   }

   static {
      // Runs once at class load, before any instance can play a sound.
      initSounds();
   }
}
