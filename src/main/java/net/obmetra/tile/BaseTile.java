package net.obmetra.tile;

import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.ContainerTile;

/**
 * A tile entity drawn by a renderer that needs its state, and ticked by the world.
 */
public class BaseTile extends ContainerTile {

   /** How the tile at x, y, z is drawn. */
   public PlacementState getDescriptionPacket(double x, double y, double z) {
      return this.getRenderInfo(x, y, z);
   }

   @Override
   public void update() {
      super.update();
      this.updateEntity();
   }
}
