/*
 * Defines a container block that pairs with one adjacent block of the same id to form a shared
 * double inventory. Facing is stored in metadata as a value from 2 to 5. onBlockPlacedBy derives
 * that value from the placer's yaw and copies it to a partner. onBlockAdded and updateFacing
 * recompute facing on the server for this block and for each same-id neighbour, using the
 * partner's facing and nearby opaque tiles. canPlaceBlockAt refuses cells that would join more
 * than two blocks. On activation the tiles' inventories are wrapped in InventoryLargeChest, and on
 * removal each stack is spilled into the world as Creature entities.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.container.InventoryLargeChest;
import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;
import net.raltenex.Creature;
import net.raltenex.MobLiving;
import net.raltenex.AbstractPlayer;
import net.lannonia.for_.Language;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.LevelAccess;
import net.lannolor.feature.World;
import net.brironor.tile.ChestTile;
import net.obmetra.tile.TileEntity;

public class ConnectingBlock extends TileEntityBlock {

   /**
    * Used only in onBlockRemoval, for drop positions, piece sizes and velocities.
    */
   private Random random;
   /**
    * Indexed by the neighbour's direction in onActivated: 0 west, 1 east, 2 north, 3 south. All
    * four entries hold the same key.
    */
   private static String[] guiNames = new String[]{"gui.chest", "gui.chest", "gui.chest", "gui.chest"};


   protected ConnectingBlock(int id) {
      super(id, Modifier.WOOD_PINNED);
      this.random = new Random();
      // The texture index is copied once, at construction, from whatever Tile.sourceBlock holds at
      // that time.
      this.textureIndex = Tile.sourceBlock.textureIndex;
   }

   @Override
   public boolean hasSolidFace(LevelAccess blockAccess, int x, int y, int z, int side) {
      return false;
   }

   @Override
   public int getRenderType() {
      return 122;
   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z) {
      // Recomputes this block's facing first, then the facing of each same-id neighbour, so an
      // existing partner re-aligns with the new block.
      super.onBlockAdded(world, x, y, z);
      this.updateFacing(world, x, y, z);
      int north = world.getTileId(x, y, z - 1);
      int south = world.getTileId(x, y, z + 1);
      int west = world.getTileId(x - 1, y, z);
      int east = world.getTileId(x + 1, y, z);
      if(north == this.blockId) {
         this.updateFacing(world, x, y, z - 1);
      }

      if(south == this.blockId) {
         this.updateFacing(world, x, y, z + 1);
      }

      if(west == this.blockId) {
         this.updateFacing(world, x - 1, y, z);
      }

      if(east == this.blockId) {
         this.updateFacing(world, x + 1, y, z);
      }

   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving placedBy) {
      int north = world.getTileId(x, y, z - 1);
      int south = world.getTileId(x, y, z + 1);
      int west = world.getTileId(x - 1, y, z);
      int east = world.getTileId(x + 1, y, z);
      int newValue = 0;
      // Maps yaw to a quarter turn: floor(yaw*4/360 + 0.5) & 3. For example, yaw 90 gives
      // floor(1.5) = 1, so newValue is 5. Yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3, so
      // newValue is 4.
      int direction = MathHelper.floor((double)(placedBy.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
      if(direction == 0) {
         newValue = 2;
      }

      if(direction == 1) {
         newValue = 5;
      }

      if(direction == 2) {
         newValue = 3;
      }

      if(direction == 3) {
         newValue = 4;
      }

      // With no same-id neighbour, the yaw-derived facing is stored directly.
      if(north != this.blockId && south != this.blockId && west != this.blockId && east != this.blockId) {
         world.setMetadata(x, y, z, newValue);
      } else {
         // A partner on the z axis takes the placer's facing only when that facing is 4 or 5,
         // across the pair's axis. Both blocks then get the value. Any other facing leaves
         // metadata as it was.
         if((north == this.blockId || south == this.blockId) && (newValue == 4 || newValue == 5)) {
            if(north == this.blockId) {
               world.setMetadata(x, y, z - 1, newValue);
            } else {
               world.setMetadata(x, y, z + 1, newValue);
            }

            world.setMetadata(x, y, z, newValue);
         }

         // A partner on the x axis is handled the same way, but only accepts facings 2 or 3.
         if((west == this.blockId || east == this.blockId) && (newValue == 2 || newValue == 3)) {
            if(west == this.blockId) {
               world.setMetadata(x - 1, y, z, newValue);
            } else {
               world.setMetadata(x + 1, y, z, newValue);
            }

            world.setMetadata(x, y, z, newValue);
         }
      }

   }

   // Turns the block away from opaque neighbours, or in line with an adjacent block of the same kind.
   public void updateFacing(World world, int x, int y, int z) {
      // Runs only when the world is not remote, so facing metadata is decided on one side.
      if(!world.isRemote) {
         int north = world.getTileId(x, y, z - 1);
         int south = world.getTileId(x, y, z + 1);
         int west = world.getTileId(x - 1, y, z);
         int east = world.getTileId(x + 1, y, z);
         int newValue = 4;
         if(north != this.blockId && south != this.blockId) {
            if(west == this.blockId || east == this.blockId) {
               // The corner cells lie diagonally on the partner's side, so an opaque tile beside
               // either half affects the facing.
               int cornerNorth = world.getTileId(west != this.blockId?x + 1:x - 1, y, z - 1);
               int cornerSouth = world.getTileId(west != this.blockId?x + 1:x - 1, y, z + 1);
               // Starts at 3, takes 2 when the partner already faces 2, then lets opaque tiles
               // override. Opaque tiles only to the north force 3, and only to the south force 2.
               newValue = 3;
               int unusedFacing = -1;
               int neighbourMeta;
               if(west == this.blockId) {
                  neighbourMeta = world.getMetadata(x - 1, y, z);
               } else {
                  neighbourMeta = world.getMetadata(x + 1, y, z);
               }

               if(neighbourMeta == 2) {
                  newValue = 2;
               }

               if((Tile.opaqueArray[north] || Tile.opaqueArray[cornerNorth]) && !Tile.opaqueArray[south] && !Tile.opaqueArray[cornerSouth]) {
                  newValue = 3;
               }

               if((Tile.opaqueArray[south] || Tile.opaqueArray[cornerSouth]) && !Tile.opaqueArray[north] && !Tile.opaqueArray[cornerNorth]) {
                  newValue = 2;
               }
            } else {
               // A lone block starts at 3. Later checks win: for example, north and west opaque
               // with south and east open ends at 5.
               newValue = 3;
               if(Tile.opaqueArray[north] && !Tile.opaqueArray[south]) {
                  newValue = 3;
               }

               if(Tile.opaqueArray[south] && !Tile.opaqueArray[north]) {
                  newValue = 2;
               }

               if(Tile.opaqueArray[west] && !Tile.opaqueArray[east]) {
                  newValue = 5;
               }

               if(Tile.opaqueArray[east] && !Tile.opaqueArray[west]) {
                  newValue = 4;
               }
            }
         } else {
            // When both the north and south cells match, the north one (z - 1) is treated as the
            // partner, and the corner cells are taken from its row.
            int cornerWest = world.getTileId(x - 1, y, north != this.blockId?z + 1:z - 1);
            int cornerEast = world.getTileId(x + 1, y, north != this.blockId?z + 1:z - 1);
            // Mirrors the x-axis case: starts at 5, takes 4 when the partner faces 4, then opaque
            // tiles only to the west force 5 and only to the east force 4.
            newValue = 5;
            int unusedFacing = -1;
            int neighbourMeta;
            if(north == this.blockId) {
               neighbourMeta = world.getMetadata(x, y, z - 1);
            } else {
               neighbourMeta = world.getMetadata(x, y, z + 1);
            }

            if(neighbourMeta == 4) {
               newValue = 4;
            }

            if((Tile.opaqueArray[west] || Tile.opaqueArray[cornerWest]) && !Tile.opaqueArray[east] && !Tile.opaqueArray[cornerEast]) {
               newValue = 5;
            }

            if((Tile.opaqueArray[east] || Tile.opaqueArray[cornerEast]) && !Tile.opaqueArray[west] && !Tile.opaqueArray[cornerWest]) {
               newValue = 4;
            }
         }

         world.setMetadata(x, y, z, newValue);
      }

   }

   @Override
   public boolean canPlaceBlockAt(World world, int x, int y, int z) {
      // Counts same-id blocks among the four horizontal neighbours. More than one would make a run
      // of three, so the cell is refused.
      int count = 0;
      if(world.getTileId(x - 1, y, z) == this.blockId) {
         ++count;
      }

      if(world.getTileId(x + 1, y, z) == this.blockId) {
         ++count;
      }

      if(world.getTileId(x, y, z - 1) == this.blockId) {
         ++count;
      }

      if(world.getTileId(x, y, z + 1) == this.blockId) {
         ++count;
      }

      // Also refused when any neighbour is already paired. For example, a block at x-1 whose own
      // partner is at x-2 makes isChestAt(x-1) true, so placement fails.
      return count > 1?false:(this.isChestAt(world, x - 1, y, z)?false:(this.isChestAt(world, x + 1, y, z)?false:(this.isChestAt(world, x, y, z - 1)?false:!this.isChestAt(world, x, y, z + 1))));
   }

   private boolean isChestAt(World world, int x, int y, int z) {
      // True only when the cell holds this block and at least one of its four horizontal
      // neighbours holds it too.
      return world.getTileId(x, y, z) != this.blockId?false:(world.getTileId(x - 1, y, z) == this.blockId?true:(world.getTileId(x + 1, y, z) == this.blockId?true:(world.getTileId(x, y, z - 1) == this.blockId?true:world.getTileId(x, y, z + 1) == this.blockId)));
   }

   @Override
   public void onNeighborBlockChange(World world, int x, int y, int z, int metadata) {
      super.onNeighborBlockChange(world, x, y, z, metadata);
      // The tile at this position is cast to ChestTile. When a tile exists, clearCache is called
      // after each neighbour change.
      ChestTile tileEntityChest = (ChestTile)world.getTileEntity(x, y, z);
      if(tileEntityChest != null) {
         tileEntityChest.clearCache();
      }

   }

   @Override
   public void onBlockRemoval(World world, int x, int y, int z) {
      ChestTile chestTile = (ChestTile)world.getTileEntity(x, y, z);
      if(chestTile != null) {
         // Each non-null slot is emptied in pieces of 10 to 30 items, from nextInt(21) + 10. The
         // last piece is capped to what remains. For example, a stack of 25 with a first draw of
         // 18 leaves 7, and the next piece is cut to 7.
         for(int slot = 0; slot < chestTile.getSizeInventory(); ++slot) {
            ItemStack stack = chestTile.getStackInSlot(slot);
            if(stack != null) {
               // The offsets fall between 0.1 and 0.9 within the cell. They are drawn once per
               // slot, so all pieces of one stack start at the same point.
               float xOffset = this.random.nextFloat() * 0.8F + 0.1F;
               float yOffset = this.random.nextFloat() * 0.8F + 0.1F;
               float zOffset = this.random.nextFloat() * 0.8F + 0.1F;

               while(stack.stackSize > 0) {
                  int count = this.random.nextInt(21) + 10;
                  if(count > stack.stackSize) {
                     count = stack.stackSize;
                  }

                  // The slot's stack is reduced in place to 0. Each drop gets its own new
                  // ItemStack, and the tag is copied into it when present.
                  stack.stackSize -= count;
                  Creature entityItem = new Creature(world, (double)((float)x + xOffset), (double)((float)y + yOffset), (double)((float)z + zOffset), new ItemStack(stack.itemId, count, stack.getDamage()));
                  float f3 = 0.05F;
                  // Gaussian spread with a scale of 0.05 on each axis, plus an upward push of 0.2.
                  entityItem.motionX = (float)this.random.nextGaussian() * f3;
                  entityItem.motionY = (float)this.random.nextGaussian() * f3 + 0.2F;
                  entityItem.motionZ = (float)this.random.nextGaussian() * f3;
                  if(stack.hasTag()) {
                     entityItem.item.setTag((NBTTagCompound)stack.getTag().copy());
                  }

                  world.spawnEntityInWorld(entityItem);
               }
            }
         }
      }

      // The tile's contents are read and spilled before the parent's removal runs.
      super.onBlockRemoval(world, x, y, z);
   }

   @Override
   public boolean onActivated(World world, int x, int y, int z, AbstractPlayer entityPlayer) {
      // A missing tile still returns true, so the activation counts as handled without opening
      // anything.
      Object chestInventory = (ChestTile)world.getTileEntity(x, y, z);
      if(chestInventory == null) {
         return true;
      } else if(world.isSolidBlock(x, y + 1, z)) {
         return true;
      } else if(world.getTileId(x - 1, y, z) == this.blockId && world.isSolidBlock(x - 1, y + 1, z)) {
         return true;
      } else if(world.getTileId(x + 1, y, z) == this.blockId && world.isSolidBlock(x + 1, y + 1, z)) {
         return true;
      } else if(world.getTileId(x, y, z - 1) == this.blockId && world.isSolidBlock(x, y + 1, z - 1)) {
         return true;
      } else if(world.getTileId(x, y, z + 1) == this.blockId && world.isSolidBlock(x, y + 1, z + 1)) {
         return true;
      } else {
         // West and north neighbours are placed first and east and south neighbours second, so the
         // order of the combined inventory follows the axes. Each match wraps the previous result.
         // With the pairing limit in canPlaceBlockAt, normally only one wrap happens.
         if(world.getTileId(x - 1, y, z) == this.blockId) {
            chestInventory = new InventoryLargeChest(Language.getInstance().translate(guiNames[0]), (ChestTile)world.getTileEntity(x - 1, y, z), (Inventory)chestInventory);
         }

         if(world.getTileId(x + 1, y, z) == this.blockId) {
            chestInventory = new InventoryLargeChest(Language.getInstance().translate(guiNames[1]), (Inventory)chestInventory, (ChestTile)world.getTileEntity(x + 1, y, z));
         }

         if(world.getTileId(x, y, z - 1) == this.blockId) {
            chestInventory = new InventoryLargeChest(Language.getInstance().translate(guiNames[2]), (ChestTile)world.getTileEntity(x, y, z - 1), (Inventory)chestInventory);
         }

         if(world.getTileId(x, y, z + 1) == this.blockId) {
            chestInventory = new InventoryLargeChest(Language.getInstance().translate(guiNames[3]), (Inventory)chestInventory, (ChestTile)world.getTileEntity(x, y, z + 1));
         }

         // The client returns true without displaying. Only the server calls displayInventory.
         if(world.isRemote) {
            return true;
         } else {
            entityPlayer.displayInventory((Inventory)chestInventory);
            return true;
         }
      }
   }

   @Override
   public TileEntity createTileEntity() {
      return new ChestTile();
   }

   @Override
   public boolean hasCustomBehavior() {
      return true;
   }

}
