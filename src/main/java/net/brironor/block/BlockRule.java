/*
 * A box of blocks a behaviour applies within: it tells whether a player stands inside.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;

public class BlockRule {
   public final int minX, minY, minZ, maxX, maxY, maxZ;

   public BlockRule(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /** Whether the block the player stands in lies inside the box, edges included. */
   public boolean contains(AbstractPlayer player) {
      int x = (int)Math.floor(player.posX);
      int y = (int)Math.floor(player.posY);
      int z = (int)Math.floor(player.posZ);
      return x >= this.minX && x <= this.maxX && y >= this.minY && y <= this.maxY && z >= this.minZ && z <= this.maxZ;
   }
}
