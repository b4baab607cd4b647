/*
 * Base of the renderers of placed plates and signs: it draws nothing itself and hands each tile to
 * the six-argument renderTileAt, where subclasses draw the tile and, unless skipDetails is set,
 * what it shows.
 */
package net.brironor.tile;

import net.obmetra.tile.TileEntity;
import net.obmetra.tile.TileEntitySpecialRenderer;

public abstract class BaseTileRenderer extends TileEntitySpecialRenderer {
   @Override
   public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
      this.renderTileAt(tileEntity, x, y, z, partialTicks, false);
   }

   /** Draws the tile at x, y, z; skipDetails leaves out what it shows. */
   public void renderTileAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, boolean skipDetails) {
   }
}
