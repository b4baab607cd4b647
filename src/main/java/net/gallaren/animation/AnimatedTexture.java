/*
 * Loads animation frames for one tile from a PNG on disk and plays them into a byte buffer
 * supplied by the caller, in RGBA order. The constructor first tries the file built from
 * texturePaths and the name. On success it scales every frame to 64 pixels wide, keeps the frames
 * in frameData, and nextFrame copies them into pixels in turn. If the file cannot be read, it
 * copies the tile at tileIndex from a class-path image into pixels instead. In that case, when an
 * interval was given, nextFrame rolls that tile down one row at random intervals. The pixels array
 * is written in place, so the owner sees every change.
 */
package net.gallaren.animation;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.Random;

import javax.imageio.ImageIO;

import net.A.io.XorStrings;
import net.minecraft.client.Minecraft;

public class AnimatedTexture {
   Minecraft minecraft;
   int tileIndex;
   int tileWidth;
   int tileHeight;
   int frameIndex;
   int frameCount;
   byte[] frameData;
   byte[] pixels;
   byte[] scratchRow;
   int minInterval;
   int maxInterval;
   /**
    * Starts below zero so the first randomized nextFrame call shifts at once: --countdown gives
    * -2, which passes the <= 0 test.
    */
   int countdown = -1;
   boolean randomized;
   boolean loadedFromFile;
   private static final Random random = new Random();
   private static String[] texturePaths;

   public AnimatedTexture(Minecraft minecraft, String name, int tileIndex, byte[] pixels, boolean useAlpha) {
	   this(minecraft, name, tileIndex, pixels, -1, -1, useAlpha);
   }

   public AnimatedTexture(Minecraft minecraft, String name, int tileIndex, byte[] pixels, int minInterval, int maxInterval, boolean useAlpha) {
      this.minecraft = minecraft;
      this.tileIndex = tileIndex;
      this.pixels = pixels;
      this.minInterval = minInterval;
      this.maxInterval = maxInterval;
      // Any non-negative minInterval turns on the row roll; the five-argument constructor passes
      // -1, which leaves it off.
      this.randomized = minInterval >= 0;
      this.tileWidth = 64;
      this.tileHeight = 64;
      BufferedImage image = null;

      try (InputStream in = Files.newInputStream(Paths.get(texturePaths[0] + name + texturePaths[1]))) {
         image = ImageIO.read(in);
      } catch (IOException e) {
    	  System.err.println(texturePaths[2] + name);
      }

      if(image != null) {
         // frames are stacked vertically, each as tall as the image is wide
         this.frameCount = image.getHeight() / image.getWidth();
         // A strip of another width is redrawn at 64 pixels wide, with each frame 64 pixels tall;
         // type 2 is TYPE_INT_ARGB, so alpha is kept. For example, a 16x48 strip has 3 frames and
         // becomes 64x192.
         if(image.getWidth() != this.tileWidth) {
            BufferedImage scaled = new BufferedImage(this.tileWidth, this.tileHeight * this.frameCount, 2);
            Graphics2D graphics = scaled.createGraphics();
            graphics.drawImage(image, 0, 0, this.tileWidth, this.tileHeight * this.frameCount, null);
            image = scaled;
         }

         int[] argb = new int[image.getWidth() * image.getHeight()];
         // The scan width equals tileWidth, which is the image width after scaling, so argb is
         // filled row after row with no gaps.
         image.getRGB(0, 0, image.getWidth(), image.getHeight(), argb, 0, this.tileWidth);
         this.frameData = new byte[argb.length * 4];
         this.convertPixels(argb, this.frameData, useAlpha);
         this.loadedFromFile = true;
      } else {
         if(this.randomized) {
            // Holds the one row saved during the roll in nextFrame; only the randomized mode needs
            // it.
            this.scratchRow = new byte[this.tileWidth * 4];
         }
         BufferedImage atlas;

         try {
            // requireNonNull turns a missing resource into an exception, which is caught below in
            // the same way as a read failure.
            atlas = ImageIO.read(Objects.requireNonNull(Minecraft.class.getResource(XorStrings.decodeFirst())));
         } catch (Exception e) {
            e.printStackTrace();
            // After a failed read nothing is written and frameData stays null. nextFrame then does
            // nothing unless randomized, and in that case it rolls whatever pixels already holds.
            return;
         }
         
         System.err.println(texturePaths[3]);
         // The atlas is read as 16 tiles per row. For example, tileIndex 237 gives column 13 and
         // row 14, so the tile starts at x 832, y 896.
         int tileX = this.tileIndex % 16 * this.tileWidth;
         int tileY = this.tileIndex / 16 * this.tileHeight;
         int[] argb = new int[this.tileWidth * this.tileHeight];
         atlas.getRGB(tileX, tileY, this.tileWidth, this.tileHeight, argb, 0, this.tileWidth);
         this.convertPixels(argb, this.pixels, useAlpha);
      }

   }

