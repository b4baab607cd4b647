/*
 * Animates the still plasma tile, either from an AnimatedTexture or by a 16x16 simulation that
 * spreads heat sideways along each row. The Minecraft constructor builds only the AnimatedTexture,
 * and the no-argument constructor builds only the float grids. The xab.return__2 check in tick
 * must agree with that choice. A simulated tick blurs the grid, updates velocity and source, swaps
 * the heat buffers and paints the cells straight into pixels without scrolling.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class PlasmaStillFx extends DynamicTexture {
   AnimatedTexture texture;
   protected float[] currentHeat;
   protected float[] nextHeat;
   protected float[] velocity;
   protected float[] source;
   private int frame = 0;
   private static String[] texturePaths;

   public PlasmaStillFx(Minecraft minecraft) {
      super(Tile.plasma.textureIndex);
      // The five-argument constructor passes -1 intervals, so a tile copied from the atlas is
      // never rolled.
      this.texture = new AnimatedTexture(minecraft, texturePaths[0], this.textureId, this.pixels, true);
   }

   public PlasmaStillFx() {
      super(Tile.plasma.textureIndex);
      this.currentHeat = new float[256];
      this.nextHeat = new float[256];
      this.velocity = new float[256];
      this.source = new float[256];
      this.frame = 0;
   }

   @Override
   public void tick() {
      if(xab.return__2) {
         this.texture.nextFrame();
      } else {
         ++this.frame;

         float heat;
         int x;
         int y;
         for(x = 0; x < 16; ++x) {
            for(y = 0; y < 16; ++y) {
               heat = 0.0F;

               for(int sampleX = x - 1; sampleX <= x + 1; ++sampleX) {
                  // Sums the cell and its left and right neighbours in the same row; & 15 wraps x
                  // - 1 at x = 0 to column 15.
                  heat += this.currentHeat[(sampleX & 15) + y * 16];
               }

               // Dividing by 3.3 drains a little more heat than the 3.2 used in the flowing
               // effects.
               this.nextHeat[x + y * 16] = heat / 3.3F + this.velocity[x + y * 16] * 0.8F;
            }
         }

         for(x = 0; x < 16; ++x) {
            for(y = 0; y < 16; ++y) {
               this.velocity[x + y * 16] += this.source[x + y * 16] * 0.05F;
               if(this.velocity[x + y * 16] < 0.0F) {
                  this.velocity[x + y * 16] = 0.0F;
               }

               // source drops by 0.1 and resets to 0.5 with chance 0.05. So bursts come less often
               // than in the flowing effects but fade more slowly, and velocity stays at 0 or
               // more.
               this.source[x + y * 16] -= 0.1F;
               if(Math.random() < 0.05D) {
                  this.source[x + y * 16] = 0.5F;
               }
            }
         }

         float[] swap = this.nextHeat;
         this.nextHeat = this.currentHeat;
         this.currentHeat = swap;

         for(int pixel = 0; pixel < 256; ++pixel) {
            // Each cell maps to one pixel, which keeps the pattern in place.
            heat = this.currentHeat[pixel];
            if(heat > 1.0F) {
               heat = 1.0F;
            }

            if(heat < 0.0F) {
               heat = 0.0F;
            }

            float level = heat * heat;
            int low = (int)(32.0F + level * 32.0F);
            int mid = (int)(50.0F + level * 64.0F);
            int high = 255;
            int unusedAlpha = (int)(146.0F + level * 50.0F);
            if(this.grayscale) {
               int mixedLow = (low * 30 + mid * 59 + high * 11) / 100;
               int mixedMid = (low * 30 + mid * 70) / 100;
               high = (low * 30 + high * 70) / 100;
               low = mixedLow;
               mid = mixedMid;
            }

            // Red, green and blue get low, mid and 255, and alpha copies mid. For example, before
            // any grayscale blend, heat 1 gives 64, 114 and 255 with alpha 114.
            this.pixels[pixel * 4 + 0] = (byte)low;
            this.pixels[pixel * 4 + 1] = (byte)mid;
            this.pixels[pixel * 4 + 2] = (byte)high;
            this.pixels[pixel * 4 + 3] = (byte)mid;
         }
      }

   }
   
   private static void initTexturePaths() {
	   texturePaths = new String[]{"plasma_still"};
   }

   static {
	   initTexturePaths();
   }
}
