package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;

/**
 * An underground complex grown from a stair shaft at the given chunk: pieces are added at random
 * from the open ends until none fit, then the whole is sunk into the ground.
 */
public class StrongholdStart extends StructureStartBase {

   public StrongholdStart(World world, Random random, int chunkX, int chunkZ) {
      // Chunk coordinates times 16 plus 2, as for the other starts.
      VillageStart start = new VillageStart(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      this.children.add(start);
      start.addChild(start, this.children, random);
      List pending = start.pieceList;
      while (!pending.isEmpty()) {
         StructurePiece piece = (StructurePiece) pending.remove(random.nextInt(pending.size()));
         piece.addChild(start, this.children, random);
      }
      this.calculateBoundingBox();
      this.adjustVertically(world, random, 10);
   }
}
