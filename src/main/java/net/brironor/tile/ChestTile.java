/*
 * A chest: twenty-seven slots that the chest screen shows and the block spills when broken. Chests
 * also take part in power networks as plain members: they are no power source and link to no
 * neighbour unless a subclass says so.
 */
package net.brironor.tile;

import net.brironor.render.models.scale.PlacementState;
import net.obmetra.tile.TileEntity;

public class ChestTile extends SlotTile {
   /** Whether the tile is switched on in its network. */
   protected boolean active;

   public ChestTile() {
      super(27, "Chest");
   }

   /** How the tile's connection to the network is drawn at x, y, z. */
   public PlacementState getConnectionAt(double x, double y, double z) {
      PlacementState state = this.getRenderInfo(x, y, z);
      state.visible = this.active;
      return state;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isPowerSource() {
      return false;
   }

   /** The tile this one passes power on to, or null. */
   public TileEntity getNeighborTile() {
      return null;
   }
}
