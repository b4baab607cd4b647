package net.obmetra.tile;

import net.brironor.tile.BaseTileRenderer;

/**
 * Base of the renderers of the tiles that work in the world (WorldTile): each such tile is handed
 * to renderAt, where subclasses draw what it shows; other tiles are not drawn here.
 */
public class TileRenderer extends BaseTileRenderer {

   @Override
   public void renderTileAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, boolean skipDetails) {
      if (tileEntity instanceof WorldTile) {
         this.renderAt((WorldTile)tileEntity, x, y, z, partialTicks, skipDetails);
      }
   }

   /** Draws the tile at x, y, z; batched is set while drawing in one batch with other tiles. */
   public void renderAt(WorldTile tile, double x, double y, double z, float partialTicks, boolean batched) {
   }
}
