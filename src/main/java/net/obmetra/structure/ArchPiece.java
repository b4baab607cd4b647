package net.obmetra.structure;

import java.util.Random;

/**
 * A piece of an underground complex. depth counts how many pieces lie between it and the start;
 * the start piece itself is a stair shaft 5 wide, 11 high and 5 deep at a random facing.
 */
public abstract class ArchPiece extends StructurePiece {
   /** Pieces between this one and the start. */
   protected int depth;

   protected ArchPiece(int type) {
      super(type);
   }

   /** The start piece at x, z (block coordinates), facing a random way. */
   protected ArchPiece(int type, Random random, int x, int z) {
      super(type);
      this.orientation = random.nextInt(4);
      this.boundingBox = BoundingBox.createRotated(x, 64, z, 0, 0, 0, 5, 11, 5, this.orientation);
   }
}
