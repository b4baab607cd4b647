package net.obmetra.tile;

/**
 * A tile entity that holds an inventory, told when it is placed into and taken out of the world.
 */
public class InventoryTile extends TileEntity {

   /** The tile was placed into the world. */
   public void onAdded() {
      this.clearCache();
   }

   /** The tile was taken out of the world. */
   public void onRemoved() {
      this.clearCache();
   }
}
