/*
 * Animates the lava tile, either by playing an AnimatedTexture or by running a 16x16 heat
 * simulation that it paints into pixels on each tick. The constructor taking a Minecraft builds
 * only the AnimatedTexture, and the no-argument one builds only the four float grids. tick chooses
 * its path by xab.return__2, so that flag has to match how the object was made. A simulated tick
 * blurs heatBuffer into nextHeatBuffer, advances heightBuffer and heatDelta, swaps the heat
 * buffers and maps the result to opaque pixels. Cells are indexed x + y * 16, and neighbour reads
 * wrap with & 15.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.lannonia.for_.MathHelper;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class LavaFx extends DynamicTexture {
   AnimatedTexture texture;
   protected float[] heatBuffer;
   protected float[] nextHeatBuffer;
   protected float[] heightBuffer;
   protected float[] heatDelta;
   private static String[] texturePaths;

   public LavaFx(Minecraft minecraft) {
      super(237);
      // The AnimatedTexture writes straight into this object's pixels array, so its frames become
      // this texture's output.
      this.texture = new AnimatedTexture(minecraft, texturePaths[0], this.textureId, this.pixels, false);
   }

   public LavaFx() {
      super(Tile.lava.textureIndex);
      this.heatBuffer = new float[256];
      this.nextHeatBuffer = new float[256];
      this.heightBuffer = new float[256];
      this.heatDelta = new float[256];
   }

   @Override
   public void tick() {
      if(xab.return__2) {
         this.texture.nextFrame();
      } else {
         float heat;
         for(int x = 0; x < 16; ++x) {
            for(int y = 0; y < 16; ++y) {
               heat = 0.0F;
               // Shifts the sample window by a whole cell, because sin times 1.2 truncates to -1,
               // 0 or 1. For example, y = 4 gives 1.2, so offsetX is 1, while y = 2 gives 0.85, so
               // offsetX is 0.
               int offsetX = (int)(MathHelper.sin(y * 3.141593F * 2.0F / 16.0F) * 1.2F);
               int offsetY = (int)(MathHelper.sin(x * 3.141593F * 2.0F / 16.0F) * 1.2F);

               for(int sampleX = x - 1; sampleX <= x + 1; ++sampleX) {
                  for(int sampleY = y - 1; sampleY <= y + 1; ++sampleY) {
                     int wrappedX = sampleX + offsetX & 15;
                     int wrappedY = sampleY + offsetY & 15;
                     heat += this.heatBuffer[wrappedX + wrappedY * 16];
                  }
               }

               // Dividing nine cells by 10 loses some heat each tick. The 2x2 average of
               // heightBuffer, scaled by 0.8, adds heat back.
               this.nextHeatBuffer[x + y * 16] = heat / 10.0F + (this.heightBuffer[(x + 0 & 15) + (y + 0 & 15) * 16] + this.heightBuffer[(x + 1 & 15) + (y + 0 & 15) * 16] + this.heightBuffer[(x + 1 & 15) + (y + 1 & 15) * 16] + this.heightBuffer[(x + 0 & 15) + (y + 1 & 15) * 16]) / 4.0F * 0.8F;
               this.heightBuffer[x + y * 16] += this.heatDelta[x + y * 16] * 0.01F;
               if(this.heightBuffer[x + y * 16] < 0.0F) {
                  this.heightBuffer[x + y * 16] = 0.0F;
               }

               // heatDelta falls by 0.06 per tick and jumps back to 1.5 with chance 0.005 per
               // cell. This gives heightBuffer brief bursts, and the clamp above keeps
               // heightBuffer at 0 or more.
               this.heatDelta[x + y * 16] -= 0.06F;
               if(Math.random() < 0.005D) {
                  this.heatDelta[x + y * 16] = 1.5F;
               }
            }
         }

         // After the swap, heatBuffer holds the values just computed, and the old array is reused
         // as the next target.
         float[] swap = this.nextHeatBuffer;
         this.nextHeatBuffer = this.heatBuffer;
         this.heatBuffer = swap;

         for(int pixel = 0; pixel < 256; ++pixel) {
            // Because heat is doubled and then clamped, any stored heat of 0.5 or more shows at
            // full strength.
            heat = this.heatBuffer[pixel] * 2.0F;
            if(heat > 1.0F) {
               heat = 1.0F;
            }

            if(heat < 0.0F) {
               heat = 0.0F;
            }

            float level = heat;
            // Red stays between 155 and 255 while green and blue rise faster. For example, stored
            // heat 0.25 gives level 0.5, red 205, green 63 and blue 8.
            int red = (int)(level * 100.0F + 155.0F);
            int green = (int)(level * level * 255.0F);
            int blue = (int)(level * level * level * level * 128.0F);
            if(this.grayscale) {
               // Grayscale mode blends the channels with weights out of 100 instead of giving all
               // three the same value.
               int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
               int mixedGreen = (red * 30 + green * 70) / 100;
               blue = (red * 30 + blue * 70) / 100;
               red = mixedRed;
               green = mixedGreen;
            }

            this.pixels[pixel * 4 + 0] = (byte)red;
            this.pixels[pixel * 4 + 1] = (byte)green;
            this.pixels[pixel * 4 + 2] = (byte)blue;
            // -1 as a byte is 255, so every lava pixel is fully opaque.
            this.pixels[pixel * 4 + 3] = -1;
         }
      }

   }
   
   private static void initTexturePaths() {
	   texturePaths = new String[]{"lava_still"};
   }

   static {
	   initTexturePaths();
   }
}
