/*
 * Maps block coordinates to Biome values and to float levels, taking them from four Layer objects
 * built from a world seed and from a LightCache created with this instance. Each grid method
 * writes width*depth entries in row order (index = dx + dz*width) into the caller's array, or into
 * a fresh one when that is null or too short. A grid method calls BufferPool.releaseAll before
 * asking a Layer to generate. Chunk-aligned 16x16 Biome requests are served from the renderer
 * instead.
 */
package net.lannolor.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.brironor.light.cache.LightCache;
import net.zallenex.world.biome.Biome;
import net.lannolor.layer.base.Layer;
import net.lannolor.pool.BufferPool;
import net.A.nullcache.ChunkPos;
import net.lannolor.position.ColumnCoord;

public class ChunkLightCache {
	/**
	 * Buffer that getLightLevels passes back into readBlockLight, so repeated calls of the same
	 * size reuse one array.
	 */
	public float[] lightCache;
	private Layer lightEngine;
	private Layer skyLightEngine;
	private Layer blockLightEngine;
	private Layer ambientLayer;
	private LightCache renderer = new LightCache(this);
	/**
	 * getSections returns this list itself, so changes made by a caller show up here.
	 */
	private List sections = new ArrayList();
	public Biome[] sectionCache;

	/**
	 * The four Layer fields stay null here; the World constructor or readFrom must set them before
	 * any grid query.
	 */
	protected ChunkLightCache() {
		this.sections.add(Biome.forest);
		this.sections.add(Biome.plains);
		this.sections.add(Biome.taiga);
		this.sections.add(Biome.taigaHills);
		this.sections.add(Biome.forestHills);
	}

	public ChunkLightCache(World world) {
		this();
		// Slot 0 feeds fillCoarseColumns, allBlocksIn and findSpawnPoint, slot 1 fillColumns, slot
		// 2 readBlockLight and slot 3 readSkyLight, so the array needs at least four entries.
		Layer[] layers = Layer.createLayers(world.getSeed());
		this.lightEngine = layers[0];
		this.skyLightEngine = layers[1];
		this.blockLightEngine = layers[2];
		this.ambientLayer = layers[3];
	}

	public void readFrom(World world) {
		// The old renderer is dropped, so the entries it held go with it.
		this.renderer = new LightCache(this);
		Layer[] layers = Layer.createLayers(world.getSeed());
		this.lightEngine = layers[0];
		this.skyLightEngine = layers[1];
		this.blockLightEngine = layers[2];
		this.ambientLayer = layers[3];
	}

	public List getSections() {
		return this.sections;
	}

	public Biome getSectionAt(ColumnCoord coord) {
		// Shifting by 4 scales by 16, e.g. coord (2, -1) reads column (32, -16).
		return this.getColumnAt(coord.x << 4, coord.z << 4);
	}

	public Biome getColumnAt(int x, int y) {
		return this.renderer.getEntry(x, y);
	}

	public float getBrightness(int x, int z) {
		return this.renderer.getBlockLight(x, z);
	}

	public float[] readSkyLight(float[] values, int x, int y, int width, int depth) {
		BufferPool.releaseAll();
		// A longer array is kept, and only its first width*depth slots are written.
		if(values == null || values.length < width * depth) {
			values = new float[width * depth];
		}

		int[] raw = this.ambientLayer.generate(x, y, width, depth);
		int index = 0;
		while(index < width * depth) {
			// The raw value is divided by 65536 and capped at 1, e.g. 32768 gives 0.5 and 98304
			// gives 1.0; there is no lower bound.
			float f = (float)raw[index] / 65536f;
			if(f > 1f) {
				f = 1f;
			}

			values[index] = f;
			++index;
		}

		return values;
	}

	public float getLightAt(int x, int y, int z) {
		return this.adjustLight(this.renderer.getSkyLight(x, z), y);
	}

	/**
	 * Returns the level unchanged; being public and non-final, a subclass can override it to vary
	 * by height.
	 */
	public float adjustLight(float light, int y) {
		return light;
	}

	public float[] getLightLevels(int x, int y, int width, int depth) {
		this.lightCache = this.readBlockLight(this.lightCache, x, y, width, depth);
		return this.lightCache;
	}

