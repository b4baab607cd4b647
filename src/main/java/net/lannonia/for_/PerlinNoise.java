/*
 * Gradient noise over a shuffled 256-entry permutation table. The constructor draws a random
 * offset per axis and shuffles the table; noise3 returns one sample by hashing the eight corners
 * of the unit cell holding the point and blending their gradient dot products with a quintic fade.
 * fillNoise adds scaled samples for a whole grid into a caller's array, and noise2 is noise3 at z
 * = 0. The table and offsets are fixed after construction and shared by every sampling method.
 */
package net.lannonia.for_;

import java.util.Random;

public class PerlinNoise extends NoiseGenerator {
   /**
    * Holds 0 to 255 in shuffled order, with entries 256 to 511 mirroring 0 to 255, so chained
    * lookups such as permutation[permutation[x] + y + 1] stay at most 511.
    */
   private int[] permutation = new int[512];
   public double offsetX;
   public double offsetY;
   public double offsetZ;

   public PerlinNoise() {
      this(new Random());
   }

   public PerlinNoise(Random random) {
      // Each offset lies in [0, 256) and shifts every sample point, so instances built from
      // different random streams sample different regions.
      this.offsetX = random.nextDouble() * 256.0;
      this.offsetY = random.nextDouble() * 256.0;
      this.offsetZ = random.nextDouble() * 256.0;

      for (int i = 0; i < 256; ++i) {
         permutation[i] = i;
      }

      // shuffle the table and mirror it into the upper half
      for (int i = 0; i < 256; ++i) {
         // Picks from i to 255 only; later swaps never touch index i again, so permutation[i] is
         // final and can be mirrored right away.
         int swapIndex = random.nextInt(256 - i) + i;
         int temp = permutation[i];
         permutation[i] = permutation[swapIndex];
         permutation[swapIndex] = temp;
         permutation[i + 256] = permutation[i];
      }

   }

   public double noise3(double x, double y, double z) {
      double posX = x + this.offsetX;
      double posY = y + this.offsetY;
      double posZ = z + this.offsetZ;
      // The cast truncates toward zero, so a negative non-integer is stepped down to get the
      // floor: posX = -1.3 casts to -1, gridX becomes -2 and the fraction is 0.7.
      int gridX = (int)posX;
      int gridY = (int)posY;
      int gridZ = (int)posZ;
      if (posX < (double)gridX) {
         --gridX;
      }
      if (posY < (double)gridY) {
         --gridY;
      }
      if (posZ < (double)gridZ) {
         --gridZ;
      }
      // Masking wraps the cell into the table, so the noise repeats every 256 units per axis,
      // while the fraction uses the unmasked cell and stays in [0, 1).
      int localX = gridX & 255;
      int localY = gridY & 255;
      int localZ = gridZ & 255;
      double localXf = posX - (double)gridX;
      double localYf = posY - (double)gridY;
      double localZf = posZ - (double)gridZ;
      // The fade 6t^5 - 15t^4 + 10t^3 maps 0 to 0 and 1 to 1 with flat slope at both ends; t = 0.5
      // gives 0.5.
      double fadeX = localXf * localXf * localXf * (localXf * (localXf * 6.0 - 15.0) + 10.0);
      double fadeY = localYf * localYf * localYf * (localYf * (localYf * 6.0 - 15.0) + 10.0);
      double fadeZ = localZf * localZf * localZf * (localZf * (localZf * 6.0 - 15.0) + 10.0);
      // a and b hash the x and x + 1 columns offset by y; aa, ab, ba and bb add z, and a +1 on a
      // lookup steps to the neighbouring y or z corner.
      int a = permutation[localX] + localY;
      int aa = permutation[a] + localZ;
      int ab = permutation[a + 1] + localZ;
      int b = permutation[localX + 1] + localY;
      int ba = permutation[b] + localZ;
      int bb = permutation[b + 1] + localZ;
      // Blends the eight corner contributions, each a hashed gradient dotted with the offset from
      // that corner, first along x, then y, then z.
      return this.lerp(fadeZ, this.lerp(fadeY, this.lerp(fadeX, this.gradDot3(permutation[aa], localXf, localYf, localZf), this.gradDot3(permutation[ba], localXf - 1.0, localYf, localZf)), this.lerp(fadeX, this.gradDot3(permutation[ab], localXf, localYf - 1.0, localZf), this.gradDot3(permutation[bb], localXf - 1.0, localYf - 1.0, localZf))), this.lerp(fadeY, this.lerp(fadeX, this.gradDot3(permutation[aa + 1], localXf, localYf, localZf - 1.0), this.gradDot3(permutation[ba + 1], localXf - 1.0, localYf, localZf - 1.0)), this.lerp(fadeX, this.gradDot3(permutation[ab + 1], localXf, localYf - 1.0, localZf - 1.0), this.gradDot3(permutation[bb + 1], localXf - 1.0, localYf - 1.0, localZf - 1.0))));
   }

