/*
 * Animates the flowing oil tile, either by playing an AnimatedTexture or by running a 16x16
 * simulation that streams downward. The Minecraft constructor makes only the AnimatedTexture, with
 * a 3 to 6 tick interval for the row roll. The no-argument constructor makes only the four float
 * grids, and tick picks its path by xab.return__2. A simulated tick blurs currentHeat down each
 * column into nextHeat, updates velocity from source and swaps the heat buffers. It then draws the
 * grid through a row offset that grows with frame.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class OilFlowingFx extends DynamicTexture {
   AnimatedTexture texture;
   protected float[] currentHeat;
   protected float[] nextHeat;
   protected float[] velocity;
   protected float[] source;
   private int frame = 0;
   private static String[] texturePaths;

   public OilFlowingFx(Minecraft minecraft) {
      super(Tile.oil.textureIndex + 1);
      this.blendMode = 2;
      this.texture = new AnimatedTexture(minecraft, texturePaths[0], this.textureId, this.pixels, 3, 6, true);
   }

   public OilFlowingFx() {
      super(Tile.oil.textureIndex + 1);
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
                  // Sums the cell and the two cells above it in the same column, wrapping with &
                  // 15. For example, y = 0 reads rows 14, 15 and 0.
                  heat += this.currentHeat[x + (sampleY & 15) * 16];
               }

               // Dividing three cells by 3.2 instead of 3 drains heat, and velocity * 0.8 tops it
               // up.
               this.nextHeat[x + y * 16] = heat / 3.2F + this.velocity[x + y * 16] * 0.8F;
            }
         }

         for(x = 0; x < 16; ++x) {
            for(y = 0; y < 16; ++y) {
               this.velocity[x + y * 16] += this.source[x + y * 16] * 0.05F;
               if(this.velocity[x + y * 16] < 0.0F) {
                  this.velocity[x + y * 16] = 0.0F;
               }

               // source drops by 0.3 per tick and resets to 0.5 with chance 0.2. So velocity grows
               // by at most 0.025 per tick, and the clamp above keeps it at 0 or more.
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
            // read with a vertical offset that moves back every tick
            heat = this.currentHeat[pixel - this.frame * 16 & 255];
            if(heat > 1.0F) {
               heat = 1.0F;
            }

            if(heat < 0.0F) {
               heat = 0.0F;
            }

            // Squaring the clamped heat gives level in 0..1, so shade runs from 32 to 64 and alpha
            // from 146 to 196.
            float level = heat * heat;
            int shade = (int)(32.0F + level * 32.0F);
            int mid = (int)(50.0F + level * 64.0F);
            int high = 255;
            int alpha = (int)(146.0F + level * 50.0F);
            if(this.grayscale) {
               int mixedShade = (shade * 30 + mid * 59 + high * 11) / 100;
               mid = (shade * 30 + mid * 70) / 100;
               high = (shade * 30 + high * 70) / 100;
               shade = mixedShade;
            }

            // All three colour bytes get shade, so the oil is drawn in grays with varying opacity.
            this.pixels[pixel * 4 + 0] = (byte)shade;
            this.pixels[pixel * 4 + 1] = (byte)shade;
            this.pixels[pixel * 4 + 2] = (byte)shade;
            this.pixels[pixel * 4 + 3] = (byte)alpha;
         }
      }

   }
   
   private static void initTexturePaths() {
	   texturePaths = new String[]{"oil_flowing"};
   }

   static {
	   initTexturePaths();
   }
}
