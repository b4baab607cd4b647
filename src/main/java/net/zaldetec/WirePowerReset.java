/*
 * A tile that clears itself to id 0 when a power-providing neighbour changes while its position is
 * powered, and drops nothing.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;

public class WirePowerReset extends Tile {

   public WirePowerReset(int id, int textureId) {
      super(id, textureId, Modifier.PLANT_PASSIVE_ONE);
   }

   @Override
   public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
      // The neighborId > 0 test skips the tileTable lookup for empty neighbours.
      if(neighborId > 0 && Tile.tileTable[neighborId].isProvidingPower() && world.isBlockPowered(x, y, z)) {
         world.setBlockId(x, y, z, 0);
      }
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }
}
