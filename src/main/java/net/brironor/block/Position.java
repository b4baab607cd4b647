/*
 * A block position that can step to its neighbours, used for the cells in front of and behind
 * facing tiles and for sorting positions by distance.
 */
package net.brironor.block;

import net.A.nullcache.BlockPos;
import net.zaldetec.Direction;

public class Position extends BlockPos {
   public Position(int x, int y, int z) {
      super(x, y, z);
   }

   /** The neighbouring position one step in the given direction. */
   public Position offset(Direction direction) {
      return new Position(this.x + direction.offsetX, this.y + direction.offsetY, this.z + direction.offsetZ);
   }
}
