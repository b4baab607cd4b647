/*
 * Draws a corner minimap overlay: a square border, a rotated direction arrow from the labels[7]
 * texture, and a status line with zoom, dimension name and block position. Holding the map key
 * adds a coordinate panel and triples the map size. updateViewport sets the GL viewport from
 * ôÒ0000 and oÓ0000 using the same size rules that render recomputes on its own, so the two must
 * be changed together. isVisible gates render, and zoomIn and zoomOut step zoom by 0.1.
 */
package net.A.io;

import net.lannonia.for_.ScreenScaler;
import net.garrobex.util.Overlay;
import net.ui.DrawHelper;
import net.lannonia.for_.MathHelper;
import net.minecraft.planet.PlanetInfo;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class MinimapRenderer {
   private Minecraft minecraft;
   public Overlay overlay;
   /**
    * Kept between 5 and 80 by zoomIn and zoomOut; render prints it truncated to an int.
    */
   public float zoom = 40.0F;
   /**
    * Fixed text pieces and the arrow texture path, indexed by render; filled by the static
    * initializer before any instance exists.
    */
   private static String[] labels;

   public MinimapRenderer(Minecraft mc) {
      this.minecraft = mc;
   }

   public void zoomIn() {
      // The sum is computed in double and cast back; for example, 79.95 is clamped to 80.0 rather
      // than reaching 80.05.
      this.zoom = (float)Math.min((double)this.zoom + 0.1, 80.0);
   }

   public void zoomOut() {
      this.zoom = (float)Math.max((double)this.zoom - 0.1, 5.0);
   }

   public void updateViewport() {
      // Starts at 180. It becomes 270 when the integer quotient of ôÒ0000 or oÓ0000 by the scaled
      // size exceeds 3, and is tripled to 810 if the map key is also held.
      int size = 180;
      ScreenScaler data = new ScreenScaler(this.minecraft.privateObject, this.minecraft.ôÒ0000, this.minecraft.oÓ0000);
      int scaledWidth = data.getWidth();
      int scaledHeight = data.getHeight();
      // larger map on high-resolution displays
      if(this.minecraft.ôÒ0000 / scaledWidth > 3 || this.minecraft.oÓ0000 / scaledHeight > 3) {
         size = (int)(180 * 1.5);
      }

      if(Keyboard.isKeyDown(this.minecraft.privateObject.keyBindMap.keyCode)) {
         size *= 3;
      }

      // The viewport is placed size+60 in from ôÒ0000 and size+20 in from oÓ0000, so its far
      // corner keeps fixed 60 and 20 margins whatever size is chosen.
      GL11.glViewport(this.minecraft.ôÒ0000 - (size + 60), this.minecraft.oÓ0000 - (size + 20), size, size);
   }

   public boolean isVisible() {
      // Any non-null forsuper hides the map, and so does the player's isMinimapHidden flag;
      // otherwise the map shows when showMinimap is on or the map key is held.
      if(this.minecraft.forsuper != null) {
         return false;
      } else if(this.minecraft.ôÔ0000.isMinimapHidden()) {
         return false;
      } else {
         return this.minecraft.privateObject.showMinimap || Keyboard.isKeyDown(this.minecraft.privateObject.keyBindMap.keyCode);
      }
   }

   public void render(DrawHelper gui) {
      if(this.isVisible()) {
         ScreenScaler data = new ScreenScaler(this.minecraft.privateObject, this.minecraft.ôÒ0000, this.minecraft.oÓ0000);
         int scaledWidth = data.getWidth();
         int scaledHeight = data.getHeight();
         int blockX = MathHelper.floor(this.minecraft.ôÔ0000.posX);
         int blockY = MathHelper.floor(this.minecraft.ôÔ0000.posY);
         int blockZ = MathHelper.floor(this.minecraft.ôÔ0000.posZ);
         // Follows updateViewport's rule at half the numbers: 90, or 135 on high ratios, tripled
         // while the key is held (for example, 405).
         int mapSize = 90;
         if(this.minecraft.ôÒ0000 / scaledWidth > 3 || this.minecraft.oÓ0000 / scaledHeight > 3) {
            mapSize = (int)(90 * 1.5);
         }

         int textX = 50;
         int textY = 40;
         // holding the map key shows coordinates and enlarges the map
         if(Keyboard.isKeyDown(this.minecraft.privateObject.keyBindMap.keyCode)) {
            // The panel behind the coordinate lines reaches 3 units before textX and textY, 80 to
            // the right and 30 down.
            gui.drawRect(textX - 3, textY - 3, textX + 80, textY + 30, -2147483648);
            this.minecraft.fontRenderer.drawStringWithShadow(labels[0] + blockX, textX, textY, 14737632);
            this.minecraft.fontRenderer.drawStringWithShadow(labels[1] + blockY, textX, textY + 8, 14737632);
            this.minecraft.fontRenderer.drawStringWithShadow(labels[2] + blockZ, textX, textY + 16, 14737632);
            // An arithmetic shift by 4 floors toward negative infinity, so block -1 gives chunk
            // -1, not 0 as division would.
            this.minecraft.fontRenderer.drawStringWithShadow(labels[3] + (blockX >> 4), textX + 50, textY, 14737632);
            this.minecraft.fontRenderer.drawStringWithShadow(labels[4] + (blockZ >> 4), textX + 50, textY + 16, 14737632);
            this.minecraft.fontRenderer.drawStringWithShadow(labels[5] + PlanetInfo.currentPlanet, textX, textY - 12, 14737632);
            // Looks up the column under the player's floored x and z on every frame while the key
            // is held.
            String biome = this.minecraft.ôÔ0000.worldObj.getTileRenderer().getColumnAt(blockX, blockZ).biomeName;
            this.minecraft.fontRenderer.drawStringWithShadow(labels[6] + biome, textX, textY + 30, 14737632);

            mapSize *= 3;
         }

         GL11.glPushMatrix();
         float scale = 1.0F;
         // When the integer ratio exceeds 2, drawing is shrunk. With ratios 4 and 3, scale is 2/4
         // = 0.5, and scaledWidth becomes half of ôÒ0000 for the right-aligned positions below.
         if(this.minecraft.ôÒ0000 / scaledWidth > 2 || this.minecraft.oÓ0000 / scaledHeight > 2) {
            scale = 2.0F / (float)Math.max(this.minecraft.ôÒ0000 / scaledWidth, this.minecraft.oÓ0000 / scaledHeight);
            scaledWidth = this.minecraft.ôÒ0000 / 2;
            int halfHeight = this.minecraft.oÓ0000 / 2;
         }

         GL11.glScalef(scale, scale, 1.0F);
         // map border
         gui.drawRect(scaledWidth - (mapSize + 31), 9, scaledWidth - 29, 11, -2147483648);
         gui.drawRect(scaledWidth - (mapSize + 31), mapSize + 9, scaledWidth - 29, mapSize + 11, -2147483648);
         gui.drawRect(scaledWidth - (mapSize + 31), 9, scaledWidth - (mapSize + 29), mapSize + 11, -2147483648);
         gui.drawRect(scaledWidth - 31, 9, scaledWidth - 29, mapSize + 11, -2147483648);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(labels[7]));
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glPushMatrix();
         // player direction arrow in the map centre
         GL11.glTranslatef((float)(scaledWidth - (30 + mapSize / 2)), (float)(mapSize / 2 + 8), 0.0F);
         // Adds 90 degrees to the yaw before rotating about the screen-facing z axis.
         GL11.glRotatef(this.minecraft.ôÔ0000.rotationYaw + 90.0F, 0.0F, 0.0F, 1.0F);
         gui.drawTexturedRect(-2, -4, 1, 94, 5, 7);
         GL11.glDisable(GL11.GL_BLEND);
         GL11.glPopMatrix();
         String prefix = labels[8];
         String suffix = labels[9];
         String dimensionName = "";
         // Only dimensions -1, 0 and 1 get a name; any other value leaves dimensionName empty.
         if(this.minecraft.ôÔ0000.dimension == -1) {
            dimensionName = labels[10];
         } else if(this.minecraft.ôÔ0000.dimension == 0) {
            dimensionName = labels[11];
         } else if(this.minecraft.ôÔ0000.dimension == 1) {
            dimensionName = labels[12];
         }

         // Builds the status line from zoom, dimension and block position, with labels 8, 9 and 13
         // to 19 as the fixed pieces between them.
         String status = prefix + labels[13] + (int)this.zoom + labels[14] + labels[15] + dimensionName + labels[16] + blockX + labels[17] + blockY + labels[18] + blockZ + labels[19];
         this.minecraft.fontRenderer.drawStringWithShadow(status, scaledWidth - (mapSize + 15), mapSize + 10, 14737632);
         GL11.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
         GL11.glPopMatrix();
      }
   }

   private static void initLabels() {
      // Indices 0 to 6 start the panel lines, 7 is the arrow texture, 10 to 12 are dimension
      // names, and the rest are status-line pieces.
      labels = new String[]{"x: §e", "y: §e", "z: §e", "cx: §e", "cz: §e", "Планета: §e", "Биом: §e", "/gui/icons.png", "", "", "Hell", "Earth", "Build Space", "§7x", " ", "§e", " (", ",", ",", ")"};
   }

   static {
      initLabels();
   }
}
