/*
 * Fills a rain tile once with white pixels of random strength, then moves it through the column
 * scroll in tick. The grid is xab.ÓÒ0000 pixels on each side, stored as RGBA bytes at (row *
 * xab.ÓÒ0000 + column) * 4.
 */
package net.gallaren.animation;

import java.util.Random;

import net.zaldetec.Tile;
import net.minecraft.B.xab;

public class RainFx extends DynamicTexture {
   private Random random = new Random();

   public RainFx() {
      super(Tile.rain.textureIndex);

      // fill pixels with no red in white, mostly faint and now and then stronger
      for(int row = 0; row < xab.ÓÒ0000; ++row) {
         for(int column = 0; column < xab.ÓÒ0000; ++column) {
            int index = row * xab.ÓÒ0000 + column;
            // Only pixels whose red byte is still 0 are filled, so pixels that already have a red
            // value keep it.
            if(this.pixels[index * 4 + 0] == 0) {
               this.pixels[index * 4 + 0] = -1;
               this.pixels[index * 4 + 1] = -1;
               this.pixels[index * 4 + 2] = -1;
               // nextInt(14) == 5 holds about one time in 14. As bytes, -1 is 255 and -128 is
               // alpha 128, against the usual alpha of 64.
               if(this.random.nextInt(14) == 5) {
                  this.pixels[index * 4 + 3] = -128;
               } else {
                  this.pixels[index * 4 + 3] = 64;
               }
            }
         }
      }

   }

   @Override
   public void tick() {
      // scroll each column up by one pixel, wrapping the top row to the bottom
      for(int column = 0; column < xab.ÓÒ0000; ++column) {
         // The top pixel is kept in locals because the loop below overwrites it before it is
         // written to the bottom.
         byte red = this.pixels[column * 4 + 0];
         byte green = this.pixels[column * 4 + 1];
         byte blue = this.pixels[column * 4 + 2];
         byte alpha = this.pixels[column * 4 + 3];

         // Going from top to bottom, each row is copied from the row below before that row is
         // overwritten.
         for(int row = 0; row < xab.ÓÒ0000 - 1; ++row) {
            int index = row * xab.ÓÒ0000 + column;
            int below = (row + 1) * xab.ÓÒ0000 + column;
            this.pixels[index * 4 + 0] = this.pixels[below * 4 + 0];
            this.pixels[index * 4 + 1] = this.pixels[below * 4 + 1];
            this.pixels[index * 4 + 2] = this.pixels[below * 4 + 2];
            this.pixels[index * 4 + 3] = this.pixels[below * 4 + 3];
         }

         // Because of this wrap, the tile returns to its starting image after xab.ÓÒ0000 ticks.
         int last = (xab.ÓÒ0000 - 1) * xab.ÓÒ0000 + column;
         this.pixels[last * 4 + 0] = red;
         this.pixels[last * 4 + 1] = green;
         this.pixels[last * 4 + 2] = blue;
         this.pixels[last * 4 + 3] = alpha;
      }

   }
}
