/*
 * Answers every biome, light and search query as if the whole world were one biome. Every column
 * gets the same Biome, block-light reads are filled with minValue, and sky-light reads and
 * brightness return maxValue. The fill methods reuse a caller's buffer when it holds at least w *
 * h entries and write only that prefix; otherwise they allocate a new one.
 */
package net.lannolor.feature;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.A.nullcache.ChunkPos;
import net.lannolor.position.ColumnCoord;
import net.zallenex.world.biome.Biome;

public class ConstantLayer extends ChunkLightCache {
   private Biome baseState;
   private float minValue;
   private float maxValue;

   public ConstantLayer(Biome baseState, float minValue, float maxValue) {
      this.baseState = baseState;
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   @Override
   public Biome getSectionAt(ColumnCoord context) {
      return this.baseState;
   }

   @Override
   public Biome getColumnAt(int x, int z) {
      return this.baseState;
   }

   @Override
   public Biome[] getBlockColumns(int x, int z, int w, int h) {
      // Stores the buffer in the inherited sectionCache so later calls can reuse it, which means
      // an earlier result can be overwritten by the next call.
      this.sectionCache = this.fillColumns(this.sectionCache, x, z, w, h);
      return this.sectionCache;
   }

   @Override
   public Biome[] fillCoarseColumns(Biome[] layers, int x, int z, int w, int h) {
      if(layers == null || layers.length < w * h) {
         layers = new Biome[w * h];
      }

      Arrays.fill(layers, 0, w * h, this.baseState);
      return layers;
   }

   @Override
   public float[] readBlockLight(float[] light, int x, int z, int w, int h) {
      if(light == null || light.length < w * h) {
         light = new float[w * h];
      }

      Arrays.fill(light, 0, w * h, this.minValue);
      return light;
   }

   @Override
   public float[] getLightLevels(int x, int z, int w, int h) {
      // Passes a fresh array, so this result is never shared with another caller.
      return this.readBlockLight(new float[w * h], x, z, w, h);
   }

   @Override
   public float[] readSkyLight(float[] light, int x, int z, int w, int h) {
      if(light == null || light.length < w * h) {
         light = new float[w * h];
      }

      Arrays.fill(light, 0, w * h, this.maxValue);
      return light;
   }

   @Override
   public float getBrightness(int x, int z) {
      return this.maxValue;
   }

   @Override
   public Biome[] fillColumns(Biome[] layers, int x, int z, int w, int h) {
      if(layers == null || layers.length < w * h) {
         layers = new Biome[w * h];
      }

      Arrays.fill(layers, 0, w * h, this.baseState);
      return layers;
   }

   @Override
   public Biome[] fillColumns(Biome[] layers, int x, int z, int w, int h, boolean flag) {
      return this.fillColumns(layers, x, z, w, h);
   }

   @Override
   public ChunkPos findSpawnPoint(int x, int z, int radius, List list, Random random) {
      // When the base biome is listed, picks a random point within radius of (x, z) on each axis,
      // with y fixed at 0. For x = 100 and radius 8, nextInt(17) yields 0..16, giving x in
      // 92..108.
      return list.contains(this.baseState)?new ChunkPos(x - radius + random.nextInt(radius * 2 + 1), 0, z - radius + random.nextInt(radius * 2 + 1)):null;
   }

   @Override
   public boolean allBlocksIn(int x, int z, int radius, List list) {
      return list.contains(this.baseState);
   }
}
