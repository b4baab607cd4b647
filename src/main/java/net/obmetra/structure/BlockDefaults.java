package net.obmetra.structure;

import java.util.List;
import java.util.Random;

/**
 * The block mix the rooms of a complex are built from, and the choice of the next room at an open
 * end.
 */
final class BlockDefaults {
   /** Stone bricks, some cracked or mossy and a few hiding silverfish. */
   private static final SizedPiece DEFAULT_BLOCKS = new GrassDecorator();

   private BlockDefaults() {
   }

   static SizedPiece defaultBlocks() {
      return DEFAULT_BLOCKS;
   }

   static SizedPiece defaultSelector() {
      return DEFAULT_BLOCKS;
   }

   /**
    * Adds a room at x, y, z facing orientation to list and to the start's open pieces. Returns
    * null when the complex is too deep (over 50) or too wide (over 112 from the start), or when no
    * room fits after five tries.
    */
   static ArchPiece createPiece(VillageStart start, List list, Random random, int x, int y, int z, int orientation, int type) {
      if (type > 50 || Math.abs(x - start.getBoundingBox().minX) > 112 || Math.abs(z - start.getBoundingBox().minZ) > 112) {
         return null;
      }
      ArchPiece piece = null;
      for (int attempt = 0; attempt < 5 && piece == null; ++attempt) {
         switch (random.nextInt(5)) {
         case 0:
            piece = Cottage.createPiece(list, random, x, y, z, orientation, type + 1);
            break;
         case 1:
            piece = HousePiece.createRotated(list, random, x, y, z, orientation, type + 1);
            break;
         case 2:
            piece = SmallHousePiece.createPiece(list, random, x, y, z, orientation, type + 1);
            break;
         case 3:
            piece = Library.createPiece(list, random, x, y, z, orientation, type + 1);
            break;
         default:
            piece = VillageHouse.tryCreate(list, random, x, y, z, orientation, type + 1);
            break;
         }
      }
      if (piece != null) {
         list.add(piece);
         start.pieceList.add(piece);
      }
      return piece;
   }
}
