package net.raltenex;

import java.lang.reflect.Field;

import net.A.nullcache.Chunk;
import net.A.nullcache.ChunkCache;
import net.A.nullcache.ChunkHolder;
import net.A.nullcache.ChunkProvider;
import net.lannolor.feature.Dimension;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.zaldetec.Tile;

/** Test support: a world of empty generated chunks with one solid rock tile to build with. */
public final class MobWorld {
	public static Tile rock;

	private MobWorld() {
	}

	public static World create() {
		Dimension dimension = new Dimension() {
			@Override
			public void initBiome() {
			}

			@Override
			public ChunkProvider createChunkGenerator() {
				return new ChunkProvider() {
					public boolean chunkExists(int x, int z) { return true; }
					public Chunk provideChunk(int x, int z) { return new Chunk(world, new byte[32768], x, z); }
					public Chunk getChunk(int x, int z) { return provideChunk(x, z); }
					public void populate(ChunkProvider provider, int x, int z) { }
					public boolean tick() { return false; }
					public boolean canSave() { return false; }
				};
			}
		};
		World world = new World(dimension, 1L);
		// A store that holds nothing, so the cache asks the generator for every chunk.
		world.chunkProvider = new ChunkCache(world, new ChunkHolder() {
			public Chunk load(World w, int x, int z) { return null; }
			public void save(World w, Chunk chunk) { }
			public void writeChunk(World w, Chunk chunk) { }
			public void flush() { }
			public void tick() { }
		}, dimension.createChunkGenerator());
		registerTiles();
		return world;
	}

	/** Tiles the movement code looks up, made as plain tiles where the registry left them unset. */
	private static synchronized void registerTiles() {
		if (rock != null) {
			return;
		}
		rock = new Tile(freeId(), Modifier.ROCK_DISABLED) { };
		try {
			for (String name : new String[] { "ladder", "vine", "waterStill", "web" }) {
				Field field = Tile.class.getField(name);
				if (field.get(null) == null) {
					field.set(null, new Tile(freeId(), Modifier.NONE_PLAIN) { });
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static int freeId() {
		for (int id = 255; id > 0; --id) {
			if (Tile.tileTable[id] == null) {
				return id;
			}
		}
		throw new AssertionError("no free tile id");
	}

	/** A plain mob of the base class, placed at the position. */
	public static MobLiving mob(World world, double x, double y, double z) {
		MobLiving mob = new MobLiving(world) { };
		mob.setPosition(x, y, z);
		return mob;
	}
}
