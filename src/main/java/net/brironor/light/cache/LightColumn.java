/*
 * Holds one chunk's 16x16 grid of block light, sky light and entries, all filled when the column
 * is constructed. Each getter indexes (x & 15) | ((z & 15) << 4), so x = 18, z = -1 gives 2 | 240
 * = 242.
 */
package net.brironor.light.cache;

import net.zallenex.world.biome.Biome;

public class LightColumn {
	public float[] blockLight;
	public float[] skyLight;
	public Biome[] entries;

	public int chunkX;
	public int chunkZ;

	public long lastAccess;
	final LightCache owner;

	public LightColumn(LightCache cache, int x, int z) {
		owner = cache;
		blockLight = new float[256];
		skyLight = new float[256];
		entries = new Biome[256];

		chunkX = x;
		chunkZ = z;

		// Chunk coordinates shift back to the block origin, so chunk 1 reads a 16x16 area starting
		// at block 16.
		LightCache.getChunkLightCache(cache).readBlockLight(blockLight, x << 4, z << 4, 16, 16);
		LightCache.getChunkLightCache(cache).readSkyLight(skyLight, x << 4, z << 4, 16, 16);
		LightCache.getChunkLightCache(cache).fillColumns(entries, x << 4, z << 4, 16, 16, false);
	}

	public Biome getEntry(int x, int z) {
		return entries[(x & 0xF) | ((z & 0xF) << 4)];
	}

	public float getBlockLight(int x, int z) {
		return blockLight[(x & 0xF) | ((z & 0xF) << 4)];
	}

	public float getSkyLight(int x, int z) {
		return skyLight[(x & 0xF) | ((z & 0xF) << 4)];
	}
}
