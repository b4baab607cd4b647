/*
 * Runs a directional repeater as two tile ids, one lit and one unlit, which swap with each other
 * while keeping the same metadata. The low two bits of the metadata give the facing and bits 2-3
 * give the delay index. A neighbour change or placement compares the input behind the repeater
 * with its lit state and, on a mismatch, schedules an update after the delay. updateTick then
 * swaps the id. onBlockAdded and onBlockRemoval tell the surrounding cells about each swap so the
 * power spreads on.
 */
package net.zaldetec;

import java.util.Random;

import net.raltenex.MobLiving;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;

/**
 * A repeater: it passes power on from behind to the front after a delay of 1 to 4 steps, and
 * holds its state while a lit repeater beside it points into its side.
 */
public class RedstoneRepeater extends Tile {

   /**
    * Whether this instance is the lit id; isPowering, updateTick and the textures branch on it.
    */
   private final boolean lit;
   /**
    * Cell offsets on x and z for each facing 0 to 3, so facing 1 points to x-1.
    */
   private static final int[] DX = new int[]{0, -1, 0, 1};
   private static final int[] DZ = new int[]{1, 0, -1, 0};
   private static final int[] SIDE_FACING = new int[]{3, 4, 2, 5};
   /**
    * Offset of the delay-marker particle along the facing, one for each delay index 0 to 3.
    */
   public static final double[] STEP_OFFSETS = new double[]{-0.0625D, 0.0625D, 0.1875D, 0.3125D};
   /**
    * Delay for each index in bits 2-3; the scheduled ticks are double this, so index 3 waits 8
    * ticks.
    */
   private static final int[] DELAY_TICKS = new int[]{1, 2, 3, 4};
   private static String[] particleNames = new String[]{"reddust"};


   protected RedstoneRepeater(int id, boolean lit) {
      // The bounds set below make the tile a flat slab one eighth of a cell tall.
      super(id, 6, Modifier.NONE_PASSIVE_ONE);
      this.lit = lit;
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public boolean canPlaceBlockAt(World world, int x, int y, int z) {
      // The tile needs the world to report face 0 of the block beneath as solid; otherwise it is
      // refused before the base checks run.
      return !world.isSideSolid(x, y - 1, z, 0)?false:super.canPlaceBlockAt(world, x, y, z);
   }

   @Override
   public boolean canBlockStay(World world, int x, int y, int z) {
      return !world.isSideSolid(x, y - 1, z, 0)?false:super.canBlockStay(world, x, y, z);
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      int meta = world.getMetadata(x, y, z);
      boolean powered = this.isSupported(world, x, y, z, meta);
      // A lit repeater whose input is gone turns off. A lit one whose input is still on keeps its
      // state.
      if(this.lit && !powered) {
         world.setBlockAndMetadata(x, y, z, torchOff.blockId, meta);
      } else if(!this.lit) {
         world.setBlockAndMetadata(x, y, z, torchOn.blockId, meta);
         if(!powered) {
            world.scheduleBlockUpdate(x, y, z, torchOn.blockId, DELAY_TICKS[(meta & 12) >> 2] * 2);
         }
      }

   }

   @Override
   public int getTexture(int side, int metadata) {
      return side == 0?(!this.lit?115:99):(side == 1?(!this.lit?131:147):5);
   }

   @Override
   public boolean shouldRenderSide(LevelAccess blockAccess, int x, int y, int z, int side) {
      // Returns false for the bottom and top faces and true for the four sides.
      return side != 0 && side != 1;
   }

   @Override
   public int getRenderType() {
      return 15;
   }

   @Override
   public int getTextureForSide(int side) {
      return this.getTexture(side, 0);
   }

   @Override
   public boolean isIndirectlyPowering(World world, int x, int y, int z, int side) {
      return this.isPowering(world, x, y, z, side);
   }

   @Override
   public boolean isPowering(LevelAccess blockAccess, int x, int y, int z, int side) {
      if(!this.lit) {
         return false;
      } else {
         int facing = blockAccess.getMetadata(x, y, z) & 3;
         // Only the face matching the facing gets power: facing 0 powers side 3, 1 side 4, 2 side
         // 2 and 3 side 5.
         return facing == 0 && side == 3?true:(facing == 1 && side == 4?true:(facing == 2 && side == 2?true:facing == 3 && side == 5));
      }
   }

   public boolean hasTorchNeighbour(LevelAccess blockAccess, int x, int y, int z, int metadata) {
      // Looks at the two facings at right angles to this one, facing+1 and facing+3 mod 4. For
      // facing 3 the first pass wraps 4 to 0 and the second checks 2. A match needs a lit repeater
      // at that offset whose own facing equals the checked index.
      metadata &= 3;
      ++metadata;

      // Checks the two sideways neighbours for a lit block facing this way.
      for(int attempt = 0; attempt < 2; ++attempt) {
         if(metadata > 3) {
            metadata -= 4;
         }

         if(blockAccess.getTileId(x + DX[metadata], y, z + DZ[metadata]) == Tile.torchOn.blockId && (blockAccess.getMetadata(x + DX[metadata], y, z + DZ[metadata]) & 3) == metadata) {
            return true;
         }

         metadata += 2;
      }

      return false;
   }

   @Override
   public void onNeighborBlockChange(World world, int x, int y, int z, int blockId) {
      // A repeater that has lost its support drops as an item and clears its cell instead of
      // updating.
      if(!this.canBlockStay(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z));
         world.setBlock(x, y, z, 0);
      } else {
         int meta = world.getMetadata(x, y, z);
         boolean powered = this.isSupported(world, x, y, z, meta);
         int delayIndex = (meta & 12) >> 2;
         // An update is scheduled only when the lit state and the input disagree. A repeater
         // already in step schedules nothing.
         if(this.lit && !powered) {
            world.scheduleBlockUpdate(x, y, z, this.blockId, DELAY_TICKS[delayIndex] * 2);
         } else if(!this.lit && powered) {
            world.scheduleBlockUpdate(x, y, z, this.blockId, DELAY_TICKS[delayIndex] * 2);
         }

      }
   }

