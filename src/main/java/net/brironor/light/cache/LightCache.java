/*
 * Caches per-chunk columns of block light, sky light and entries, loading each column through the
 * ChunkLightCache the first time any block in it is asked for. getColumn is the single path for
 * every lookup. It keeps the map and the list in step and stamps each access time. cleanup uses
 * those stamps to evict columns idle for over 30 seconds, scanning at most once every 7.5 seconds.
 */
package net.brironor.light.cache;

import java.util.ArrayList;
import java.util.List;

import net.zallenex.world.biome.Biome;
import net.calnovan.longmap.LongHashMap;
import net.lannolor.feature.ChunkLightCache;

public class LightCache {
	private final ChunkLightCache chunkLightCache;

	private long lastCleanupTime = 0L;

	private LongHashMap cache = new LongHashMap();
	private List list = new ArrayList();

	public LightCache(ChunkLightCache source) {
		chunkLightCache = source;
	}

	public LightColumn getColumn(int x, int z) {
		// The arithmetic shift floors negative block coordinates, so x = -1 maps to chunk -1 and x
		// = 17 maps to chunk 1.
		x >>= 4;
		z >>= 4;

		// Chunk x goes in the low 32 bits and chunk z in the high 32. Masking stops a negative x
		// from sign-extending over z. cleanup must build the key the same way to remove the
		// column.
		long id = (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
		LightColumn col = (LightColumn) cache.get(id);
		if (col == null) {
			col = new LightColumn(this, x, z);
			cache.put(id, col);
			// The column is added to both structures because cleanup scans the list and removes
			// from the map by key.
			list.add(col);
		}
		col.lastAccess = System.currentTimeMillis();
		return col;
	}

	public Biome getEntry(int x, int z) {
		// The shifts in getColumn change only its own copies, so the column receives full block
		// coordinates and keeps their low four bits.
		return getColumn(x, z).getEntry(x, z);
	}

	public float getBlockLight(int x, int z) {
		return getColumn(x, z).getBlockLight(x, z);
	}

	public float getSkyLight(int x, int z) {
		return getColumn(x, z).getSkyLight(x, z);
	}

	public void cleanup() {
		long timeNow = System.currentTimeMillis();
		long timeSinceCleanup = timeNow - lastCleanupTime;

		// A negative interval, as when the clock steps back, also starts a pass so the timer
		// cannot stall.
		if (timeSinceCleanup > 7500L || timeSinceCleanup < 0L) {
			lastCleanupTime = timeNow;

			for (int i = 0; i < list.size(); i++) {
				LightColumn col = (LightColumn) list.get(i);
				long timeSinceLastAccess = timeNow - col.lastAccess;
				if (timeSinceLastAccess > 30000L || timeSinceLastAccess < 0L) {
					// Stepping i back keeps the element that shifts into slot i from being
					// skipped.
					list.remove(i--);
					long id = (col.chunkX & 0xFFFFFFFFL) | ((col.chunkZ & 0xFFFFFFFFL) << 32);
					cache.remove(id);
				}
			}
		}
	}

	/** Drops every cached column. */
	public void clear() {
		cache = new LongHashMap();
		list.clear();
	}

	public Biome[] getEntries(int x, int z) {
		return getColumn(x, z).entries;
	}

	/**
	 * The LightColumn constructor uses this accessor to read from the owner's source.
	 */
	static ChunkLightCache getChunkLightCache(LightCache cache) {
		return cache.chunkLightCache;
	}
}