   /**
    * t = 0 returns from and t = 1 returns to; t is not clamped.
    */
   public final double lerp(double t, double from, double to) {
      return from + t * (to - from);
   }

   /**
    * Gives the same result as gradDot3 with y = 0: hashes 8 to 15 zero the first term and 0 to 3
    * zero the second. Hash 5 gives z - x.
    */
   public final double gradDot2(int hashValue, double x, double z) {
      int hash = hashValue & 15;
      double factor1 = (1 - ((hash & 8) >> 3)) * x;
      double factor2 = hash < 4 ? 0.0 : (hash != 12 && hash != 14 ? z : x);
      return ((hash & 1) == 0 ? factor1 : -factor1) + ((hash & 2) == 0 ? factor2 : -factor2);
   }

   /**
    * The low four hash bits choose two of x, y and z, and bits 0 and 1 negate them: hash 13 gives
    * z - y, hash 6 gives x - z.
    */
   public final double gradDot3(int hashValue, double x, double y, double z) {
      int hash = hashValue & 15;
      double factor1 = hash < 8 ? x : y;
      double factor2 = hash < 4 ? y : (hash != 12 && hash != 14 ? z : x);
      return ((hash & 1) == 0 ? factor1 : -factor1) + ((hash & 2) == 0 ? factor2 : -factor2);
   }

   /**
    * offsetZ still shifts the plane that is sampled.
    */
   public double noise2(double x, double y) {
      return this.noise3(x, y, 0.0);
   }

