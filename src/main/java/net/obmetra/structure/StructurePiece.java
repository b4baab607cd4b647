/*
 * Base for one piece of a generated structure, holding its world bounding box, an orientation and
 * a type number. Layout runs through a chain of forwarding methods that ends in
 * addComponentParts(start, pieces, random), where a piece can add more pieces to the shared list;
 * findIntersecting lets a new piece reject a box that is already taken. Blocks are placed through
 * generate. Most helpers take piece-local coordinates, map them to world cells with getWorldX,
 * getWorldY and getWorldZ, and skip cells outside the area passed in.
 */
package net.obmetra.structure;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.block.ItemDoor;
import net.brironor.block.ItemStack;
import net.brironor.item.Potion;
import net.brironor.tile.ChestTile;
import net.lannonia.for_.WeightedPicker;
import net.lannolor.feature.World;

public abstract class StructurePiece {
   /**
    * World cells the piece occupies; the coordinate mapping measures local positions from its min
    * or max corners, and findIntersecting compares against it.
    */
   protected BoundingBox boundingBox;
   /**
    * A value of -1 means no mapping; 0 to 3 pick one of the rotations in getWorldX and getWorldZ,
    * and getRotatedMetadata turns block facings to match.
    */
   protected int orientation;
   protected int type;

   protected StructurePiece(int type) {
      this.type = type;
      this.orientation = -1;
   }

   /** Adds the pieces that branch off this one to pieces; start is the first piece. */
   public void addChildren(StructurePiece start, List pieces, Random random) {
      // Each link of this chain only forwards, so a subclass can override any one of them; the
      // links after an override run only if it calls super.
      addChild(start, pieces, random);
   }

   public void addChild(StructurePiece start, List pieces, Random random) {
      buildComponent(start, pieces, random);
   }

   public void buildComponent(StructurePiece start, List pieces, Random random) {
      buildComponents(start, pieces, random);
   }

   public void buildComponents(StructurePiece start, List pieces, Random random) {
      buildPieces(start, pieces, random);
   }

   public void buildPieces(StructurePiece start, List pieces, Random random) {
      addComponentParts(start, pieces, random);
   }

   /**
    * The default adds no child pieces.
    */
   public void addComponentParts(StructurePiece start, List pieces, Random random) {
   }

   /** Places the blocks of this piece that fall inside area; false if the piece cannot stand. */
   public boolean generate(World world, Random random, BoundingBox area) {
      return addComponentParts(world, random, area);
   }

   /**
    * The default places nothing and reports success.
    */
   public boolean addComponentParts(World world, Random random, BoundingBox area) {
      return true;
   }

   public BoundingBox getBoundingBox() {
      return this.boundingBox;
   }

   public int getComponentType() {
      return this.type;
   }

   /**
    * Returns the first piece in list order whose box overlaps box, and skips pieces that have no
    * box yet. Returns null when none overlaps, including for an empty list.
    */
   public static StructurePiece findIntersecting(List pieces, BoundingBox box) {
      Iterator iterator = pieces.iterator();

      while(iterator.hasNext()) {
         StructurePiece piece = (StructurePiece)iterator.next();
         if (piece.getBoundingBox() != null && piece.getBoundingBox().intersects(box)) {
            return piece;
         }
      }

      return null;
   }

