/*
 * Models a flat wire whose metadata, 0 to 15, holds its power level. Placement, removal and
 * neighbour changes all go through updateSurroundingWires. That method runs calculateWirePower,
 * which recurses along connected wires and records cells to notify in updatedPositions, then
 * notifies those cells once the recursion has finished. The canProvidePower flag is lowered only
 * while world.isBlockPowered is asked about a wire. canConnectInDirection combines that flag, the
 * wire's level and its links found through canConnectWireTo to decide which sides the wire powers.
 */
package net.zaldetec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.welrolor.DirectionTables;
import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.A.nullcache.ChunkPos;

public class RedstoneWireBlock extends Tile {

   /**
    * While false, isProvidingPower, canConnectTo and canConnectInDirection of this instance all
    * report no power. calculateWirePower lowers it only around its isBlockPowered query.
    */
   private boolean canProvidePower;
   /**
    * Filled by calculateWirePower during one pass and drained by updateSurroundingWires after the
    * pass ends.
    */
   private Set updatedPositions;
   /**
    * Set once by the static initializer, and randomDisplayTick passes the first entry to
    * spawnParticle.
    */
   private static String[] particleNames;

   static {
      initParticleNames();
   }


   public RedstoneWireBlock(int id, int textureId) {
      super(id, textureId, Modifier.NONE_PASSIVE_ONE);
      this.canProvidePower = true;
      this.updatedPositions = new HashSet();
      // Full width and depth, one sixteenth (0.0625) high.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }

   @Override
   public int getTextureId(int side, int meta) {
      return this.textureIndex;
   }

   @Override
   public AxisAlignedBB getTileEntity(World world, int x, int y, int z) {
      return null;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getTickRate() {
      return 5;
   }

   @Override
   public int getPackedLightLevel(LevelAccess blockAccess, int x, int y, int z) {
      return 8388608;
   }

   @Override
   public boolean canPlaceAt(World world, int x, int y, int z) {
      // Needs a solid side 0 on the cell below, and onNeighborChanged uses this check to drop the
      // wire when that support goes.
      return world.isSideSolid(x, y - 1, z, 0);
   }

   private void updateSurroundingWires(World world, int x, int y, int z) {
      // The source is the wire's own position, so no neighbour is skipped on this first pass.
      this.calculateWirePower(world, x, y, z, x, y, z);
      // Iterates a copy and clears the set first, so positions added while notifications run do
      // not alter the list being walked.
      ArrayList updated = new ArrayList(this.updatedPositions);
      this.updatedPositions.clear();

      for(int pos = 0; pos < updated.size(); ++pos) {
         ChunkPos position = (ChunkPos)updated.get(pos);
         world.notifyNeighbors(position.x, position.y, position.z, this.id);
      }

   }

   // Recomputes the power of the wire at x/y/z from its neighbours, skipping the wire the update came from,
   // and spreads any change to the connected wires.
   private void calculateWirePower(World world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
      // Named id but holds the wire's current level, compared with the newly computed level at the
      // end.
      int id = world.getMetadata(x, y, z);
      int power = 0;
      this.canProvidePower = false;
      // The query runs with canProvidePower false, so during it every method of this instance that
      // reports wire power answers no.
      boolean shouldReset = world.isBlockPowered(x, y, z);
      this.canProvidePower = true;
      if(shouldReset) {
         // Direct power sets the full level 15, skipping the neighbour scan and the one-step
         // decay.
         power = 15;
      } else {
         // Indexes 0 to 3 pick the horizontal neighbours x-1, x+1, z-1 and z+1, and oldMeta and
         // oldTile hold that neighbour's x and z.
         for(int oldId = 0; oldId < 4; ++oldId) {
            int oldMeta = x;
            int oldTile = z;
            if(oldId == 0) {
               oldMeta = x - 1;
            }

            if(oldId == 1) {
               ++oldMeta;
            }

            if(oldId == 2) {
               oldTile = z - 1;
            }

            if(oldId == 3) {
               ++oldTile;
            }

            // A wire at the same height counts unless it is the wire this update came from.
            if(oldMeta != sourceX || y != sourceY || oldTile != sourceZ) {
               power = this.maxPowerFrom(world, oldMeta, y, oldTile, power);
            }

            // Beside an opaque block, a wire one level up counts only if the cell above this wire
            // is not opaque; beside a non-opaque cell, a wire one level down counts instead. The
            // source is excluded in both cases.
            if(world.isOpaque(oldMeta, y, oldTile) && !world.isOpaque(x, y + 1, z)) {
               if(oldMeta != sourceX || y + 1 != sourceY || oldTile != sourceZ) {
                  power = this.maxPowerFrom(world, oldMeta, y + 1, oldTile, power);
               }
            } else if(!world.isOpaque(oldMeta, y, oldTile) && (oldMeta != sourceX || y - 1 != sourceY || oldTile != sourceZ)) {
               power = this.maxPowerFrom(world, oldMeta, y - 1, oldTile, power);
            }
         }

         // Power decays by one per wire: a strongest neighbour of 12 gives 11, and a chain fed by
         // a directly powered wire at 15 reaches 0 fifteen wires away.
         if(power > 0) {
            --power;
         } else {
            power = 0;
         }
      }

      if(id != power) {
         // The metadata write is wrapped in suppressNotify; notification for this change is left
         // to updatedPositions.
         world.suppressNotify = true;
         world.setBlockMetadata(x, y, z, power);
         world.markBlocksDirty(x, y, z, x, y, z);
         world.suppressNotify = false;

         for(int side = 0; side < 4; ++side) {
            int neighborX = x;
            int neighborZ = z;
            // The diagonal target starts one level below and moves to one level above when the
            // side cell is opaque, matching the rule used when reading power.
            int neighborY = y - 1;
            if(side == 0) {
               neighborX = x - 1;
            }

            if(side == 1) {
               ++neighborX;
            }

            if(side == 2) {
               neighborZ = z - 1;
            }

            if(side == 3) {
               ++neighborZ;
            }

            if(world.isOpaque(neighborX, y, neighborZ)) {
               neighborY += 2;
            }

            byte spare = 0;
            // With current set to -1, maxPowerFrom returns -1 where no wire stands, so a result of
            // 0 or more means a wire is present.
            int neighborPower = this.maxPowerFrom(world, neighborX, y, neighborZ, -1);
            // Re-read on every step because the recursive calls below can rewrite this wire's
            // metadata.
            power = world.getMetadata(x, y, z);
            if(power > 0) {
               --power;
            }

            // A neighbour whose level is not this wire's level minus one is recomputed with this
            // wire as the source. For example, if this wire is at 10 and the neighbour is at 5,
            // the neighbour is recomputed. Recursion stops where levels already agree.
            if(neighborPower >= 0 && neighborPower != power) {
               this.calculateWirePower(world, neighborX, y, neighborZ, x, y, z);
            }

            neighborPower = this.maxPowerFrom(world, neighborX, neighborY, neighborZ, -1);
            power = world.getMetadata(x, y, z);
            if(power > 0) {
               --power;
            }

            if(neighborPower >= 0 && neighborPower != power) {
               this.calculateWirePower(world, neighborX, neighborY, neighborZ, x, y, z);
            }
         }

         // Here power is the last re-read level less one, floored at 0. So this fires when the old
         // level was 0 or the new level is 0 or 1. It queues the cell and its six face neighbours.
         if(id == 0 || power == 0) {
            this.updatedPositions.add(new ChunkPos(x, y, z));
            this.updatedPositions.add(new ChunkPos(x - 1, y, z));
            this.updatedPositions.add(new ChunkPos(x + 1, y, z));
            this.updatedPositions.add(new ChunkPos(x, y - 1, z));
            this.updatedPositions.add(new ChunkPos(x, y + 1, z));
            this.updatedPositions.add(new ChunkPos(x, y, z - 1));
            this.updatedPositions.add(new ChunkPos(x, y, z + 1));
         }
      }

   }

   /**
    * Notifies a cell and its six neighbours, but only when that cell holds a wire of this id.
    */
   private void notifyNeighborsOf(World world, int x, int y, int z) {
      if(world.getTileId(x, y, z) == this.id) {
         world.notifyNeighbors(x, y, z, this.id);
         world.notifyNeighbors(x - 1, y, z, this.id);
         world.notifyNeighbors(x + 1, y, z, this.id);
         world.notifyNeighbors(x, y, z - 1, this.id);
         world.notifyNeighbors(x, y, z + 1, this.id);
         world.notifyNeighbors(x, y - 1, z, this.id);
         world.notifyNeighbors(x, y + 1, z, this.id);
      }
   }

   @Override
   public void onPlaced(World world, int x, int y, int z) {
      super.onPlaced(world, x, y, z);
      if(!world.isRemote) {
         // Power is recomputed first. Then the cells above and below are notified, then wires
         // beside. On each side, the wire diagonally up is notified when the side cell is opaque,
         // otherwise the one diagonally down.
         this.updateSurroundingWires(world, x, y, z);
         world.notifyNeighbors(x, y + 1, z, this.id);
         world.notifyNeighbors(x, y - 1, z, this.id);
         this.notifyNeighborsOf(world, x - 1, y, z);
         this.notifyNeighborsOf(world, x + 1, y, z);
         this.notifyNeighborsOf(world, x, y, z - 1);
         this.notifyNeighborsOf(world, x, y, z + 1);
         if(world.isOpaque(x - 1, y, z)) {
            this.notifyNeighborsOf(world, x - 1, y + 1, z);
         } else {
            this.notifyNeighborsOf(world, x - 1, y - 1, z);
         }

         if(world.isOpaque(x + 1, y, z)) {
            this.notifyNeighborsOf(world, x + 1, y + 1, z);
         } else {
            this.notifyNeighborsOf(world, x + 1, y - 1, z);
         }

         if(world.isOpaque(x, y, z - 1)) {
            this.notifyNeighborsOf(world, x, y + 1, z - 1);
         } else {
            this.notifyNeighborsOf(world, x, y - 1, z - 1);
         }

         if(world.isOpaque(x, y, z + 1)) {
            this.notifyNeighborsOf(world, x, y + 1, z + 1);
         } else {
            this.notifyNeighborsOf(world, x, y - 1, z + 1);
         }

      }
   }

   @Override
   public void onRemoved(World world, int x, int y, int z) {
      super.onRemoved(world, x, y, z);
      if(!world.isRemote) {
         // Same neighbourhood as onPlaced, except that above and below are notified before the
         // power pass rather than after.
         world.notifyNeighbors(x, y + 1, z, this.id);
         world.notifyNeighbors(x, y - 1, z, this.id);
         this.updateSurroundingWires(world, x, y, z);
         this.notifyNeighborsOf(world, x - 1, y, z);
         this.notifyNeighborsOf(world, x + 1, y, z);
         this.notifyNeighborsOf(world, x, y, z - 1);
         this.notifyNeighborsOf(world, x, y, z + 1);
         if(world.isOpaque(x - 1, y, z)) {
            this.notifyNeighborsOf(world, x - 1, y + 1, z);
         } else {
            this.notifyNeighborsOf(world, x - 1, y - 1, z);
         }

         if(world.isOpaque(x + 1, y, z)) {
            this.notifyNeighborsOf(world, x + 1, y + 1, z);
         } else {
            this.notifyNeighborsOf(world, x + 1, y - 1, z);
         }

         if(world.isOpaque(x, y, z - 1)) {
            this.notifyNeighborsOf(world, x, y + 1, z - 1);
         } else {
            this.notifyNeighborsOf(world, x, y - 1, z - 1);
         }

         if(world.isOpaque(x, y, z + 1)) {
            this.notifyNeighborsOf(world, x, y + 1, z + 1);
         } else {
            this.notifyNeighborsOf(world, x, y - 1, z + 1);
         }

      }
   }

   /**
    * Returns the larger of a wire's metadata and current, or current unchanged where the cell
    * holds no wire of this id.
    */
   private int maxPowerFrom(World world, int x, int y, int z, int current) {
      if(world.getTileId(x, y, z) != this.id) {
         return current;
      } else {
         int meta = world.getMetadata(x, y, z);
         return meta > current?meta:current;
      }
   }

   @Override
   public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
      if(!world.isRemote) {
         int meta = world.getMetadata(x, y, z);
         // Losing support drops the item with the current level and clears the cell to id 0;
         // otherwise power is recomputed. The superclass handler runs in both cases.
         if(!this.canPlaceAt(world, x, y, z)) {
            this.dropBlockAsItem(world, x, y, z, meta);
            world.setBlockId(x, y, z, 0);
         } else {
            this.updateSurroundingWires(world, x, y, z);
         }

         super.onNeighborChanged(world, x, y, z, neighborId);
      }
   }

   @Override
   public int getItemIdDropped(int meta, Random random) {
      return Item.redstoneDust.blockId;
   }

   @Override
   public boolean canConnectTo(World blockAccess, int x, int y, int z, int side) {
      // Both this and canConnectInDirection check canProvidePower, so either returns false while
      // the flag is down.
      return !this.canProvidePower?false:this.canConnectInDirection(blockAccess, x, y, z, side);
   }

   // A powered wire powers the side it points to, or every horizontal side when it connects nowhere.
   @Override
   public boolean canConnectInDirection(LevelAccess blockAccess, int x, int y, int z, int side) {
      if(!this.canProvidePower) {
         return false;
      } else if(blockAccess.getMetadata(x, y, z) == 0) {
         return false;
      } else if(side == 1) {
         return true;
      } else {
         // Each flag tells whether the wire links toward x-1, x+1, z-1 or z+1, at the same height
         // or, when that side cell is not opaque, one level down. The same-height checks pass
         // sides 1, 3, 2 and 0 to canConnectWireTo, and the others pass -1.
         boolean flag = canConnectWireTo(blockAccess, x - 1, y, z, 1) || !blockAccess.isOpaque(x - 1, y, z) && canConnectWireTo(blockAccess, x - 1, y - 1, z, -1);
         boolean flag1 = canConnectWireTo(blockAccess, x + 1, y, z, 3) || !blockAccess.isOpaque(x + 1, y, z) && canConnectWireTo(blockAccess, x + 1, y - 1, z, -1);
         boolean flag2 = canConnectWireTo(blockAccess, x, y, z - 1, 2) || !blockAccess.isOpaque(x, y, z - 1) && canConnectWireTo(blockAccess, x, y - 1, z - 1, -1);
         boolean flag3 = canConnectWireTo(blockAccess, x, y, z + 1, 0) || !blockAccess.isOpaque(x, y, z + 1) && canConnectWireTo(blockAccess, x, y - 1, z + 1, -1);
         // Links up onto an opaque neighbour count only while the cell above this wire is not
         // opaque.
         if(!blockAccess.isOpaque(x, y + 1, z)) {
            if(blockAccess.isOpaque(x - 1, y, z) && canConnectWireTo(blockAccess, x - 1, y + 1, z, -1)) {
               flag = true;
            }

            if(blockAccess.isOpaque(x + 1, y, z) && canConnectWireTo(blockAccess, x + 1, y + 1, z, -1)) {
               flag1 = true;
            }

            if(blockAccess.isOpaque(x, y, z - 1) && canConnectWireTo(blockAccess, x, y + 1, z - 1, -1)) {
               flag2 = true;
            }

            if(blockAccess.isOpaque(x, y, z + 1) && canConnectWireTo(blockAccess, x, y + 1, z + 1, -1)) {
               flag3 = true;
            }
         }

         // With no links, all of sides 2 to 5 are powered. Otherwise a side is powered only along
         // a straight run. A wire linked only to x-1 and x+1 powers sides 4 and 5, while one
         // linked to x-1 and z-1 powers none of sides 2 to 5.
         if(!flag2 && !flag1 && !flag && !flag3 && side >= 2 && side <= 5) {
            return true;
         } else if(side == 2 && flag2 && !flag && !flag1) {
            return true;
         } else if(side == 3 && flag3 && !flag && !flag1) {
            return true;
         } else if(side == 4 && flag && !flag2 && !flag3) {
            return true;
         } else {
            return side == 5 && flag1 && !flag2 && !flag3;
         }
      }
   }

   @Override
   public boolean isProvidingPower() {
      return this.canProvidePower;
   }

   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random) {
      int meta = world.getMetadata(x, y, z);
      if(meta > 0) {
         // Jitters the particle up to 0.1 around the cell centre and places it one sixteenth above
         // y.
         double particleX = (double)x + 0.5D + ((double)random.nextFloat() - 0.5D) * 0.2D;
         double particleY = (double)((float)y + 0.0625F);
         double particleZ = (double)z + 0.5D + ((double)random.nextFloat() - 0.5D) * 0.2D;
         // Colour scales with level. At 15, strength is 1, giving red 1.0, green 0.2 and blue
         // clamped to 0. At 8, red is about 0.72 and green clamps to 0.
         float strength = (float)meta / 15.0F;
         float red = strength * 0.6F + 0.4F;
         if(meta == 0) {
            red = 0.0F;
         }

         float green = strength * strength * 0.7F - 0.5F;
         float blue = strength * strength * 0.6F - 0.7F;
         if(green < 0.0F) {
            green = 0.0F;
         }

         if(blue < 0.0F) {
            blue = 0.0F;
         }

         world.spawnParticle(particleNames[0], particleX, particleY, particleZ, red, green, blue);
      }

   }

   /**
    * True for a redstone wire and for any tile whose isProvidingPower is true, and false for id 0.
    * A lit or unlit torch that provides no power counts only when side equals OPPOSITE_FACING of
    * its low two metadata bits.
    */
   public static boolean canConnectWireTo(LevelAccess blockAccess, int x, int y, int z, int side) {
      int blockId = blockAccess.getTileId(x, y, z);
      if(blockId == Tile.redstoneWire.id) {
         return true;
      } else if(blockId == 0) {
         return false;
      } else if(Tile.tileTable[blockId].isProvidingPower()) {
         return true;
      } else {
         if(blockId == Tile.redstoneTorchLit.id || blockId == Tile.redstoneTorchUnlit.id) {
            int meta = blockAccess.getMetadata(x, y, z);
            if(side == DirectionTables.OPPOSITE_FACING[meta & 3]) {
               return true;
            }
         }

         return false;
      }
   }

   private static void initParticleNames() {
      particleNames = new String[]{"reddust"};
   }

}
