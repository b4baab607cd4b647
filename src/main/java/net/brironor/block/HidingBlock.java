/*
 * Which blocks a silverfish can hide in, and the metadata of the stone it turns them into so that
 * breaking it gives the same block back.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public final class HidingBlock {
   private HidingBlock() {
   }

   public static boolean canHideIn(int blockId) {
      return isBlock(Tile.stone, blockId) || isBlock(Tile.cobblestone, blockId) || isBlock(Tile.stoneBrick, blockId);
   }

   /** 0 for stone, 1 for cobblestone, 2 for stone bricks. */
   public static int getMetadataFor(int blockId) {
      if (isBlock(Tile.cobblestone, blockId)) {
         return 1;
      }
      return isBlock(Tile.stoneBrick, blockId) ? 2 : 0;
   }

   private static boolean isBlock(Tile tile, int blockId) {
      return tile != null && tile.blockId == blockId;
   }
}
