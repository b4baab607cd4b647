package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;

public class WirePowerReset extends Block {

   public WirePowerReset(int id, int textureId) {
      super(id, textureId, Modifier.PLANTS);
   }

   /**
    * Becomes air when a power-providing neighbour changes while this position is powered. Id 0
    * never triggers this.
    */
   @Override
   public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
      if(neighborId > 0 && Block.tileTable[neighborId].isProvidingPower() && world.isBlockPowered(x, y, z)) {
         world.setBlockId(x, y, z, 0);
      }
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }
}
