package net.obmetra.structure;

import java.util.List;
import java.util.Random;

/**
 * Chooses the village building or road placed at an open side of a village piece.
 */
final class PieceFactory {

   private PieceFactory() {
   }

   /**
    * Adds a building at x, y, z facing facing to list and returns it; null when the village is too
    * deep (type over 50) or nothing fits after five tries.
    */
   static StructurePiece createPiece(StructurePiece start, List list, Random random, int x, int y, int z, int facing, int type) {
      if (type > 50) {
         return null;
      }
      StructurePiece piece = null;
      for (int attempt = 0; attempt < 5 && piece == null; ++attempt) {
         switch (random.nextInt(3)) {
         case 0:
            piece = VillageFieldPiece.createPiece(list, random, x, y, z, facing, type + 1);
            break;
         case 1:
            piece = TownHousePiece.createPiece(list, random, x, y, z, facing, type + 1);
            break;
         default:
            BoundingBox box = SmallHouse.createBox(list, random, x, y, z, facing);
            if (box != null) {
               piece = new SmallHouse(type + 1, random, box, facing);
            }
            break;
         }
      }
      if (piece != null) {
         list.add(piece);
         if (start instanceof VillageStart) {
            ((VillageStart) start).pieceList.add(piece);
         }
      }
      return piece;
   }

   /** A building at the end of a road, or nothing when none fits. */
   static StructurePiece createNextPiece(StructurePiece start, List list, Random random, int x, int y, int z, int facing, int type) {
      return createPiece(start, list, random, x, y, z, facing, type);
   }
}