   // Checks the faces of this piece's box, grown by one and clipped to the area, for liquid.
   protected boolean hasLiquidNearby(World world, BoundingBox area) {
      int minX = Math.max(this.boundingBox.minX - 1, area.minX);
      int minY = Math.max(this.boundingBox.minY - 1, area.minY);
      int minZ = Math.max(this.boundingBox.minZ - 1, area.minZ);
      int maxX = Math.min(this.boundingBox.maxX + 1, area.maxX);
      int maxY = Math.min(this.boundingBox.maxY + 1, area.maxY);
      int maxZ = Math.min(this.boundingBox.maxZ + 1, area.maxZ);

       // Only the six faces of the grown box are read, never its inside, and the scan returns on
       // the first matching cell.
       for(int x = minX; x <= maxX; ++x) {
         for(int z = minZ; z <= maxZ; ++z) {
            int blockId = world.getBlockId(x, minY, z);
            // Id 0 is skipped before the tileTable lookup; any other id counts when its material
            // reports isOptional.
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }

            blockId = world.getBlockId(x, maxY, z);
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }
         }
      }

       for(int x = minX; x <= maxX; ++x) {
         for(int y = minY; y <= maxY; ++y) {
            int blockId = world.getBlockId(x, y, minZ);
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }

            blockId = world.getBlockId(x, y, maxZ);
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }
         }
      }

       for(int z = minZ; z <= maxZ; ++z) {
         for(int y = minY; y <= maxY; ++y) {
            int blockId = world.getBlockId(minX, y, z);
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }

            blockId = world.getBlockId(maxX, y, z);
            if (blockId > 0 && Tile.tileTable[blockId].blockMaterial.isOptional()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Orientations 0 and 2 run local x along world x from minX; orientation 1 runs local z down
    * from maxX, and orientation 3 runs it up from minX. Example with minX=6 and maxX=16: local
    * (x=2, z=3) gives 8 for orientation 0, 13 for 1 and 9 for 3.
    */
   protected int getWorldX(int x, int z) {
      switch(this.orientation) {
      case 0:
      case 2:
         return this.boundingBox.minX + x;
      case 1:
         return this.boundingBox.maxX - z;
      case 3:
         return this.boundingBox.minX + z;
      default:
         return x;
      }
   }

   /**
    * Heights only shift by minY; no orientation flips them.
    */
   protected int getWorldY(int y) {
      return this.orientation == -1 ? y : y + this.boundingBox.minY;
   }

   /**
    * Local x becomes world z for orientations 1 and 3, which pairs with getWorldX using z there.
    * Orientation 2 counts z down from maxZ, so local z=0 lands on maxZ.
    */
   protected int getWorldZ(int x, int z) {
      switch(this.orientation) {
      case 0:
         return this.boundingBox.minZ + z;
      case 1:
      case 3:
         return this.boundingBox.minZ + x;
      case 2:
         return this.boundingBox.maxZ - z;
      default:
         return z;
      }
   }

   // Rotates a block's metadata to match this piece's orientation.
   protected int getRotatedMetadata(int blockId, int metadata) {
      // Under orientation 1 or 3, rails return 0 for metadata 1 and 1 for every other value; other
      // orientations keep rails as they are.
      if (blockId == Tile.rail.blockID) {
         if (this.orientation == 1 || this.orientation == 3) {
            return metadata == 1 ? 0 : 1;
         }
      } else if (blockId != Tile.doorWood.blockID && blockId != Tile.doorSteel.blockID) {
         if (blockId != Tile.woodStairs.blockID && blockId != Tile.stoneStairs.blockID) {
            // Ladders: orientation 0 swaps 2 and 3, orientation 1 maps 2,3,4,5 to 4,5,2,3, and
            // orientation 3 maps them to 5,4,2,3.
            if (blockId == Tile.ladder.blockID) {
               if (this.orientation == 0) {
                  if (metadata == 2) {
                     return 3;
                  }

                  if (metadata == 3) {
                     return 2;
                  }
               } else if (this.orientation == 1) {
                  if (metadata == 2) {
                     return 4;
                  }

                  if (metadata == 3) {
                     return 5;
                  }

                  if (metadata == 4) {
                     return 2;
                  }

                  if (metadata == 5) {
                     return 3;
                  }
               } else if (this.orientation == 3) {
                  if (metadata == 2) {
                     return 5;
                  }

                  if (metadata == 3) {
                     return 4;
                  }

                  if (metadata == 4) {
                     return 2;
                  }

                  if (metadata == 5) {
                     return 3;
                  }
               }
            } else if (blockId == Tile.button.blockID) {
               // Buttons: orientation 0 swaps 3 and 4, orientation 1 maps 1,2,3,4 to 4,3,1,2, and
               // orientation 3 maps them to 4,3,2,1.
               if (this.orientation == 0) {
                  if (metadata == 3) {
                     return 4;
                  }

                  if (metadata == 4) {
                     return 3;
                  }
               } else if (this.orientation == 1) {
                  if (metadata == 3) {
                     return 1;
                  }

                  if (metadata == 4) {
                     return 2;
                  }

                  if (metadata == 2) {
                     return 3;
                  }

                  if (metadata == 1) {
                     return 4;
                  }
               } else if (this.orientation == 3) {
                  if (metadata == 3) {
                     return 2;
                  }

                  if (metadata == 4) {
                     return 1;
                  }

                  if (metadata == 2) {
                     return 3;
                  }

                  if (metadata == 1) {
                     return 4;
                  }
               }
            }
         } else if (this.orientation == 0) {
            // Stairs: orientation 0 swaps 2 and 3, orientation 1 maps 0,1,2,3 to 2,3,0,1, and
            // orientation 3 maps them to 2,3,1,0.
            if (metadata == 2) {
               return 3;
            }

            if (metadata == 3) {
               return 2;
            }
         } else if (this.orientation == 1) {
            if (metadata == 0) {
               return 2;
            }

            if (metadata == 1) {
               return 3;
            }

            if (metadata == 2) {
               return 0;
            }

            if (metadata == 3) {
               return 1;
            }
         } else if (this.orientation == 3) {
            if (metadata == 0) {
               return 2;
            }

            if (metadata == 1) {
               return 3;
            }

            if (metadata == 2) {
               return 1;
            }

            if (metadata == 3) {
               return 0;
            }
         }
      } else if (this.orientation == 0) {
         // Doors: orientation 0 swaps 0 and 2.
         if (metadata == 0) {
            return 2;
         }

         if (metadata == 2) {
            return 0;
         }
      } else {
         if (this.orientation == 1) {
            // The + binds before &, so this is (metadata + 1) & 3, and orientation 1 turns 3 into
            // 0. Orientation 3 adds 3 and steps the other way, so 0 becomes 3. Bits above the low
            // two are dropped, so 5 becomes 2.
            return metadata + 1 & 3;
         }

         if (this.orientation == 3) {
            return metadata + 3 & 3;
         }
      }

      // Orientation 2, every block not listed, and any value without a rule keep their metadata.
      return metadata;
   }

   /**
    * Metadata is written as given, so the caller must pass facing blocks through
    * getRotatedMetadata first; cells outside area are left alone.
    */
   protected void placeBlock(World world, int blockId, int metadata, int x, int y, int z, BoundingBox area) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      if (area.contains(worldX, worldY, worldZ)) {
         world.setBlockAndMetadata(worldX, worldY, worldZ, blockId, metadata);
      }
   }

   protected int getBlockAt(World world, int x, int y, int z, BoundingBox area) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      // Outside area this reports 0, so fills with replaceOnlyNonAir treat those cells as empty
      // and skip them.
      return !area.contains(worldX, worldY, worldZ) ? 0 : world.getBlockId(worldX, worldY, worldZ);
   }

   protected void fillWithBlocks(World world, BoundingBox area, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int edgeBlockId, int innerBlockId, boolean replaceOnlyNonAir) {
       for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               if (!replaceOnlyNonAir || this.getBlockAt(world, x, y, z, area) != 0) {
                  // A cell on any face of the local range gets edgeBlockId, and only strictly
                  // inner cells get innerBlockId. A 3×3×3 range has 26 edge cells and 1 inner
                  // cell, and a range one cell thick on any axis is all edge.
                  if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                     this.placeBlock(world, innerBlockId, 0, x, y, z, area);
                  } else {
                     this.placeBlock(world, edgeBlockId, 0, x, y, z, area);
                  }
               }
            }
         }
      }

   }

   /**
    * Sets every cell from minX, minY, minZ to maxX, maxY, maxZ (world coordinates) that lies in
    * area to blockId; with replaceOnlyNonAir set, empty cells stay empty.
    */
   protected void fillWithBlock(World world, BoundingBox area, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int blockId, boolean replaceOnlyNonAir) {
      for (int y = minY; y <= maxY; ++y) {
         for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
               // Unlike the other fills, these coordinates skip the orientation mapping and are
               // tested against area directly.
               if (area.contains(x, y, z) && (!replaceOnlyNonAir || world.getBlockId(x, y, z) != 0)) {
                  world.setBlock(x, y, z, blockId);
               }
            }
         }
      }
   }

   protected void fillWithSizedBlocks(World world, BoundingBox area, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean replaceOnlyNonAir, Random random, SizedPiece selector) {
       for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               if (!replaceOnlyNonAir || this.getBlockAt(world, x, y, z, area) != 0) {
                  // The selector must choose for this cell before getWidth and getHeight are read,
                  // because it keeps its choice in those fields between calls. The last argument
                  // tells it whether the cell lies on the range's shell.
                  selector.placeBlocks(random, x, y, z, y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
                  this.placeBlock(world, selector.getWidth(), selector.getHeight(), x, y, z, area);
               }
            }
         }
      }

   }

   protected void fillWithChance(World world, BoundingBox area, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int edgeBlockId, int innerBlockId, boolean replaceOnlyNonAir) {
       for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               // A nextFloat value is drawn for every cell before the non-air test, so the number
               // of draws does not depend on the world. A cell is filled when its draw is at most
               // chance, so chance 0.25 fills about a quarter of the cells.
               if (!(random.nextFloat() > chance) && (!replaceOnlyNonAir || this.getBlockAt(world, x, y, z, area) != 0)) {
                  if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                     this.placeBlock(world, innerBlockId, 0, x, y, z, area);
                  } else {
                     this.placeBlock(world, edgeBlockId, 0, x, y, z, area);
                  }
               }
            }
         }
      }

   }

   protected void placeBlockWithChance(World world, BoundingBox area, Random random, float chance, int x, int y, int z, int blockId, int metadata) {
      // The test is strict, so chance 0 never places and chance 1 always does, since nextFloat is
      // below 1.
      if (random.nextFloat() < chance) {
         this.placeBlock(world, blockId, metadata, x, y, z, area);
      }

   }

   // Fills the upper half of an ellipsoid standing on minY.
   protected void fillEllipsoid(World world, BoundingBox area, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int blockId, boolean replaceOnlyNonAir) {
      float width = (float)(maxX - minX + 1);
      float height = (float)(maxY - minY + 1);
      float depth = (float)(maxZ - minZ + 1);
      float centerX = (float)minX + width / 2.0F;
      float centerZ = (float)minZ + depth / 2.0F;

       // dy grows from 0 at minY toward 1 at maxY, while dx and dz span about -1 to 1 across the
       // range; cells whose squared sum is at most 1.05 are filled. With minX=0 and width 5,
       // centerX is 2.5, so x=0 gives dx=-1 and x=4 gives dx=0.6.
       for(int y = minY; y <= maxY; ++y) {
         float dy = (float)(y - minY) / height;

         for(int x = minX; x <= maxX; ++x) {
            float dx = ((float)x - centerX) / (width * 0.5F);

            for(int z = minZ; z <= maxZ; ++z) {
               float dz = ((float)z - centerZ) / (depth * 0.5F);
               if (!replaceOnlyNonAir || this.getBlockAt(world, x, y, z, area) != 0) {
                  float distance = dx * dx + dy * dy + dz * dz;
                  if (distance <= 1.05F) {
                     this.placeBlock(world, blockId, 0, x, y, z, area);
                  }
               }
            }
         }
      }

   }

   // Clears blocks upward until air or the top of the world is reached.
   protected void fillColumnUp(World world, int x, int y, int z, BoundingBox area) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      // Only the starting cell is tested against area, and the climb is not clipped. It stops with
      // the cell at y 127 left in place.
      if (area.contains(worldX, worldY, worldZ)) {
         while(!world.isAirBlock(worldX, worldY, worldZ)) {
            if (worldY >= 127) {
               break;
            }

            world.setBlockAndMetadata(worldX, worldY, worldZ, 0, 0);
            ++worldY;
         }
      }

   }

   // Fills downward through air and liquid.
   protected void fillColumnDown(World world, int blockId, int metadata, int x, int y, int z, BoundingBox area) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      // Only the starting cell is tested against area. The column keeps filling while a cell is
      // air or its material reports isOptional, and it never writes below y 2.
      if (area.contains(worldX, worldY, worldZ)) {
         while((world.isAirBlock(worldX, worldY, worldZ) || world.getMaterial(worldX, worldY, worldZ).isOptional()) && worldY > 1) {
            world.setBlockAndMetadata(worldX, worldY, worldZ, blockId, metadata);
            --worldY;
         }
      }

   }

   protected void generateChest(World world, BoundingBox area, Random random, int x, int y, int z, PistonMoveData[] loot, int count) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      // A cell that already holds a chest is skipped, so a second pass over the same cell adds no
      // second batch of loot.
      if (area.contains(worldX, worldY, worldZ) && world.getBlockId(worldX, worldY, worldZ) != Tile.chest.blockID) {
         world.setBlock(worldX, worldY, worldZ, Tile.chest.blockID);
         ChestTile chest = (ChestTile)world.getTileEntity(worldX, worldY, worldZ);
         if (chest != null) {
            addChestLoot(random, loot, chest, count);
         }

      }
   }

   private static void addChestLoot(Random random, PistonMoveData[] loot, ChestTile chest, int count) {
       // Each of the count rounds draws one weighted entry. Slots are picked at random, so a later
       // stack can replace an earlier one.
       for(int i = 0; i < count; ++i) {
         PistonMoveData entry = (PistonMoveData)WeightedPicker.pick(random, loot);
         // The amount is uniform from offsetZ to data inclusive, so 1 and 5 give 1..5. If data is
         // below offsetZ, nextInt gets a bound of zero or less and throws.
         int amount = entry.offsetZ + random.nextInt(entry.data - entry.offsetZ + 1);
         // An amount larger than the item's max stack size is split into single items, each put in
         // its own random slot.
         if (Potion.itemsList[entry.offsetX].getMaxStackSize() >= amount) {
            chest.setInventorySlotContents(random.nextInt(chest.getSizeInventory()), new ItemStack(entry.offsetX, amount, entry.offsetY));
         } else {
            for(int j = 0; j < amount; ++j) {
               chest.setInventorySlotContents(random.nextInt(chest.getSizeInventory()), new ItemStack(entry.offsetX, 1, entry.offsetY));
            }
         }
      }

   }

   protected void placeDoor(World world, BoundingBox area, Random random, int x, int y, int z, int metadata) {
      int worldX = this.getWorldX(x, z);
      int worldY = this.getWorldY(y);
      int worldZ = this.getWorldZ(x, z);
      if (area.contains(worldX, worldY, worldZ)) {
         // This always places a wooden door, and metadata is passed on without getRotatedMetadata.
         ItemDoor.placeDoor(world, worldX, worldY, worldZ, metadata, Tile.doorWood);
      }

   }
}
