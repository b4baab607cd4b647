/*
 * Draws a map overlay centred on the player. The static block fixes zoom at 2 and size at 160,
 * then turns a classpath mask image into a 0/1 grid. render passes that grid to the map drawer,
 * lays the frame texture over the map and draws a small marker turned to the player's yaw. It
 * restores the matrix and blend state at the end.
 */
package net.lannonia.for_;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.garrobex.font.FontRenderer2;
import net.zallenex.float_.MapContext;
import net.brironor.entity.EntityPlayer;
import net.minecraft.B.xab;
import net.minecraft.client.A;
import net.minecraft.client.GameSettings;
import net.lannonia.TextureLoader;
import net.ui.DrawHelper;

import org.lwjgl.opengl.GL11;

public class MapInHandRenderer
{
  private static final DrawHelper mapRenderer = new DrawHelper();
  private static final MapContext textureBinder = new MapContext(xab.StringObject);
  private static final int mapSize;
  private static final float zoom;
  private static final float pixelScale;
  private static int[][] mask;

  public MapInHandRenderer(FontRenderer2 fontRenderer, GameSettings options, TextureLoader textureLoader) {}

  public void render(EntityPlayer player, TextureLoader textureLoader)
  {
    int i = mapSize / 2;
    int j = mapSize / 2;

    GL11.glPushMatrix();

    GL11.glTranslatef(i - 15, j - 15, -1.0F);
    // The map origin is the player's position minus 80 * 2 = 160 world units on X and Z, which
    // puts the player at the map's centre.
    textureBinder.drawMap(mapRenderer, xab.StringObject.ôÔ0000.posX - i * zoom, xab.StringObject.ôÔ0000.posZ - j * zoom, mapSize, mask);
    GL11.glEnable(GL11.GL_BLEND);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

    GL11.glTranslatef(0.0F, 0.0F, -0.1F);

    GL11.glColor3f(1.0F, 1.0F, 1.0F);
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(strings[0]));
    mapRenderer.drawScaledTexturedRect(-i, -j, 0, 0, mapSize, mapSize, pixelScale);

    // Adding 90 degrees to yaw minus 180 turns the marker to the player's heading.
    GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
    GL11.glRotatef(xab.StringObject.ôÔ0000.rotationYaw - 180.0F, 0.0F, 0.0F, 1.0F);
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(strings[1]));
    // A 9 by 9 region of the icon texture at (0, 154), drawn from -4 so that it sits on the
    // centre.
    mapRenderer.drawScaledTexturedRect(-4, -4, 0, 154, 9, 9, 0.01F);

    GL11.glDisable(GL11.GL_BLEND);
    GL11.glPopMatrix();
  }

  private static String[] strings;
  private static void initStrings() {
	  strings = (new String[] {
		"/gui/mapinhand_rnd.png", "%blur%/gui/icons.png",
		"/gui/mapinhand_mask.png", "mapinhand_mask.png too small!"
  	});
  }

  static {
    initStrings();

    zoom = 2.0F;
    textureBinder.setScale(zoom);
    mapSize = 160;
    // With these values, 0.01 * 2 / (160 * 2 / 100) = 0.02 / 3.2 = 0.00625.
    pixelScale = 0.01F * zoom / (mapSize * zoom / 100.0F);

    BufferedImage maskImage = null;
    InputStream in = null;
    try {
      in = MapInHandRenderer.class.getResourceAsStream(strings[2]);
      if (in == null) {
        throw new IOException(strings[2]);
      }
      maskImage = ImageIO.read(in);
      // An unreadable image or one with no pixels is treated like a read failure.
      if ((maskImage == null) || (maskImage.getWidth() < 1) || (maskImage.getHeight() < 1)) {
        throw new IOException(strings[3]);
      }
    } catch (IOException e) {
      maskImage = null;
      A.Ó00000.Ò00000(e.toString());
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
    if (maskImage == null)
    {
      // Fallback when the mask is missing or unreadable: a single cell set to 1.
      mask = new int[1][1];
      mask[0][0] = 1;
    } else {
      // Pixels with any alpha mark the visible part of the map.
      mask = new int[maskImage.getWidth()][maskImage.getHeight()];
      for (int i = 0; i < mask.length; i++)
        for (int j = 0; j < mask[i].length; j++) {
          boolean opaque = (maskImage.getRGB(i, j) & 0xFF000000) != 0;
          if (opaque) mask[i][j] = 1;
        }
    }
  }
}
