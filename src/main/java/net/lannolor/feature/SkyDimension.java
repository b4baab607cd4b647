/*
 * Sets up dimension 1 with a constant Biome.sky layer and terrain from SkyChunkProvider seeded
 * with the world seed. It reports zero sun brightness, null sunrise colours, no rain or snow, and
 * clouds at height 8. Fog colour is a fixed base colour dimmed by the celestial angle. A surface
 * counts as solid when the top block's material is marked.
 */
package net.lannolor.feature;

import net.lannonia.for_.MathHelper;
import net.A.nullcache.ChunkProvider;
import net.lannolor.core.Color;
import net.lannolor.chunk.SkyChunkProvider;
import net.zallenex.world.biome.Biome;
import net.zaldetec.Tile;

public class SkyDimension extends Dimension {
	   @Override
	   public void initBiome() {
	      this.layer = new ConstantLayer(Biome.sky, 0.5F, 0.0F);
	      this.dimensionId = 1;
	      this.hasNoSky = false;
	   }

	   @Override
	   public ChunkProvider createChunkGenerator() {
	      return new SkyChunkProvider(this.world, this.world.getSeed());
	   }

	   @Override
	   public float getSunBrightness(long time, float partialTicks) {
	      return 0.0F;
	   }

	   @Override
	   public float[] getSunriseColors(float angle, float partialTicks) {
	      return null;
	   }

	   public Color computeSkyColor(float angle, float partialTicks) {
	      int i = 8421536;
	      // f = 2cos(2π·angle) + 0.5 clamped to [0,1]: angle 0 gives 2.5, clamped to 1; angle 0.25
	      // gives 0.5; angle 0.5 gives -1.5, clamped to 0.
	      float f = MathHelper.cos(angle * 3.141593F * 2.0F) * 2.0F + 0.5F;
	      if (f < 0.0F) f = 0.0F;
	      if (f > 1.0F) f = 1.0F;
	      float r = (float)(i >> 16 & 255) / 255.0F;
	      float g = (float)(i >> 8 & 255) / 255.0F;
	      float b = (float)(i & 255) / 255.0F;
	      // At f = 0, red and green keep 6% and blue 9% of the base, so the darkest colour leans
	      // blue.
	      r = r * (f * 0.94F + 0.06F);
	      g = g * (f * 0.94F + 0.06F);
	      b = b * (f * 0.91F + 0.09F);
	      return Color.fromRGB(r, g, b);
	   }

	   @Override
	   public Color getFogColor(float angle, float partialTicks) {
	      return computeSkyColor(angle, partialTicks);
	   }

	   @Override
	   public boolean hasRain() {
	      return false;
	   }

	   @Override
	   public float getCloudHeight() {
	      return 8.0F;
	   }

	   @Override
	   public boolean isSolidSurface(int x, int z) {
	      int id = this.world.getTopBlockId(x, z);
	      // Id 0 counts as not solid before the tile table is read.
	      if (id == 0) return false;
	      return Tile.tileTable[id].material.isMarked();
	   }

	   @Override
	   public boolean isSnowy() {
	      return false;
	   }
}
