package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.zaldetec.Tile;

/**
 * A corridor of a complex that steps down: 3 wide, 9 high and 8 long, with a stair run cut
 * diagonally through solid stone and an opening at each end.
 */
public class StairsPiece extends StructurePiece {
   private final int direction;

   public StairsPiece(int type, Random random, BoundingBox box, int direction) {
      super(type);
      this.orientation = direction;
      this.direction = direction;
      this.boundingBox = box;
   }

   /** The box of a stair run entered at x, y, z facing direction, or null if it does not fit. */
   public static BoundingBox createPiece(List list, Random random, int x, int y, int z, int direction) {
      BoundingBox box = BoundingBox.createRotated(x, y - 5, z, -1, 0, 0, 3, 8, 9, direction);
      return box.minY > 10 && StructurePiece.findIntersecting(list, box) == null ? box : null;
   }

   @Override
   public void buildComponent(StructurePiece start, List list, Random random) {
      int x = this.boundingBox.minX;
      int z = this.boundingBox.minZ;
      switch (this.direction) {
      case 0:
         StructurePieceFactory.createPiece(start, list, random, x, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, getComponentType());
         break;
      case 1:
         StructurePieceFactory.createPiece(start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, z, 1, getComponentType());
         break;
      case 2:
         StructurePieceFactory.createPiece(start, list, random, x, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, getComponentType());
         break;
      case 3:
         StructurePieceFactory.createPiece(start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, z, 3, getComponentType());
         break;
      }
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox area) {
      if (hasLiquidNearby(world, area)) {
         return false;
      }
      // Hollow the run: each step is one block lower than the last.
      fillWithBlocks(world, area, 0, 5, 0, 2, 7, 1, 0, 0, false);
      fillWithBlocks(world, area, 0, 0, 7, 2, 2, 8, 0, 0, false);
      for (int step = 0; step < 5; ++step) {
         fillWithBlocks(world, area, 0, 5 - step - (step < 4 ? 1 : 0), 2 + step, 2, 7 - step, 2 + step, 0, 0, false);
         int stairs = Tile.stairBlock == null ? 0 : Tile.stairBlock.blockId;
         for (int x = 0; x <= 2; ++x) {
            placeBlock(world, stairs, getRotatedMetadata(stairs, 2), x, 4 - step, 2 + step, area);
         }
      }
      return true;
   }
}