   /**
    * Unpacks each packed ARGB int into four RGBA bytes at i*4. For example, 0x80FF4020 becomes
    * 255, 64, 32 with alpha 128, or alpha 255 when useAlpha is false. target needs at least
    * argb.length*4 bytes.
    */
   private void convertPixels(int[] argb, byte[] target, boolean useAlpha) {
      for(int i = 0; i < argb.length; ++i) {
         int color = argb[i];
         target[i * 4 + 3] = (byte)(useAlpha?color >> 24 & 255:255);
         target[i * 4 + 0] = (byte)(color >> 16 & 255);
         target[i * 4 + 1] = (byte)(color >> 8 & 255);
         target[i * 4 + 2] = (byte)(color & 255);
      }

   }

   public void nextFrame() {
      if(this.frameData != null) {
         // Wraps after the last frame, so with 3 frames the index runs 1, 2, 0, 1 and so on.
         ++this.frameIndex;
         if(this.frameIndex >= this.frameCount) {
            this.frameIndex = 0;
         }

         // Each frame takes 64*64*4 = 16384 bytes, so frame k starts at byte k*16384.
         System.arraycopy(this.frameData, this.frameIndex * (this.tileHeight * this.tileWidth * 4), this.pixels, 0, this.tileHeight * this.tileWidth * 4);
      } else if(this.randomized) {
         // With maxInterval <= 0 the roll happens on every call; otherwise it happens only when
         // the countdown runs out.
         if(this.maxInterval <= 0 || --this.countdown <= 0) {
            if(this.maxInterval > 0) {
               // Picks the next wait evenly from minInterval to maxInterval inclusive. With 3 and
               // 6, nextInt(4) + 3 gives a wait of 3 to 6 calls.
               this.countdown = random.nextInt(this.maxInterval - this.minInterval + 1) + this.minInterval;
            }

            // shift the tile down by one row, wrapping the last row to the top
            System.arraycopy(this.pixels, (this.tileHeight - 1) * this.tileWidth * 4, this.scratchRow, 0, this.tileWidth * 4);
            // The last row is saved first because this overlapping copy overwrites it.
            // System.arraycopy copies as if through a temporary array, so the overlapping rows
            // move intact.
            System.arraycopy(this.pixels, 0, this.pixels, this.tileWidth * 4, this.tileWidth * (this.tileHeight - 1) * 4);
            System.arraycopy(this.scratchRow, 0, this.pixels, 0, this.tileWidth * 4);
         }
      }

   }

   private static void initTexturePaths() {
	   // Entries 0 and 1 wrap the name into a file path; entries 2 and 3 are the messages printed
	   // when that file is missing.
	   texturePaths = new String[]{"bin/media/graph/hd/custom_",
			   ".png",
			   "custom texture not found: ",
			   "use standard tile"};
   }

   static {
	   initTexturePaths();
   }
}
