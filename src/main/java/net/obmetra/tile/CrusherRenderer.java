/*
 * Draws a horizontal progress bar on a machine tile after the base tile rendering: first a
 * full-length backing quad in a style colour, then a fill quad in the tile's bar colour whose
 * length follows progress over maximum progress. renderAt either adds the quads to a batch that
 * the caller draws, or binds the block atlas, starts quads and draws them itself. The offset and
 * rotation set on the shared QuadRenderer are undone before returning.
 */
package net.obmetra.tile;

import net.zaldetec.Tile;
import net.brironor.render.QuadRenderer;
import net.brironor.render.Settings;
import net.brironor.util.TextureNames;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class CrusherRenderer extends TileRenderer {
   private void drawTexturedQuad(float x, float y, float z, float fill, double shiftU, double shiftV) {
      float empty = 1.0F - fill;
      int textureIndex = Tile.barTexture.textureIndex;
      // The atlas is 16 tiles wide with 16-pixel tiles, at 1/512 per pixel in UV. For example,
      // index 35 gives column 48 and row 32, so u is 0.09375 and v is 0.0625.
      int column = textureIndex % 16 * 16;
      int row = (int)(Math.floor((double)(textureIndex / 16)) * 16.0D);
      double u = 0.001953125D * (double)column;
      double v = 0.001953125D * (double)row;
      double width = 0.03123046875D;
      double height = 0.03123046875D;
      float pixel = 0.0625F;
      float thickness = pixel * 1.0F;
      float margin = pixel * 5.0F;
      // Margins of five sixteenths on each side leave a bar length of 0.375 block.
      float length = 1.0F - margin * 2.0F;
      QuadRenderer renderer = QuadRenderer.INSTANCE;
      // The left edge moves right by empty times length, so with fill 0.25 the bar covers only the
      // rightmost 0.09375 block.
      renderer.addVertex(x + margin + empty * length, y + thickness, z, u + width * (double)empty, v, shiftU, shiftV);
      renderer.addVertex(x + margin + length, y + thickness, z, u, v, shiftU, shiftV);
      renderer.addVertex(x + margin + length, y, z, u, v + height * (double)pixel * 2.0D, shiftU, shiftV);
      renderer.addVertex(x + margin + empty * length, y, z, u + width * (double)empty, v + height * (double)pixel * 2.0D, shiftU, shiftV);
   }

   @Override
   public void renderAt(WorldTile tile, double x, double y, double z, float partialTicks, boolean batched) {
      ProgressDisplayTile display = (ProgressDisplayTile)tile;
      super.renderAt(tile, x, y, z, partialTicks, batched);
      if (display.getProgress() != 0) {
         // For example, progress 30 of 120 gives fill 0.25. Nothing is drawn at progress zero.
         float fill = (float)display.getProgress() / (float)display.getMaxProgress();
         float barY = display.getStyle() == ProgressDisplayTile.Style.RAISED ? 0.9F : 0.75F;
         float barDepth = display.getStyle() == ProgressDisplayTile.Style.RAISED ? 0.06F : 0.085F;
         float posX = (float)display.xCoord;
         float posY = (float)display.yCoord;
         float posZ = (float)display.zCoord;
         // Outside a batch the renderer draws on its own, at the given render position.
         if (!batched) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(TextureNames.blockAtlas()));
            QuadRenderer.INSTANCE.beginQuads();
            posX = (float)x;
            posY = (float)y;
            posZ = (float)z;
            int brightness = tile.world.getData(tile.xCoord, tile.yCoord, tile.zCoord, 0);
            QuadRenderer.INSTANCE.setBrightness(brightness);
         }

         QuadRenderer.INSTANCE.addOffset(posX + 0.5F, posY, posZ + 0.5F);
         QuadRenderer.INSTANCE.setRotation((double)display.getFacing().getAngle());
         QuadRenderer.INSTANCE.setColor(display.getStyle() == ProgressDisplayTile.Style.RAISED ? 4798500 : 3355443, 255);
         QuadRenderer.INSTANCE.setNormal(0.0F, 0.0F, -1.0F);
         // The backing quad is drawn at full fill. Apart from the two Settings offsets, the fill
         // quad below sits 0.001 closer on z, so it shows in front instead of fighting with it.
         this.drawTexturedQuad(-0.5F, barY, -0.5F + barDepth - 0.001F - Settings.barBackOffset.value, 1.0F, 0.0D, 0.0D);
         QuadRenderer.INSTANCE.setNormal(0.0F, 0.0F, -1.0F);
         QuadRenderer.INSTANCE.setColor(display.getBarColor(), 255);
         this.drawTexturedQuad(-0.5F, barY, -0.5F + barDepth - 0.002F - Settings.barFrontOffset.value, fill, 0.0D, 0.0D);
         QuadRenderer.INSTANCE.setRotation(0.0D);
         // Reverses the offset added above. QuadRenderer.INSTANCE is shared, so later tiles would
         // otherwise be shifted.
         QuadRenderer.INSTANCE.addOffset(-(posX + 0.5F), -posY, -(posZ + 0.5F));
         if (!batched) {
            QuadRenderer.INSTANCE.draw();
         }

      }
   }
}