   private boolean isSupported(World w, int i, int j, int k, int meta) {
      // The input is the cell at DX[facing], DZ[facing]. It counts as on if the world says that
      // cell powers this side, or if it is a wire tile with metadata above 0.
      switch(meta & 3) {
      case 0:
         return w.isBlockProvidingPowerTo(i, j, k + 1, 3) || w.getTileId(i, j, k + 1) == Tile.wire.blockId && w.getMetadata(i, j, k + 1) > 0;
      case 1:
         return w.isBlockProvidingPowerTo(i - 1, j, k, 4) || w.getTileId(i - 1, j, k) == Tile.wire.blockId && w.getMetadata(i - 1, j, k) > 0;
      case 2:
         return w.isBlockProvidingPowerTo(i, j, k - 1, 2) || w.getTileId(i, j, k - 1) == Tile.wire.blockId && w.getMetadata(i, j, k - 1) > 0;
      case 3:
         return w.isBlockProvidingPowerTo(i + 1, j, k, 5) || w.getTileId(i + 1, j, k) == Tile.wire.blockId && w.getMetadata(i + 1, j, k) > 0;
      default:
         return false;
      }
   }

   // Cycles the delay kept in bits 2-3 of the metadata.
   @Override
   public boolean onActivated(World world, int x, int y, int z, AbstractPlayer entityPlayer) {
      int meta = world.getMetadata(x, y, z);
      // Adds one to the delay index and keeps the facing. The mask wraps 3 back to 0, so metadata
      // 13 (delay 3, facing 1) becomes 1.
      int delay = (meta & 12) >> 2;
      ++delay;
      delay <<= 2;
      delay &= 12;
      world.setMetadata(x, y, z, delay | meta & 3);
      return true;
   }

   @Override
   public boolean canProvidePower() {
      return false;
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving entityLiving) {
      // Turns the placer's yaw into a quarter turn: yaw 90 gives floor(1.5) = 1. The +2 then
      // points the repeater opposite, giving metadata 3 with delay index 0.
      int direction = MathHelper.floor((double)(entityLiving.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
      int meta = (direction + 2) % 4;
      world.setMetadata(x, y, z, meta);
      // If the input is already on at placement, one tick later updateTick lights the unlit tile.
      if(this.isSupported(world, x, y, z, meta)) {
         world.scheduleBlockUpdate(x, y, z, this.blockId, 1);
      }

   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z) {
      // Notifies the six cells around so that neighbours react to the new id.
      world.notifyNeighbors(x + 1, y, z, this.blockId);
      world.notifyNeighbors(x - 1, y, z, this.blockId);
      world.notifyNeighbors(x, y, z + 1, this.blockId);
      world.notifyNeighbors(x, y, z - 1, this.blockId);
      world.notifyNeighbors(x, y - 1, z, this.blockId);
      world.notifyNeighbors(x, y + 1, z, this.blockId);
   }

   @Override
   public void onBlockRemoval(World world, int x, int y, int z) {
      world.notifyNeighbors(x + 1, y, z, 0);
      world.notifyNeighbors(x - 1, y, z, 0);
      world.notifyNeighbors(x, y, z + 1, 0);
      world.notifyNeighbors(x, y, z - 1, 0);
      world.notifyNeighbors(x, y - 1, z, 0);
      world.notifyNeighbors(x, y + 1, z, 0);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getDroppedId(int meta, Random random) {
      // Both ids drop the same item whatever their state.
      return Item.redstoneTorch.id;
   }

   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random) {
      if(this.lit) {
         int meta = world.getMetadata(x, y, z);
         // The particle starts near the cell centre, jittered up to 0.1 on each axis.
         double d = (float)x + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
         double d1 = (float)y + 0.4F + (random.nextFloat() - 0.5F) * 0.2D;
         double d2 = (float)z + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
         double d3 = 0.0D;
         double d4 = 0.0D;
         // Half the time the particle sits 0.3125 out along the facing. Otherwise it sits at the
         // delay marker, for example 0.1875 on z for facing 0 with delay index 2.
         if(random.nextInt(2) == 0) {
            switch(meta & 3) {
            case 0:
               d4 = -0.3125D;
               break;
            case 1:
               d3 = 0.3125D;
               break;
            case 2:
               d4 = 0.3125D;
               break;
            case 3:
               d3 = -0.3125D;
            }
         } else {
            int delayIndex = (meta & 12) >> 2;
            switch(meta & 3) {
            case 0:
               d4 = STEP_OFFSETS[delayIndex];
               break;
            case 1:
               d3 = -STEP_OFFSETS[delayIndex];
               break;
            case 2:
               d4 = -STEP_OFFSETS[delayIndex];
               break;
            case 3:
               d3 = STEP_OFFSETS[delayIndex];
            }
         }

         world.spawnParticle(particleNames[0], d + d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
      }
   }

   @Override
   public boolean hasCustomBehavior() {
      return true;
   }

}
