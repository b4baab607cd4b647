/*
 * Fronts a World while a block is drawn, answering tile id and sky light lookups first from a map
 * of cached entries keyed by packed coordinates, then from an override for one selected position,
 * then from the world; every other query goes straight to the world. beginBlockRender records the
 * current BlockAccess and hands this object to a BaseBlock's drawSelection, so that block's reads
 * pass through the cache. The put methods fill the cache and setSelection picks the override
 * position.
 */
package net.lannonia;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.BaseBlock;
import net.brironor.block.BlockAccess;
import net.raltenex.AbstractPlayer;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.World;

public class CachedBlockAccess implements LevelAccess {
	private World world;
	/**
	 * Set only by beginBlockRender; getTileId and getSkyLightAt read it when the queried point is
	 * the selected one, so a lookup there before any beginBlockRender call throws a
	 * NullPointerException.
	 */
	private BlockAccess currentWorld;
	/**
	 * These are public and default to zero, so until setSelection runs the selected position is 0,
	 * 0, 0.
	 */
	public int selectedX;
	public int selectedY;
	public int selectedZ;
	private final Map<Long, CachedBlock> cache;

	public CachedBlockAccess(World inWorld) {
		this.world = inWorld;
		this.cache = new HashMap<Long, CachedBlock>();
	}

	public void beginBlockRender(BlockAccess level, AbstractPlayer player, int x, int y, int z, int pass, Vec3 pos) {
		this.currentWorld = level;

		// Offset of the given position from the block's integer corner, e.g. pos.x 10.25 with x 10
		// gives 0.25.
		float offsetX = (float) pos.x - x;
		float offsetY = (float) pos.y - y;
		float offsetZ = (float) pos.z - z;

		if ((level.getBlock() instanceof BaseBlock)) {
			((BaseBlock) level.getBlock()).drawSelection(this, level, player, this.world, x, y, z, pass, offsetX, offsetY, offsetZ,
					this.world.renderFlags);
		}
	}

	public boolean hasEntry(int x, int y, int z) {
		// packs the offset coordinates into a single map key
		long key = ((long) ((z + 16000 << 16) + (y + 16000)) << 16) + (x + 16000);
		return this.cache.containsKey(key);
	}

	public void putEntry(int worldX, int worldY, int worldZ, int opacity, int color, int meta, int blockLight, int skyLight) {
		long key = ((long) ((worldZ + 16000 << 16) + (worldY + 16000)) << 16) + (worldX + 16000);
		this.cache.put(key, new CachedBlock(blockLight, skyLight, opacity, color, meta));
	}

	public void putSimpleEntry(int x, int y, int z, int blockLight, int skyLight) {
		long key = ((long) ((z + 16000 << 16) + (y + 16000)) << 16) + (x + 16000);
		this.cache.put(key, new CachedBlock(blockLight, skyLight, x, y, z));
	}

	public void setSelection(int x, int y, int z) {
		this.selectedX = x;
		this.selectedY = y;
		this.selectedZ = z;
	}

	private boolean isSelected(int x, int y, int z) {
		return (this.selectedX == x) && (this.selectedY == y) && (this.selectedZ == z);
	}

    @Override
	public ChunkLightCache getTileRenderer() {
		return this.world.getTileRenderer();
	}

    @Override
	public TileEntity getTileType(int x, int y, int z) {
		return this.world.getTileType(x, y, z);
	}

    @Override
	public int getTileId(int x, int y, int z) {
		// Lookup order: a cached entry wins and its blockLight field is returned; the
		// selected-position override applies only when no entry exists, and the world is asked
		// last.
		long key = ((long) ((z + 16000 << 16) + (y + 16000)) << 16) + (x + 16000);
		CachedBlock block = this.cache.get(key);
		if (block != null) {
			return block.blockLight;
		}

		if ((isSelected(x, y, z)) && ((this.currentWorld.getBlock() instanceof BaseBlock))) {
			return BaseBlock.selectedId();
		}

		return this.world.getTileId(x, y, z);
	}

    @Override
	public int getLight(int x, int y, int z) {
		return this.world.getLight(x, y, z);
	}

    @Override
	public int getSkyLight() {
		return this.world.getSkyLight();
	}

	public int getSkyLightAt(int x, int y, int z) {
		long key = ((long) ((z + 16000 << 16) + (y + 16000)) << 16) + (x + 16000);
		// Same order as getTileId, using the cached skyLight field and BaseBlock.selectedLight()
		// as the override.
		CachedBlock block = this.cache.get(key);
		if (block != null) {
			return block.skyLight;
		}

		if ((isSelected(x, y, z)) && ((this.currentWorld.getBlock() instanceof BaseBlock))) {
			return BaseBlock.selectedLight();
		}

		return this.world.getSkyLightAt(x, y, z);
	}

    @Override
	public int getData(int x, int y, int z, int face) {
		return this.world.getData(x, y, z, face);
	}

    @Override
	public boolean isSolid(int x, int y, int z) {
		return this.world.isSolid(x, y, z);
	}

    @Override
	public boolean isSideSolid(int x, int y, int z, int side) {
		// The side argument is ignored, so every side gets the same answer.
		return isSolid(x, y, z);
	}

    @Override
	public float getBrightness(int x, int y, int z, int side) {
		return this.world.getBrightness(x, y, z, side);
	}

    @Override
	public boolean isOpaque(int x, int y, int z) {
		return this.world.isOpaque(x, y, z);
	}

	public float getHardness(int x, int y, int z) {
		return this.world.getHardness(x, y, z);
	}

    @Override
	public Modifier getTileBehavior(int x, int y, int z) {
		return this.world.getTileBehavior(x, y, z);
	}

    @Override
	public boolean isBlocked(int x, int y, int z) {
		return this.world.isBlocked(x, y, z);
	}

    @Override
	public boolean isEmpty(int x, int y, int z) {
		return this.world.isEmpty(x, y, z);
	}

    @Override
	public int getMetadata(int x, int y, int z) {
		return this.world.getMetadata(x, y, z);
	}

    @Override
	public float getLightValue(int x, int y, int z) {
		return this.world.getLightValue(x, y, z);
	}

	/**
	 * An inner (non-static) class, so each entry also holds a reference to its enclosing
	 * CachedBlockAccess.
	 */
	public class CachedBlock {
		public int blockLight;
		public int skyLight;
		public int opacity;
		public int tintColor;
		public int data;

		/**
		 * Arguments are stored by position, not by name: putEntry's call sets blockLight,
		 * skyLight, opacity, tintColor and data from its blockLight, skyLight, opacity, color and
		 * meta.
		 */
		public CachedBlock(int id, int meta, int color, int light,
				int opacity) {
			this.blockLight = id;
			this.skyLight = meta;
			this.opacity = color;
			this.tintColor = light;
			this.data = opacity;
		}
	}
}