	public float[] readBlockLight(float[] values, int x, int y, int width, int depth) {
		BufferPool.releaseAll();
		if(values == null || values.length < width * depth) {
			values = new float[width * depth];
		}

		int[] raw = this.blockLightEngine.generate(x, y, width, depth);
		int index = 0;
		while(index < width * depth) {
			float f = (float)raw[index] / 65536f;
			if(f > 1f) {
				f = 1f;
			}

			values[index] = f;
			++index;
		}

		return values;
	}

	public Biome[] fillCoarseColumns(Biome[] columns, int x, int z, int width, int depth) {
		BufferPool.releaseAll();
		if(columns == null || columns.length < width * depth) {
			columns = new Biome[width * depth];
		}

		int[] ids = this.lightEngine.generate(x, z, width, depth);
		int index = 0;
		while(index < width * depth) {
			columns[index] = Biome.biomes[ids[index]];
			++index;
		}

		return columns;
	}

	public Biome[] getBlockColumns(int x, int z, int width, int depth) {
		// (x & 15) == 0 also holds for negative multiples of 16 such as -32. This path returns the
		// renderer's array itself, while fillColumns copies it.
		if(width == 16 && depth == 16 && (x & 15) == 0 && (z & 15) == 0) {
			return this.renderer.getEntries(x, z);
		}

		this.sectionCache = this.fillColumns(this.sectionCache, x, z, width, depth);
		return this.sectionCache;
	}

	public Biome[] fillColumns(Biome[] columns, int x, int z, int width, int depth) {
		return this.fillColumns(columns, x, z, width, depth, true);
	}

	/**
	 * Passing false skips the renderer and always generates from layer slot 1.
	 */
	public Biome[] fillColumns(Biome[] columns, int x, int z, int width, int depth, boolean useCached) {
		BufferPool.releaseAll();
		if(columns == null || columns.length < width * depth) {
			columns = new Biome[width * depth];
		}

		// A chunk-aligned 16x16 area can be copied from the renderer's cached column
		if(useCached && width == 16 && depth == 16 && (x & 15) == 0 && (z & 15) == 0) {
			System.arraycopy(this.renderer.getEntries(x, z), 0, columns, 0, width * depth);
			return columns;
		}

		int[] ids = this.skyLightEngine.generate(x, z, width, depth);
		int index = 0;
		while(index < width * depth) {
			columns[index] = Biome.biomes[ids[index]];
			++index;
		}

		return columns;
	}

	public boolean allBlocksIn(int x, int z, int radius, List allowed) {
		// Subtraction binds tighter than >>, and >> rounds down. For example, x=10 and radius=5
		// give minX=1, maxX=3 and sizeX=3, while x-radius=-3 gives -1.
		int minX = x - radius >> 2;
		int minZ = z - radius >> 2;
		int maxX = x + radius >> 2;
		int maxZ = z + radius >> 2;
		int sizeX = maxX - minX + 1;
		int sizeZ = maxZ - minZ + 1;
		int[] ids = this.lightEngine.generate(minX, minZ, sizeX, sizeZ);
		int index = 0;
		while(index < sizeX * sizeZ) {
			// Stops at the first cell whose Biome is not in allowed.
			if(!allowed.contains(Biome.biomes[ids[index]])) {
				return false;
			}
			++index;
		}

		return true;
	}

	public ChunkPos findSpawnPoint(int x, int z, int radius, List allowed, Random random) {
		int minX = x - radius >> 2;
		int minZ = z - radius >> 2;
		int maxX = x + radius >> 2;
		int maxZ = z + radius >> 2;
		int sizeX = maxX - minX + 1;
		int sizeZ = maxZ - minZ + 1;
		int[] ids = this.lightEngine.generate(minX, minZ, sizeX, sizeZ);
		// Stays null when no cell matches; a found position always has y 0.
		ChunkPos found = null;
		int count = 0;
		int index = 0;
		while(index < ids.length) {
			// Converts a cell back to block scale. With minX=1, minZ=1 and sizeX=3, index 4 is
			// column 1 and row 1, giving (8, 8).
			int posX = minX + index % sizeX << 2;
			int posZ = minZ + index / sizeX << 2;
			// Reservoir sampling: each matching position is equally likely to be chosen
			if(allowed.contains(Biome.biomes[ids[index]])) {
				// For the first match count is 0, and the null check picks it without drawing a
				// random number.
				if(found == null || random.nextInt(count + 1) == 0) {
					found = new ChunkPos(posX, 0, posZ);
				}
				++count;
			}

			++index;
		}

		return found;
	}

	public void clearCache() {
		this.renderer.clear();
	}
}
