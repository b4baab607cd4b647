/*
 * A thin wire-like tile whose metadata bits control both its shape and its signalling. Bit 1 marks
 * it powered, bit 2 records a non-air block below, bit 4 picks a thinner raised shape, and bit 8
 * is set when a player holding a redstone torch collides with it. The low two bits are also read
 * as a face value (metadata & 3) when wires are matched against a direction. An entity inside its
 * bounds sets bit 1, and a scheduled tick rechecks and clears it once the entity leaves. Placement
 * and each power change call propagatePower, which scans outward and hands the new metadata to a
 * matching wire.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Directions;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.Entity;
import net.brironor.item.Item;
import net.brironor.item.Items;
import net.lannolor.feature.World;

public class RedstoneWire extends Tile {

   public RedstoneWire(int id) {
      super(id, 173, Modifier.NONE_PASSIVE_ONE);
      // The default bounds are a slab 0.15625 high over the full footprint.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
      this.setTickRandomly(true);
   }

   @Override
   public int getTickRate() {
      return 10;
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // Returns null, so the tile has no collision box.
      return null;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getItemDropped() {
      return Items.redstone.blockId;
   }

   @Override
   public int getRenderType() {
      return 28;
   }

   @Override
   public int quantityDropped(int metadata, Random random) {
      return 1;
   }

   public int getDropMetadata(World world, int x, int y, int z) {
      return Item.redstoneDust.blockId;
   }

   @Override
   public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
      int metadata = world.getMetadata(x, y, z);
      // Compares the stored bit 2 with whether the block below is non-air now. When they disagree,
      // the tile drops itself as an item and is set to air. For example, a wire placed on ground,
      // so bit 2 is set, breaks once that ground is removed.
      if((metadata & 2) == 2 != !world.isAirBlock(x, y - 1, z)) {
         this.dropBlockAsItem(world, x, y, z, metadata);
         world.setBlock(x, y, z, 0);
      }

   }

   @Override
   public void setBlockBoundsBasedOnState(LevelAccess level, int x, int y, int z) {
      int metadata = level.getMetadata(x, y, z);
      boolean attached = (metadata & 4) == 4;
      // With bit 2 set, bit 4 chooses a thin slab from 0.0625 to 0.15625; without bit 4 the shape
      // is half height. With bit 2 clear the height is 0.09375.
      if((metadata & 2) == 2 != false) {
         if(!attached) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
         } else {
            this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
         }
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
      }

   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z) {
      // Initial metadata holds only the support bit, so a newly placed wire starts unpowered.
      int metadata = world.isAirBlock(x, y - 1, z)?0:2;
      world.setMetadata(x, y, z, metadata);
      this.propagatePower(world, x, y, z, metadata);
   }

   @Override
   public void updatePowerState(World world, int x, int y, int z) {
      // Forces the powered bit into the value it propagates, without storing it in the world.
      this.propagatePower(world, x, y, z, world.getMetadata(x, y, z) | 1);
   }

   public void onEntityCollided(World world, int x, int y, int z, int metadata, AbstractPlayer player) {
      if(!world.isRemote && player.getHeldItem() != null && player.getHeldItem().itemId == Item.redstoneTorch.blockId) {
         world.setMetadata(x, y, z, metadata | 8);
      }

   }

   // Follows the line along both axes (up to 41 blocks) and notifies the first matching end block found.
   private void propagatePower(World world, int x, int y, int z, int metadata) {
      for(int direction = 0; direction < 2; ++direction) {
         // Checks distances 1 to 41 in directions 0 and 1. Torches are passed over, and the scan
         // stops at the first tile that is neither a torch nor a wire. A wire always ends the
         // scan, but it is notified only when its low two bits equal oppositeFace[direction]. For
         // example, with torches at distances 1 and 2 and a matching wire at 3, updateWire
         // receives distance 3.
         for(int distance = 1; distance < 42; ++distance) {
            int checkX = x + Directions.dx[direction] * distance;
            int checkZ = z + Directions.dz[direction] * distance;
            int tileId = world.getTileId(checkX, y, checkZ);
            if(tileId == redstoneWire.id) {
               if((world.getMetadata(checkX, y, checkZ) & 3) == Directions.oppositeFace[direction]) {
                  ((RedstoneWire2) redstoneWire).updateWire(world, checkX, y, checkZ, tileId, world.getMetadata(checkX, y, checkZ), true, distance, metadata);
               }
               break;
            }

            if(tileId != redstoneTorch.id) {
               break;
            }
         }
      }

   }

   @Override
   public void onEntityInside(World world, int x, int y, int z, Entity entity) {
      // Only an unpowered wire reacts to contact. A powered one is rechecked by updateTick
      // instead.
      if(!world.isRemote && (world.getMetadata(x, y, z) & 1) != 1) {
         this.updateSurroundingPower(world, x, y, z);
      }

   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      if(!world.isRemote && (world.getMetadata(x, y, z) & 1) == 1) {
         this.updateSurroundingPower(world, x, y, z);
      }

   }

   private void updateSurroundingPower(World world, int x, int y, int z) {
      int metadata = world.getMetadata(x, y, z);
      boolean wasPowered = (metadata & 1) == 1;
      boolean powered = false;
      // Any entity overlapping the current bounds, offset to this block's position, counts as
      // power.
      if(!world.getEntitiesWithinAABBExcludingEntity((Entity)null, AxisAlignedBB.getBoundingBox((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ)).isEmpty()) {
         powered = true;
      }

      if(powered && !wasPowered) {
         metadata |= 1;
      }

      if(!powered && wasPowered) {
         // Clears bit 1 and keeps every other bit.
         metadata &= -2;
      }

      // Writes and propagates only on a change, so repeated contact does not signal again.
      if(powered != wasPowered) {
         world.setMetadata(x, y, z, metadata);
         this.propagatePower(world, x, y, z, metadata);
      }

      if(powered) {
         // While powered, reschedules itself every getTickRate ticks (10), so the powered bit is
         // cleared soon after entities leave.
         world.scheduleBlockUpdate(x, y, z, this.id, this.getTickRate());
      }

   }

   /**
    * A neighbouring wire connects when its low two bits equal the opposite face. A neighbouring
    * torch connects when its bit 2 matches this metadata's bit 2. Any other tile never connects.
    */
   public static boolean canConnectTo(LevelAccess level, int x, int y, int z, int metadata, int direction) {
      int neighborX = x + Directions.dx[direction];
      int neighborZ = z + Directions.dz[direction];
      int tileId = level.getTileId(neighborX, y, neighborZ);
      boolean supported = (metadata & 2) == 2;
      if(tileId == redstoneWire.id) {
         return (level.getMetadata(neighborX, y, neighborZ) & 3) == Directions.oppositeFace[direction];
      } else if(tileId == redstoneTorch.id) {
         return supported == ((level.getMetadata(neighborX, y, neighborZ) & 2) == 2);
      } else {
         return false;
      }
   }
}
