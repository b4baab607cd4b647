/*
 * Seeds a structure with one road piece in the given chunk, lets it add child pieces, then sizes
 * the layout and shifts it vertically.
 */
package net.obmetra.structure;

import java.util.Random;

import net.lannolor.feature.World;

public class StructureStart extends StructureStartBase {
   public StructureStart(World world, Random random, int chunkX, int chunkZ) {
      // Chunk 3 gives block (3 << 4) + 2 = 50.
      VillageRoad road = new VillageRoad(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      this.children.add(road);
      road.addChild(road, this.children, random);
      // Runs after the pieces are added, so the box covers them all.
      this.calculateBoundingBox();
      this.adjustVertically(world, random, 10);
   }
}
