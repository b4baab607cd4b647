/*
 * Animates the flowing plasma tile, either with the same column simulation as the flowing oil or
 * with an AnimatedTexture. The Minecraft constructor makes the AnimatedTexture with a 3 to 6 tick
 * roll interval and leaves the float grids null. The no-argument constructor does the reverse, so
 * xab.return__2 must choose the matching path in tick. A simulated tick blurs each column, feeds
 * velocity from source and swaps the buffers. It then paints blue-heavy pixels through an offset
 * that moves the pattern upward.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class PlasmaFlowingFx extends DynamicTexture {
   AnimatedTexture texture;
   protected float[] currentHeat;
   protected float[] nextHeat;
   protected float[] velocity;
   protected float[] source;
   private int frame = 0;
   private static String[] texturePaths;

   public PlasmaFlowingFx(Minecraft minecraft) {
      super(Tile.plasma.textureIndex + 1);
      this.blendMode = 2;
      this.texture = new AnimatedTexture(minecraft, texturePaths[0], this.textureId, this.pixels, 3, 6, true);
   }

   public PlasmaFlowingFx() {
      super(Tile.plasma.textureIndex + 1);
      this.currentHeat = new float[256];
      this.nextHeat = new float[256];
      this.velocity = new float[256];
      this.source = new float[256];
      this.frame = 0;
      this.blendMode = 2;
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

               for(int sampleY = y - 2; sampleY <= y; ++sampleY) {
                  // Adds the cell and the two cells above it in the column; & 15 wraps y - 2 and y
                  // - 1 to the bottom rows.
                  heat += this.currentHeat[x + (sampleY & 15) * 16];
               }

               // Same constants as the oil effect: dividing by 3.2 drains heat, and velocity * 0.8
               // refills it.
               this.nextHeat[x + y * 16] = heat / 3.2F + this.velocity[x + y * 16] * 0.8F;
            }
         }

         for(x = 0; x < 16; ++x) {
            for(y = 0; y < 16; ++y) {
               this.velocity[x + y * 16] += this.source[x + y * 16] * 0.05F;
               if(this.velocity[x + y * 16] < 0.0F) {
                  this.velocity[x + y * 16] = 0.0F;
               }

               // source loses 0.3 per tick and resets to 0.5 with chance 0.2, which gives velocity
               // fresh bursts; velocity is clamped at 0.
               this.source[x + y * 16] -= 0.3F;
               if(Math.random() < 0.2D) {
                  this.source[x + y * 16] = 0.5F;
               }
            }
         }

         float[] swap = this.nextHeat;
         this.nextHeat = this.currentHeat;
         this.currentHeat = swap;

         for(int pixel = 0; pixel < 256; ++pixel) {
            // read with a vertical offset that advances every tick
            heat = this.currentHeat[pixel + this.frame * 16 & 255];
            if(heat > 1.0F) {
               heat = 1.0F;
            }

            if(heat < 0.0F) {
               heat = 0.0F;
            }

            float level = heat * heat;
            // level is heat squared and lies in 0..1. So before any grayscale blend, red runs from
            // 32 to 64, green from 50 to 114, and blue is fixed at 255.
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

            this.pixels[pixel * 4 + 0] = (byte)low;
            this.pixels[pixel * 4 + 1] = (byte)mid;
            this.pixels[pixel * 4 + 2] = (byte)high;
            // Alpha reuses the green value, so hotter cells are more opaque. For example, heat 0.5
            // gives level 0.25, so green and alpha are both 66.
            this.pixels[pixel * 4 + 3] = (byte)mid;
         }
      }

   }
   
   private static void initTexturePaths() {
	   texturePaths = new String[]{"plasma_flowing"};
   }

   static {
	   initTexturePaths();
   }
}
