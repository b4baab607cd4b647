/*
 * Holds an image with a fixed size and position whose background is a pattern read from a file.
 * tileOwnImage paints that pattern into the held image, and tileInto paints it into a given image;
 * both re-read the file on every call. MiniMapThread uses the dirty and updated flags, and lock
 * guards the swap of image.
 */
package net.zallenex.float_;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TiledImage {
   int width;
   int height;
   int initialX;
   int initialY;
   int x;
   int y;
   int lastTick;
   BufferedImage image;
   public boolean updated;
   public boolean dirty;
   private File file;
   public Object lock = new Object();

   public TiledImage(int i, int j, int k, int l, File file) {
      width = i;
      height = j;
      initialX = x = k;
      initialY = y = l;
      this.file = file;
      lastTick = -1;
      // Type 2 is BufferedImage.TYPE_INT_ARGB, the same type that renderTile uses.
      image = new BufferedImage(i, j, 2);
      updated = false;
      dirty = false;
   }

   public void tileOwnImage() {
      Graphics graphics = image.getGraphics();

      try {
         BufferedImage bufferedimage = ImageIO.read(file);
         // ImageIO.read returns null when no reader handles the file. The image is then left
         // unchanged, and the finally block still disposes the graphics.
         if(bufferedimage == null) {
            return;
         }
         bufferedimage.flush();

         // Copies start at the top left and step by the source size, and the last row and column
         // are cut off at the edge. For example, a 40-wide image over a 16-wide file gets copies
         // at 0, 16 and 32.
         for(int i = 0; i < width; i += bufferedimage.getWidth()) {
            for(int j = 0; j < height; j += bufferedimage.getHeight()) {
               graphics.drawImage(bufferedimage, i, j, null);
            }
         }

         image.flush();
      } catch(IOException ioexception) {
         ioexception.printStackTrace();
      } finally {
         graphics.dispose();
      }
   }

   public void tileInto(BufferedImage bufferedimage) {
      Graphics g = bufferedimage.getGraphics();

      try {
         BufferedImage image = ImageIO.read(file);
         if(image == null) {
            return;
         }
         image.flush();

         for(int x = 0; x < bufferedimage.getWidth(); x += image.getWidth())
            for (int y = 0; y < bufferedimage.getHeight(); y += image.getHeight())
               g.drawImage(image, x, y, null);

         bufferedimage.flush();
      } catch(IOException ioexception) {
         ioexception.printStackTrace();
      } finally {
         g.dispose();
      }
   }
}
