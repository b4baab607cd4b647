/*
 * A tile with no inventory that reports itself as a power source, turns active once setData is
 * called, and shows its connection only while active.
 */
package net.obmetra.tile;

import net.cyvevan.scale.MobAttributes;
import net.brironor.tile.ChestTile;
import net.brironor.render.models.scale.PlacementState;

public class PowerTransmitter extends ChestTile {
   private float efficiency = 0.0F;
   private boolean active = false;
   private static String[] nbtKeys;

   @Override
   public int getSizeInventory() {
      return 0;
   }

   @Override
   public String getName() {
      return nbtKeys[0];
   }

   @Override
   public PlacementState getConnectionAt(double x, double y, double z) {
      PlacementState state = super.getConnectionAt(x, y, z);
      state.renderMode = 2;
      // The connection uses render mode 2 and is visible only after setData has run.
      state.visible = this.active;
      return state;
   }

   @Override
   public void setData(int[] data) {
      // data[0] is read as a percentage: 75 gives an efficiency of 0.75.
      this.efficiency = (float)data[0] / 100.0F;
      this.active = true;
      this.setActive(this.active);
   }

   @Override
   public boolean isPowerSource() {
      return true;
   }

   @Override
   public TileEntity getNeighborTile() {
      // Only an inactive transmitter links to the tile directly below; once active this returns
      // null.
      return !this.active ? this.world.getTileEntity(this.xCoord, this.yCoord - 1, this.zCoord) : null;
   }

   @Override
   public void update() {
      // Each tick re-sets the timeout to 40 and zeroes placement progress, without calling
      // super.update.
      this.setAttribute(MobAttributes.AttributeKeys.TIMEOUT, 40.0F);
      this.placement.progress = 0.0F;
   }

   private static void initStrings() {
      nbtKeys = new String[]{"PowerTransmitter"};
   }

   static {
      initStrings();
   }
}