   /**
    * Each sample is divided by amplitude and added to what array already holds, so several calls
    * can sum into one buffer. Each axis samples at (start + i) * scale + offset, and y varies
    * fastest, then z, then x: with sizeY = 3 and sizeZ = 4, sample (ix, iz, iy) lands at ix * 12 +
    * iz * 3 + iy, and array needs room for sizeX * sizeY * sizeZ values.
    */
   public void fillNoise(double[] array, double startX, double startY, double startZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double amplitude) {
      // In this branch y plays no part: corner hashes add 0 for y and every gradient gets y = 0,
      // so startY, scaleY and offsetY go unused.
      if (sizeY == 1) {
         // flat case: sample only the x/z plane
         int index = 0;
         double invAmplitude = 1.0 / amplitude;

         for (int ix = 0; ix < sizeX; ++ix) {
            double posX = (startX + (double)ix) * scaleX + this.offsetX;
            int gridX = (int)posX;
            if (posX < (double)gridX) {
               --gridX;
            }

            int localX = gridX & 255;
            double fracX = posX - (double)gridX;
            double fadeX = fracX * fracX * fracX * (fracX * (fracX * 6.0 - 15.0) + 10.0);

            for (int iz = 0; iz < sizeZ; ++iz) {
               double posZ = (startZ + (double)iz) * scaleZ + this.offsetZ;
               int gridZ = (int)posZ;
               if (posZ < (double)gridZ) {
                  --gridZ;
               }

               int localZ = gridZ & 255;
               double fracZ = posZ - (double)gridZ;
               double fadeZ = fracZ * fracZ * fracZ * (fracZ * (fracZ * 6.0 - 15.0) + 10.0);
               // The + 0 stands in for the y cell, so only the four y = 0 corners are blended.
               int a = this.permutation[localX] + 0;
               int aa = this.permutation[a] + localZ;
               int b = this.permutation[localX + 1] + 0;
               int ba = this.permutation[b] + localZ;
               double value = this.lerp(fadeZ, this.lerp(fadeX, this.gradDot2(this.permutation[aa], fracX, fracZ), this.gradDot3(this.permutation[ba], fracX - 1.0, 0.0, fracZ)), this.lerp(fadeX, this.gradDot3(this.permutation[aa + 1], fracX, 0.0, fracZ - 1.0), this.gradDot3(this.permutation[ba + 1], fracX - 1.0, 0.0, fracZ - 1.0)));
               array[index++] += value * invAmplitude;
            }
         }
         return;
      }

      int index = 0;
      double invAmplitude = 1.0 / amplitude;
      // Holds the y cell whose four x-blended edges are cached in the variables below.
      int lastLocalY = -1;
      double edgeY0Z0 = 0.0;
      double edgeY1Z0 = 0.0;
      double edgeY0Z1 = 0.0;
      double edgeY1Z1 = 0.0;

      for (int ix = 0; ix < sizeX; ++ix) {
         double posX = (startX + (double)ix) * scaleX + this.offsetX;
         int gridX = (int)posX;
         if (posX < (double)gridX) {
            --gridX;
         }

         int localX = gridX & 255;
         double fracX = posX - (double)gridX;
         double fadeX = fracX * fracX * fracX * (fracX * (fracX * 6.0 - 15.0) + 10.0);

         for (int iz = 0; iz < sizeZ; ++iz) {
            double posZ = (startZ + (double)iz) * scaleZ + this.offsetZ;
            int gridZ = (int)posZ;
            if (posZ < (double)gridZ) {
               --gridZ;
            }

            int localZ = gridZ & 255;
            double fracZ = posZ - (double)gridZ;
            double fadeZ = fracZ * fracZ * fracZ * (fracZ * (fracZ * 6.0 - 15.0) + 10.0);

            for (int iy = 0; iy < sizeY; ++iy) {
               double posY = (startY + (double)iy) * scaleY + this.offsetY;
               int gridY = (int)posY;
               if (posY < (double)gridY) {
                  --gridY;
               }

               int localY = gridY & 255;
               double fracY = posY - (double)gridY;
               double fadeY = fracY * fracY * fracY * (fracY * (fracY * 6.0 - 15.0) + 10.0);
               // recompute the x-interpolated cell edges only when the y cell changes
               if (iy == 0 || localY != lastLocalY) {
                  lastLocalY = localY;
                  int a = this.permutation[localX] + localY;
                  int aa = this.permutation[a] + localZ;
                  int ab = this.permutation[a + 1] + localZ;
                  int b = this.permutation[localX + 1] + localY;
                  int ba = this.permutation[b] + localZ;
                  int bb = this.permutation[b + 1] + localZ;
                  edgeY0Z0 = this.lerp(fadeX, this.gradDot3(this.permutation[aa], fracX, fracY, fracZ), this.gradDot3(this.permutation[ba], fracX - 1.0, fracY, fracZ));
                  edgeY1Z0 = this.lerp(fadeX, this.gradDot3(this.permutation[ab], fracX, fracY - 1.0, fracZ), this.gradDot3(this.permutation[bb], fracX - 1.0, fracY - 1.0, fracZ));
                  edgeY0Z1 = this.lerp(fadeX, this.gradDot3(this.permutation[aa + 1], fracX, fracY, fracZ - 1.0), this.gradDot3(this.permutation[ba + 1], fracX - 1.0, fracY, fracZ - 1.0));
                  edgeY1Z1 = this.lerp(fadeX, this.gradDot3(this.permutation[ab + 1], fracX, fracY - 1.0, fracZ - 1.0), this.gradDot3(this.permutation[bb + 1], fracX - 1.0, fracY - 1.0, fracZ - 1.0));
               }

               // Blends the cached edges along y on each z side, then along z.
               double value = this.lerp(fadeZ, this.lerp(fadeY, edgeY0Z0, edgeY1Z0), this.lerp(fadeY, edgeY0Z1, edgeY1Z1));
               array[index++] += value * invAmplitude;
            }
         }
      }

   }
}
