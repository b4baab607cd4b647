package net.obmetra.tile;

import net.garrobex.font.FontRenderer2;
import net.garrobex.tile.TileEntityRenderer;
import net.lannolor.feature.World;

/**
 * Draws the tile entities of one class with their own model. The dispatcher that owns it gives
 * it the texture loader and font to draw with.
 */
public abstract class TileEntitySpecialRenderer {
   /** The dispatcher this renderer is registered with. */
   protected TileEntityRenderer tileEntityRenderer;

   public void setTileEntityRenderer(TileEntityRenderer dispatcher) {
      this.tileEntityRenderer = dispatcher;
   }

   /** Draws tile at x, y, z relative to the camera. */
   public abstract void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks);

   /** Called when the world being drawn changes. */
   public void setDispatcher(World world) {
   }

   /** Binds the texture at path for the next draws. */
   protected void bindTexture(String path) {
      if (this.tileEntityRenderer != null && this.tileEntityRenderer.renderEngine != null) {
         this.tileEntityRenderer.renderEngine.bindTexture(this.tileEntityRenderer.renderEngine.getTexture(path));
      }
   }

   protected FontRenderer2 getFontRenderer() {
      return this.tileEntityRenderer == null ? null : this.tileEntityRenderer.fontRenderer;
   }
}
