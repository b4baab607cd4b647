package net.obmetra.tile;


import net.brironor.tile.ContainerTile;
/**
 * A tile entity that holds an inventory, told when it is placed into and taken out of the world.
 */
public class InventoryTile extends ContainerTile {

   /** The tile was placed into the world. */
   public void onAdded() {
      this.clearCache();
   }

   /** True while the block of the tile gets redstone power. */
   protected boolean isPowered() {
      return this.world != null && this.world.isBlockPowered(this.xCoord, this.yCoord, this.zCoord);
   }

   /** Draws what the tile shows of its contents; nothing by default. */
   public void render() {
   }

   /** The tile was taken out of the world. */
   public void onRemoved() {
      this.clearCache();
   }
}
