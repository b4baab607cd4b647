/*
 * A chest placed by world generation (structures fill it with loot) and drawn by the chest
 * renderers. It is a ChestTile that also tells its world.
 */
package net.brironor.tile;

import net.lannolor.feature.World;

public class TileEntityChest extends ChestTile {
   public World getWorld() {
      return this.world;
   }
}
