package net.lannolor.feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.A.nullcache.BlockPos;
import net.A.nullcache.Chunk;
import net.A.nullcache.ChunkCache;
import net.A.nullcache.ChunkFileStore;
import net.A.nullcache.ChunkHolder;
import net.A.nullcache.ChunkProvider;
import net.A.nullcache.RegionFileCache;
import net.brironor.core.HitResult;
import net.brironor.core.LightType;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.ChunkLoader;
import net.brironor.util.Vec3;
import net.garrobex.region.RegionManager;
import net.garrobex.util.IWorldAccess;
import net.lannolor.core.Color;
import net.lannonia.for_.Explosion;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.raltenex.AbstractPlayer;
import net.zaldetec.BlockFluid;
import net.zaldetec.Tile;
import net.zallenex.world.biome.Biome;

/**
 * The world the client holds. Blocks and metadata live in chunks served by the chunk provider;
 * tile entities, entities and pending block updates are kept here, and block changes, sounds and
 * particles are handed on to every listener (the renderers).
 */
public class World implements LevelAccess {
    /**
     * Off for worlds without sky light; chunk regions then report no sky light at all.
     */
    public static boolean skyLightEnabled = true;
    /**
     * Chunks keep per-block metadata and light arrays while this is set.
     */
    public static boolean trackMetadata = true;

    /**
     * Block heights run from 0 to height - 1, seven bits of chunk index.
     */
    public final int height = 128;
    public boolean isRemote;
    public Random rand = new Random();
    /** Protected zones of this world, filled by the server. */
    public final RegionManager regionManager = new RegionManager();
    public Dimension provider;
    public ChunkCache chunkProvider;
    /**
     * Serves every requested chunk, not only those near the centre of the client's window.
     */
    public boolean loadAllChunks;
    /**
     * While set, block changes notify no neighbour; callers set it around multi-block placements
     * and notify once all blocks are in.
     */
    public boolean suppressNotify;
    /**
     * While set, a scheduled block update runs at once instead of after its delay.
     */
    public boolean immediateUpdates;
    /**
     * Set while the chunk-relative placement preview is shown.
     */
    public boolean previewActive;
    public boolean allPlayersSleeping;
    public int renderFlags;
    public int skyLightSubtracted;
    public int lightningFlash;
    public int difficulty;
    public long worldTime;
    public long cloudTickCounter;
    public float rainStrength;
    public float prevRainStrength;
    public float thunderStrength;
    public float prevThunderStrength;
    /** The event going on in this world's sky; level 0 while none. */
    private final net.lannonia.SkyEvent skyEvent = new net.lannonia.SkyEvent();

    public net.lannonia.SkyEvent getSkyEvent() {
        return this.skyEvent;
    }
    public List<Entity> loadedEntityList = new ArrayList<Entity>();
    public List<AbstractPlayer> playerEntities = new ArrayList<AbstractPlayer>();
    public List<Entity> weatherEffects = new ArrayList<Entity>();
    public List<TileEntity> loadedTileEntityList = new ArrayList<TileEntity>();
    /** Tiles whose animation is playing, which the renderers draw every frame. */
    public final Set<TileEntity> activeTiles = new HashSet<TileEntity>();
    private List<Entity> unloadedEntities = new ArrayList<Entity>();
    private List<TileEntity> removedTileEntities = new ArrayList<TileEntity>();
    private List<IWorldAccess> worldAccesses = new ArrayList<IWorldAccess>();
    private TreeSet<PendingUpdate> pendingUpdates = new TreeSet<PendingUpdate>();
    private Set<PendingUpdate> pendingUpdateSet = new HashSet<PendingUpdate>();
    private long nextUpdateId;
    private long seed;
    private BlockPos spawnPoint = new BlockPos(0, 64, 0);
    private ArrayList<AxisAlignedBB> collidingBoxes = new ArrayList<AxisAlignedBB>();

    public World(Dimension provider, long seed) {
        this(provider, seed, false);
    }

    /**
     * A remote world is the one the client joins through the server connection: its chunks start
     * as air and the server fills them. A local one has its dimension generate them. Either way a
     * chunk, once made, keeps what is written to it.
     */
    public World(Dimension provider, long seed, boolean isRemote) {
        this.seed = seed;
        this.provider = provider;
        this.isRemote = isRemote;
        provider.registerWorld(this);
        this.chunkProvider = new ChunkCache(this, new KeptChunks(), isRemote ? new BlankChunks() : provider.createChunkGenerator());
        this.skyLightSubtracted = this.computeSkyLightSubtracted(1.0F);
    }

    /**
     * The store of the chunk cache: each chunk the cache lets go of goes to the chunk files on disk
     * (ChunkFileStore) and comes back from them when asked again; for a chunk never stored it has
     * none, so the cache's generator makes it. A stored chunk is laid out as Chunk.fillFromBytes
     * reads it (block ids, metadata, block light, sky light), then whether it is decorated.
     */
    private static class KeptChunks implements ChunkHolder {
        public Chunk load(World world, int x, int z) {
            byte[] bytes = ChunkFileStore.loadChunkBytes(x, z);
            int cells = 16 * 16 * world.height;
            if (bytes == null || bytes.length != cells * 5 / 2 + 1) {
                return null;
            }
            Chunk chunk = new Chunk(world, new byte[cells], x, z);
            chunk.fillFromBytes(bytes, 0, 0, 0, 16, world.height, 16, 0);
            chunk.terrainPopulated = bytes[bytes.length - 1] != 0;
            return chunk;
        }

        public void save(World world, Chunk chunk) {
            if (chunk.isEmpty()) {
                return;
            }
            int cells = chunk.blockIds.length;
            byte[] bytes = Arrays.copyOf(chunk.blockIds, cells * 5 / 2 + 1);
            System.arraycopy(chunk.metaData.data, 0, bytes, cells, cells / 2);
            System.arraycopy(chunk.blocklightData.data, 0, bytes, cells * 3 / 2, cells / 2);
            System.arraycopy(chunk.skylightData.data, 0, bytes, cells * 2, cells / 2);
            bytes[bytes.length - 1] = (byte) (chunk.terrainPopulated ? 1 : 0);
            ChunkFileStore.saveChunkBytes(bytes, chunk.xPosition, chunk.zPosition);
        }

        public void writeChunk(World world, Chunk chunk) {
        }

        /** Closes the region files, so that what was saved is on disk. */
        public void flush() {
            RegionFileCache.clearCache();
        }

        public void tick() {
        }
    }

    /** Makes the chunks of a remote world: all air, lit by the sky, until the server fills them. */
    private class BlankChunks implements ChunkProvider {
        public boolean chunkExists(int x, int z) {
            return true;
        }

        public Chunk provideChunk(int x, int z) {
            Chunk chunk = new Chunk(World.this, new byte[16 * 16 * World.this.height], x, z);
            chunk.generateSkylightMap();
            return chunk;
        }

        public Chunk getChunk(int x, int z) {
            return this.provideChunk(x, z);
        }

        public void populate(ChunkProvider provider, int x, int z) {
        }

        public boolean tick() {
            return false;
        }

        public boolean canSave() {
            return false;
        }
    }

    public long getSeed() {
        return this.seed;
    }

    public long getWorldTime() {
        return this.worldTime;
    }

    public BlockPos getSpawnPoint() {
        return this.spawnPoint;
    }

    public void setSpawnPoint(BlockPos spawnPoint) {
        this.spawnPoint = spawnPoint;
    }

    // ---- chunks ----

    public Chunk getChunk(int chunkX, int chunkZ) {
        return this.chunkProvider.provideChunk(chunkX, chunkZ);
    }

    public Chunk getChunkFromBlockCoords(int x, int z) {
        return this.getChunk(x >> 4, z >> 4);
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return this.chunkProvider.chunkExists(chunkX, chunkZ);
    }

    public boolean blockExists(int x, int y, int z) {
        return y >= 0 && y < this.height && this.chunkExists(x >> 4, z >> 4);
    }

    /**
     * True when every chunk within range blocks of the position is loaded.
     */
    public boolean isAreaLoaded(int x, int y, int z, int range) {
        return this.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range);
    }

    /**
     * True when (x, z) lies in a protected region (flag 4: its blocks may not be broken).
     */
    public boolean isProtectedArea(double x, double z) {
        return this.regionManager.coversColumn(x, z, 4);
    }

    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (maxY < 0 || minY >= this.height) {
            return false;
        }
        for (int cx = minX >> 4; cx <= maxX >> 4; ++cx) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; ++cz) {
                if (!this.chunkExists(cx, cz)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Called by a chunk once its blocks are filled in from the server; its area is redrawn.
     */
    public void onChunkFilled(Chunk chunk) {
        int x = chunk.xPosition * 16;
        int z = chunk.zPosition * 16;
        this.markBlocksDirty(x, 0, z, x + 15, this.height - 1, z + 15);
    }

    // ---- blocks ----

    @Override
    public int getTileId(int x, int y, int z) {
        if (y < 0 || y >= this.height) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockId(x & 15, y, z & 15);
    }

    public int getBlockId(int x, int y, int z) {
        return this.getTileId(x, y, z);
    }

    public Tile getBlock(int x, int y, int z) {
        return Tile.tileTable[this.getTileId(x, y, z)];
    }

    @Override
    public int getMetadata(int x, int y, int z) {
        if (y < 0 || y >= this.height) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockMetadata(x & 15, y, z & 15);
    }

    public int getBlockMetadata(int x, int y, int z) {
        return this.getMetadata(x, y, z);
    }

    public boolean isBlockAt(int x, int y, int z, Tile tile, int metadata) {
        return tile != null && this.getTileId(x, y, z) == tile.blockId && this.getMetadata(x, y, z) == metadata;
    }

    @Override
    public Modifier getTileBehavior(int x, int y, int z) {
        Tile tile = this.getBlock(x, y, z);
        return tile == null ? Modifier.NONE_FLAT : tile.material;
    }

    public Modifier getMaterial(int x, int y, int z) {
        return this.getTileBehavior(x, y, z);
    }

    /**
     * True where there is no block, i.e. air.
     */
    @Override
    public boolean isEmpty(int x, int y, int z) {
        return this.getTileId(x, y, z) == 0;
    }

    public boolean isAirBlock(int x, int y, int z) {
        return this.isEmpty(x, y, z);
    }

    /**
     * True for an id without a block behind it.
     */
    @Override
    public boolean isBlocked(int x, int y, int z) {
        return this.getBlock(x, y, z) == null;
    }

    @Override
    public boolean isSolid(int x, int y, int z) {
        Tile tile = this.getBlock(x, y, z);
        return tile != null && tile.isSolid();
    }

    /**
     * A normal cube: a full block of opaque material that hides what is behind it.
     */
    @Override
    public boolean isOpaque(int x, int y, int z) {
        Tile tile = this.getBlock(x, y, z);
        return tile != null && tile.material.isDefault() && tile.isFullCube();
    }

    public boolean isSolidBlock(int x, int y, int z) {
        return this.isOpaque(x, y, z);
    }

    public boolean isSolidAt(int x, int y, int z) {
        return this.isOpaque(x, y, z);
    }

    public boolean isBlockNormalCube(int x, int y, int z) {
        return this.isOpaque(x, y, z);
    }

    @Override
    public boolean isSideSolid(int x, int y, int z, int side) {
        Tile tile = this.getBlock(x, y, z);
        return tile != null && tile.isSideSolid(this, x, y, z, side);
    }

    public float getHardness(int x, int y, int z) {
        Tile tile = this.getBlock(x, y, z);
        return tile == null ? 0.0F : tile.getHardness(this.getMetadata(x, y, z));
    }

    /**
     * Block heights run below this bound.
     */
    @Override
    public int getSkyLight() {
        return this.height;
    }

    /**
     * The biome layer of this world's dimension.
     */
    @Override
    public ChunkLightCache getTileRenderer() {
        return this.provider.layer;
    }

    /** Loads (or gives the already loaded) chunk through the chunk provider. */
    public ChunkLoader getChunkLoader() {
        return this.chunkProvider::provideChunk;
    }

    public ChunkCache getChunkProvider() {
        return this.chunkProvider;
    }

    /**
     * True when nothing above the cell blocks the sky.
     */
    public boolean canBlockSeeSky(int x, int y, int z) {
        return this.getChunk(x >> 4, z >> 4).canSeeSky(x & 15, y, z & 15);
    }

    /**
     * Column height: the lowest y above which only sky-transparent blocks stand.
     */
    public int getHeightValue(int x, int z) {
        return this.getChunk(x >> 4, z >> 4).getHeightValue(x & 15, z & 15);
    }

    public int getTopBlockId(int x, int z) {
        int y = this.height - 1;
        while (y > 0 && this.getTileId(x, y, z) == 0) {
            --y;
        }
        return this.getTileId(x, y, z);
    }

    public int getPrecipitationHeight(int x, int z) {
        return this.getChunk(x >> 4, z >> 4).getPrecipitationHeight(x & 15, z & 15);
    }

    /**
     * Sets a block without notifying anything; used while generating.
     */
    public boolean setBlockRaw(int x, int y, int z, int id) {
        if (y < 0 || y >= this.height) {
            return false;
        }
        return this.getChunk(x >> 4, z >> 4).setBlockState(x & 15, y, z & 15, id);
    }

    public boolean setBlockAndMetadataRaw(int x, int y, int z, int id, int metadata) {
        if (y < 0 || y >= this.height) {
            return false;
        }
        return this.getChunk(x >> 4, z >> 4).setBlockStateWithData(x & 15, y, z & 15, id, metadata);
    }

    /**
     * Sets a block quietly: when it changed the cell is redrawn, but no neighbour is told. The
     * ...WithNotify setters tell the neighbours as well.
     */
    public boolean setBlock(int x, int y, int z, int id) {
        if (this.setBlockRaw(x, y, z, id)) {
            this.markBlockForUpdate(x, y, z);
            return true;
        }
        return false;
    }

    /**
     * Sets a block and, when it changed, redraws the cell and notifies its neighbours.
     */
    public boolean setBlockWithNotify(int x, int y, int z, int id) {
        if (this.setBlockRaw(x, y, z, id)) {
            this.notifyBlockChange(x, y, z, id);
            return true;
        }
        return false;
    }

    public boolean setBlockId(int x, int y, int z, int id) {
        return this.setBlock(x, y, z, id);
    }

    /** Quiet, as setBlock. */
    public boolean setBlockAndMetadata(int x, int y, int z, int id, int metadata) {
        if (this.setBlockAndMetadataRaw(x, y, z, id, metadata)) {
            this.markBlockForUpdate(x, y, z);
            return true;
        }
        return false;
    }

    public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int metadata) {
        if (this.setBlockAndMetadataRaw(x, y, z, id, metadata)) {
            this.notifyBlockChange(x, y, z, id);
            return true;
        }
        return false;
    }

    /** Quiet, as setBlock. */
    public boolean setBlockMetadata(int x, int y, int z, int metadata) {
        if (y < 0 || y >= this.height) {
            return false;
        }
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        if (chunk.getBlockMetadata(x & 15, y, z & 15) == metadata) {
            return false;
        }
        chunk.setBlockMetadata(x & 15, y, z & 15, metadata);
        this.markBlockForUpdate(x, y, z);
        return true;
    }

    public boolean setBlockMetadataWithNotify(int x, int y, int z, int metadata) {
        if (this.setBlockMetadata(x, y, z, metadata)) {
            this.notifyBlockChange(x, y, z, this.getTileId(x, y, z));
            return true;
        }
        return false;
    }

    public boolean setMetadata(int x, int y, int z, int metadata) {
        return this.setBlockMetadata(x, y, z, metadata);
    }

    /**
     * Redraws the cell and, unless notifications are suppressed, tells the six neighbours.
     */
    public void notifyBlockChange(int x, int y, int z, int id) {
        this.markBlockForUpdate(x, y, z);
        if (!this.suppressNotify) {
            this.notifyNeighbors(x, y, z, id);
        }
    }

    /** As notifyBlockChange, with the id of the block now at the cell. */
    public void notifyBlockChange(int x, int y, int z) {
        this.notifyBlockChange(x, y, z, this.getBlockId(x, y, z));
    }

    public void notifyNeighbors(int x, int y, int z, int id) {
        this.notifyBlockOfNeighborChange(x - 1, y, z, id);
        this.notifyBlockOfNeighborChange(x + 1, y, z, id);
        this.notifyBlockOfNeighborChange(x, y - 1, z, id);
        this.notifyBlockOfNeighborChange(x, y + 1, z, id);
        this.notifyBlockOfNeighborChange(x, y, z - 1, id);
        this.notifyBlockOfNeighborChange(x, y, z + 1, id);
    }

    private void notifyBlockOfNeighborChange(int x, int y, int z, int id) {
        if (this.suppressNotify || this.isRemote) {
            return;
        }
        Tile tile = Tile.tileTable[this.getTileId(x, y, z)];
        if (tile != null) {
            tile.onNeighborBlockChange(this, x, y, z, id);
        }
    }

    public void markBlockForUpdate(int x, int y, int z) {
        for (IWorldAccess access : this.worldAccesses) {
            access.markBlockNeedsUpdate(x, y, z);
        }
    }

    public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (IWorldAccess access : this.worldAccesses) {
            access.markBlockRangeNeedsUpdate(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    /**
     * A column's height changed from oldHeight to newHeight; the cells between are redrawn.
     */
    public void markBlocksForUpdate(int x, int z, int newHeight, int oldHeight) {
        if (newHeight > oldHeight) {
            int swap = newHeight;
            newHeight = oldHeight;
            oldHeight = swap;
        }
        this.markBlocksDirty(x, newHeight, z, x, oldHeight, z);
    }

    /**
     * Drops the block as items and clears the cell, with the breaking effect.
     */
    public boolean destroyBlock(int x, int y, int z) {
        int id = this.getTileId(x, y, z);
        if (id <= 0) {
            return false;
        }
        int metadata = this.getMetadata(x, y, z);
        this.playAuxSFX(null, 2001, x, y, z, id + (metadata << 12));
        if (Tile.tileTable[id] != null) {
            Tile.tileTable[id].dropBlockAsItemWithChance(this, x, y, z, metadata, 1.0F);
        }
        return this.setBlockWithNotify(x, y, z, 0);
    }

    /**
     * True when the block at the cell sends power towards the given side.
     */
    public boolean isBlockProvidingPowerTo(int x, int y, int z, int side) {
        Tile tile = this.getBlock(x, y, z);
        return tile != null && tile.isProvidingWeakPower(this, x, y, z, side);
    }

    /** True when the block at the cell is a power source (a lever, a torch...). */
    public boolean isSourceAt(int x, int y, int z) {
        Tile tile = this.getBlock(x, y, z);
        return tile != null && tile.canProvidePower();
    }

    /**
     * True when the block at the cell is a power source; with powered set, a block that is itself
     * powered by a neighbour counts as well.
     */
    public boolean isBlockProvidingPower(int x, int y, int z, boolean powered) {
        return this.isSourceAt(x, y, z) || powered && this.isBlockPowered(x, y, z);
    }

    /** True when a block can be moved into the cell: it is air or liquid. */
    public boolean canSupportAt(int x, int y, int z) {
        if (this.isAirBlock(x, y, z)) {
            return true;
        }
        Modifier material = this.getMaterial(x, y, z);
        return material != null && material.isOptional();
    }

    /**
     * Hands an event to the tile entity at the cell, if the block there still has the id; true
     * when it was delivered.
     */
    public boolean addBlockEvent(int x, int y, int z, int blockId, int param) {
        if (this.getBlockId(x, y, z) != blockId) {
            return false;
        }
        TileEntity tileEntity = this.getTileEntity(x, y, z);
        if (tileEntity == null) {
            return false;
        }
        tileEntity.receiveClientEvent(blockId, param);
        return true;
    }

    /**
     * True when any of the six neighbours powers this cell.
     */
    public boolean isBlockPowered(int x, int y, int z) {
        return this.isBlockProvidingPowerTo(x, y - 1, z, 0) || this.isBlockProvidingPowerTo(x, y + 1, z, 1)
                || this.isBlockProvidingPowerTo(x, y, z - 1, 2) || this.isBlockProvidingPowerTo(x, y, z + 1, 3)
                || this.isBlockProvidingPowerTo(x - 1, y, z, 4) || this.isBlockProvidingPowerTo(x + 1, y, z, 5);
    }

    // ---- scheduled block updates ----

    /**
     * The block with this id gets its updateTick after delay ticks, once per cell at a time.
     */
    public void scheduleBlockUpdate(int x, int y, int z, int id, int delay) {
        PendingUpdate update = new PendingUpdate(x, y, z, id);
        if (this.immediateUpdates) {
            if (this.blockExists(x, y, z) && id > 0 && this.getTileId(x, y, z) == id) {
                Tile.tileTable[id].updateTick(this, x, y, z, this.rand);
            }
            return;
        }
        if (this.blockExists(x, y, z) && !this.pendingUpdateSet.contains(update)) {
            update.time = this.worldTime + delay;
            update.order = this.nextUpdateId++;
            this.pendingUpdateSet.add(update);
            this.pendingUpdates.add(update);
        }
    }

    /**
     * Runs due updates, at most 1000 per tick.
     */
    public void tickUpdates() {
        for (int i = 0; i < 1000 && !this.pendingUpdates.isEmpty(); ++i) {
            PendingUpdate update = this.pendingUpdates.first();
            if (update.time > this.worldTime) {
                break;
            }
            this.pendingUpdates.remove(update);
            this.pendingUpdateSet.remove(update);
            if (this.blockExists(update.x, update.y, update.z) && this.getTileId(update.x, update.y, update.z) == update.id && update.id > 0) {
                Tile.tileTable[update.id].updateTick(this, update.x, update.y, update.z, this.rand);
            }
        }
    }

    private static class PendingUpdate implements Comparable<PendingUpdate> {
        final int x;
        final int y;
        final int z;
        final int id;
        long time;
        long order;

        PendingUpdate(int x, int y, int z, int id) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PendingUpdate)) {
                return false;
            }
            PendingUpdate other = (PendingUpdate)o;
            return this.x == other.x && this.y == other.y && this.z == other.z && this.id == other.id;
        }

        @Override
        public int hashCode() {
            return (this.x * 1024 * 1024 + this.z * 1024 + this.y) * 256 + this.id;
        }

        @Override
        public int compareTo(PendingUpdate other) {
            if (this.time != other.time) {
                return this.time < other.time ? -1 : 1;
            }
            return Long.compare(this.order, other.order);
        }
    }

    // ---- light ----

    public int getLightFor(LightType type, int x, int y, int z) {
        if (y < 0) {
            y = 0;
        }
        if (y >= this.height) {
            return type == LightType.SKY ? 15 : 0;
        }
        if (!this.chunkExists(x >> 4, z >> 4)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getLightFor(type, x & 15, y, z & 15);
    }

    public void setLightValue(int x, int y, int z, int value) {
        this.setLightFor(LightType.SKY, x, y, z, value);
    }

    public void setLightFor(LightType type, int x, int y, int z, int value) {
        if (y >= 0 && y < this.height && this.chunkExists(x >> 4, z >> 4)) {
            this.getChunk(x >> 4, z >> 4).setLightFor(type, x & 15, y, z & 15, value);
            this.markBlockForUpdate(x, y, z);
        }
    }

    /**
     * Light of a kind changed over a box; with no light engine on the client the box is redrawn.
     */
    public void notifyBlockRange(LightType type, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlocksDirty(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public void updateLightByType(LightType type, int x, int y, int z) {
        this.notifyBlockRange(type, x, y, z, x, y, z);
    }

    /**
     * Light level 0..15 of a cell: the brighter of block light and sky light dimmed by the time
     * of day.
     */
    public int getLightLevel(int x, int y, int z) {
        int sky = this.getLightFor(LightType.SKY, x, y, z) - this.skyLightSubtracted;
        int block = this.getLightFor(LightType.BLOCK, x, y, z);
        return Math.max(Math.max(sky, block), 0);
    }

    @Override
    public float getLightValue(int x, int y, int z) {
        return this.provider.lightBrightnessTable[this.getLightLevel(x, y, z)];
    }

    @Override
    public float getBrightness(int x, int y, int z, int minLight) {
        return this.provider.lightBrightnessTable[Math.max(this.getLightLevel(x, y, z), minLight)];
    }

    /**
     * Sky light in bits 20..23 and block light (at least minLight) in bits 4..7, as the light map
     * reads them.
     */
    @Override
    public int getData(int x, int y, int z, int minLight) {
        int sky = this.getLightFor(LightType.SKY, x, y, z);
        int block = Math.max(this.getLightFor(LightType.BLOCK, x, y, z), minLight);
        return sky << 20 | block << 4;
    }

    public int getSkyLightAt(int x, int y, int z) {
        return this.getLightFor(LightType.SKY, x, y, z);
    }

    /**
     * Colour of the block light at a cell, 0xRRGGBB; white outside the world.
     */
    @Override
    public int getLight(int x, int y, int z) {
        if (!skyLightEnabled) {
            return 0;
        }
        if (y < 0 || y >= this.height || !this.chunkExists(x >> 4, z >> 4)) {
            return 16777215;
        }
        return this.getChunk(x >> 4, z >> 4).getLightColor(LightType.BLOCK, x & 15, y, z & 15);
    }

    /** The cell the hand and held item are lit from in this frame. */
    private int lightSourceX, lightSourceY, lightSourceZ;

    public void setLightSource(int x, int y, int z) {
        this.lightSourceX = x;
        this.lightSourceY = y;
        this.lightSourceZ = z;
    }

    /** Colour of the block light at the cell set by setLightSource, 0xRRGGBB. */
    public int getLightSourceColor() {
        return this.getLight(this.lightSourceX, this.lightSourceY, this.lightSourceZ);
    }

    public int computeSkyLightSubtracted(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float f = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        f = 1.0F - f;
        f = (float)((double)f * (1.0D - (double)(this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        f = (float)((double)f * (1.0D - (double)(this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        f = 1.0F - f;
        return (int)(f * 11.0F);
    }

    // ---- sky and weather ----

    public float getCelestialAngle(float partialTicks) {
        return this.provider.calculateCelestialAngle(this.worldTime, partialTicks);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float)Math.PI * 2.0F;
    }

    public float getSunBrightness(float partialTicks) {
        return this.provider.getSunBrightness(this.worldTime, partialTicks);
    }

    /** How bright the stars show, 0 by day up to 0.5 at midnight. */
    public float getStarBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float f = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.25F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        return f * f * 0.5F;
    }

    /** The moon's phase, 0 to 7; it moves on by one each day. */
    public int getMoonPhase(float partialTicks) {
        return (int)(this.worldTime / 24000L % 8L + 8L) % 8;
    }

    /** The height under which the sky is drawn as void: the sea level, or 0 in a world without sky. */
    public double getHorizon() {
        return this.provider != null && this.provider.hasNoSky ? 0.0D : 63.0D;
    }

    public boolean isDaytime() {
        return this.skyLightSubtracted < 4;
    }

    public float getRainStrength(float partialTicks) {
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public float getThunderStrength(float partialTicks) {
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public Vec3 getFogColor(float partialTicks) {
        Color color = this.provider.getFogColor(this.getCelestialAngle(partialTicks), partialTicks);
        return Vec3.create(color.r, color.g, color.b);
    }

    public Vec3 getSkyColor(Entity viewer, float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float f = MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F;
        f = Math.max(0.0F, Math.min(1.0F, f));
        int sky = 0x78A7FF;
        float r = (float)(sky >> 16 & 255) / 255.0F * f;
        float g = (float)(sky >> 8 & 255) / 255.0F * f;
        float b = (float)(sky & 255) / 255.0F * f;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.75F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        return Vec3.create(r, g, b);
    }

    public Vec3 getCloudColor(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float f = MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F;
        f = Math.max(0.0F, Math.min(1.0F, f));
        float r = f * 0.9F + 0.1F;
        float g = f * 0.9F + 0.1F;
        float b = f * 0.85F + 0.15F;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.95F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        return Vec3.create(r, g, b);
    }

    public Biome getBiome(int x, int z) {
        return this.getTileRenderer().getColumnAt(x, z);
    }

    // ---- tile entities ----

    @Override
    public TileEntity getTileType(int x, int y, int z) {
        if (y < 0 || y >= this.height) {
            return null;
        }
        return this.getChunk(x >> 4, z >> 4).getChunkTileEntity(x & 15, y, z & 15);
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return this.getTileType(x, y, z);
    }

    public void setBlockTileEntity(int x, int y, int z, TileEntity tileEntity) {
        if (tileEntity != null && !tileEntity.isDirty()) {
            // A tile marked dirty comes back here: it stays in the list once, or it ticks twice.
            if (!this.loadedTileEntityList.contains(tileEntity)) {
                this.loadedTileEntityList.add(tileEntity);
            }
            this.getChunk(x >> 4, z >> 4).setTileEntity(x & 15, y, z & 15, tileEntity);
        }
    }

    public void removeBlockTileEntity(int x, int y, int z) {
        TileEntity tileEntity = this.getTileType(x, y, z);
        if (tileEntity != null) {
            this.removeTileEntity(tileEntity);
        }
        this.getChunk(x >> 4, z >> 4).removeTileEntity(x & 15, y, z & 15);
    }

    public void addLoadedTileEntity(TileEntity tileEntity) {
        this.loadedTileEntityList.add(tileEntity);
    }

    public void addTileEntities(Collection tileEntities) {
        this.loadedTileEntityList.addAll(tileEntities);
    }

    /**
     * The tile entity leaves the loaded list; renderers collect it through getRemovedTileEntities.
     */
    /** The tile started its animation: it is drawn every frame until removeActiveTile. */
    public void addActiveTile(TileEntity tileEntity) {
        this.activeTiles.add(tileEntity);
    }

    public void removeActiveTile(TileEntity tileEntity) {
        this.activeTiles.remove(tileEntity);
    }

    /** A container tile was opened: its block is redrawn to show it open. */
    public void notifyOpened(TileEntity tileEntity) {
        this.markBlockForUpdate(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord);
    }

    public void removeTileEntity(TileEntity tileEntity) {
        this.loadedTileEntityList.remove(tileEntity);
        this.removedTileEntities.add(tileEntity);
    }

    public List<TileEntity> getRemovedTileEntities() {
        List<TileEntity> removed = new ArrayList<TileEntity>(this.removedTileEntities);
        this.removedTileEntities.clear();
        return removed;
    }

    // ---- entities ----

    public boolean spawnEntityInWorld(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        if (entity instanceof AbstractPlayer) {
            this.playerEntities.add((AbstractPlayer)entity);
        }
        this.getChunk(chunkX, chunkZ).addEntity(entity);
        this.loadedEntityList.add(entity);
        if (entity instanceof net.brironor.mob.EntityBase) {
            ((net.brironor.mob.EntityBase) entity).onSpawn();
        }
        for (IWorldAccess access : this.worldAccesses) {
            access.obtainEntitySkin(entity);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        entity.setDead();
        if (entity instanceof AbstractPlayer) {
            this.playerEntities.remove(entity);
        }
        this.unloadedEntities.add(entity);
    }

    public void addEntities(List entities) {
        this.loadedEntityList.addAll(entities);
        for (Object o : entities) {
            for (IWorldAccess access : this.worldAccesses) {
                access.obtainEntitySkin((Entity)o);
            }
        }
    }

    public void removeEntities(List entities) {
        this.unloadedEntities.addAll(entities);
    }

    public List<Entity> getLoadedEntityList() {
        return this.loadedEntityList;
    }

    /**
     * Ticks every loaded entity, files moved ones in their new chunk and drops dead ones.
     */
    public void updateEntities() {
        this.loadedEntityList.removeAll(this.unloadedEntities);
        for (Entity entity : this.unloadedEntities) {
            if (entity.addedToChunk) {
                this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
            for (IWorldAccess access : this.worldAccesses) {
                access.releaseEntitySkin(entity);
            }
        }
        this.unloadedEntities.clear();
        for (int i = 0; i < this.weatherEffects.size(); ++i) {
            Entity effect = this.weatherEffects.get(i);
            effect.onUpdate();
            if (effect.isDead) {
                this.weatherEffects.remove(i--);
            }
        }
        for (int i = 0; i < this.loadedEntityList.size(); ++i) {
            Entity entity = this.loadedEntityList.get(i);
            // The position at the start of the tick, from which the renderers interpolate.
            entity.lastTickPosX = entity.posX;
            entity.lastTickPosY = entity.posY;
            entity.lastTickPosZ = entity.posZ;
            if (!entity.isDead) {
                entity.onUpdate();
            }
            int chunkX = MathHelper.floor(entity.posX / 16.0D);
            int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
            if (entity.isDead || !entity.addedToChunk || entity.chunkCoordX != chunkX || entity.chunkCoordZ != chunkZ) {
                if (entity.addedToChunk) {
                    this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
                    entity.addedToChunk = false;
                }
                if (!entity.isDead) {
                    this.getChunk(chunkX, chunkZ).addEntity(entity);
                }
            }
            if (entity.isDead) {
                this.loadedEntityList.remove(i--);
                this.playerEntities.remove(entity);
                for (IWorldAccess access : this.worldAccesses) {
                    access.releaseEntitySkin(entity);
                }
            }
        }
        // Tile entities (machines, furnaces, animated tiles) run their work once a tick.
        for (int i = 0; i < this.loadedTileEntityList.size(); ++i) {
            TileEntity tileEntity = this.loadedTileEntityList.get(i);
            if (this.blockExists(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord)) {
                tileEntity.update();
            }
        }
    }

    public List getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Chunk chunk : this.loadedChunksNear(box)) {
            chunk.getEntitiesWithinAABBExcluding(excluded, box, result);
        }
        return result;
    }

    public <T> List<T> getEntitiesWithinAABB(Class<T> type, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Chunk chunk : this.loadedChunksNear(box)) {
            chunk.getEntitiesOfTypeWithinAABB(type, box, result);
        }
        return result;
    }

    /**
     * The loaded chunks that the box, grown by two blocks sideways, reaches into.
     */
    private List<Chunk> loadedChunksNear(AxisAlignedBB box) {
        List<Chunk> chunks = new ArrayList<Chunk>();
        int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        for (int cx = minX; cx <= maxX; ++cx) {
            for (int cz = minZ; cz <= maxZ; ++cz) {
                if (this.chunkExists(cx, cz)) {
                    chunks.add(this.getChunk(cx, cz));
                }
            }
        }
        return chunks;
    }

    /**
     * Boxes of the blocks the box overlaps, and of entities in it that can be collided with.
     */
    public List<AxisAlignedBB> getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box) {
        this.collidingBoxes.clear();
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                if (this.blockExists(x, 64, z)) {
                    for (int y = minY - 1; y < maxY; ++y) {
                        Tile tile = Tile.tileTable[this.getTileId(x, y, z)];
                        if (tile != null) {
                            tile.addCollisionBoxes(this, x, y, z, box, this.collidingBoxes);
                        }
                    }
                }
            }
        }
        List others = this.getEntitiesWithinAABBExcludingEntity(entity, box.expand(0.25D, 0.25D, 0.25D));
        for (Object o : others) {
            AxisAlignedBB other = ((Entity)o).getBoundingBox();
            if (other != null && other.intersectsWith(box)) {
                this.collidingBoxes.add(other);
            }
        }
        return this.collidingBoxes;
    }

    /**
     * True when no living entity's box overlaps the box.
     */
    public boolean checkNoEntityCollision(AxisAlignedBB box) {
        for (Object o : this.getEntitiesWithinAABBExcludingEntity(null, box)) {
            Entity entity = (Entity)o;
            if (!entity.isDead) {
                return false;
            }
        }
        return true;
    }

    public boolean isAnyLiquid(AxisAlignedBB box) {
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = MathHelper.floor(box.minX); x < maxX; ++x) {
            for (int y = MathHelper.floor(box.minY); y < maxY; ++y) {
                for (int z = MathHelper.floor(box.minZ); z < maxZ; ++z) {
                    if (this.getBlock(x, y, z) instanceof BlockFluid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Reads what lies at block positions, snow layers included. */
    public final BlockView chunkCache = new BlockView();

    public class BlockView {
        /** The block at the point (x, y, z); a snow layer block counts its layers from its data. */
        public net.brironor.io.BlockInfo getBlockInfo(double x, double y, double z) {
            int bx = MathHelper.floor(x);
            int by = MathHelper.floor(y);
            int bz = MathHelper.floor(z);
            int id = getBlockId(bx, by, bz);
            int meta = getBlockMetadata(bx, by, bz);
            Tile snow = net.obmetra.item.Blocks.SNOW_LAYER;
            int layers = snow != null && id == snow.blockId ? (meta & 7) + 1 : 0;
            return new net.brironor.io.BlockInfo(id, meta, layers);
        }
    }

    /** Looks at what lies right under a point. */
    public final PointTracer rayTracer = new PointTracer();

    /** Traces from a point one block straight down. */
    public class PointTracer {
        /** The block under (x, y, z) within one block, or null when there is only air. */
        public HitResult rayTrace(double x, double y, double z) {
            return rayTraceBlocks(Vec3.create(x, y, z), Vec3.create(x, y - 1.0D, z));
        }
    }

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false);
    }

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids) {
        return this.rayTraceBlocks(start, end, liquids, false);
    }

    /**
     * Walks the cells the segment crosses, in order, and returns the first block hit, or null.
     * Liquids are hit only when asked; blocks without a collision box are passed unless
     * includeAll is set.
     */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids, boolean includeAll) {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double dz = end.z - start.z;
        int x = MathHelper.floor(start.x);
        int y = MathHelper.floor(start.y);
        int z = MathHelper.floor(start.z);
        int endX = MathHelper.floor(end.x);
        int endY = MathHelper.floor(end.y);
        int endZ = MathHelper.floor(end.z);
        int stepX = dx > 0 ? 1 : -1;
        int stepY = dy > 0 ? 1 : -1;
        int stepZ = dz > 0 ? 1 : -1;
        double deltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dx);
        double deltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dy);
        double deltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dz);
        double nextX = dx == 0 ? Double.MAX_VALUE : (dx > 0 ? x + 1 - start.x : start.x - x) * deltaX;
        double nextY = dy == 0 ? Double.MAX_VALUE : (dy > 0 ? y + 1 - start.y : start.y - y) * deltaY;
        double nextZ = dz == 0 ? Double.MAX_VALUE : (dz > 0 ? z + 1 - start.z : start.z - z) * deltaZ;
        for (int steps = 0; steps <= 200; ++steps) {
            Tile tile = this.getBlock(x, y, z);
            if (tile != null && (liquids || !(tile instanceof BlockFluid))) {
                if (includeAll || tile.getCollisionBoundingBox(this, x, y, z) != null) {
                    HitResult hit = tile.collisionRayTrace(this, x, y, z, start, end);
                    if (hit != null) {
                        return hit;
                    }
                }
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (nextX < nextY && nextX < nextZ) {
                if (nextX > 1.0D) {
                    break;
                }
                x += stepX;
                nextX += deltaX;
            } else if (nextY < nextZ) {
                if (nextY > 1.0D) {
                    break;
                }
                y += stepY;
                nextY += deltaY;
            } else {
                if (nextZ > 1.0D) {
                    break;
                }
                z += stepZ;
                nextZ += deltaZ;
            }
        }
        return null;
    }

    /**
     * Fraction 0..1 of the box's sample points (a grid of about 2 per block) that see the point
     * without a block in between; explosions scale their push by it.
     */
    public float getBlockDensity(Vec3 point, AxisAlignedBB box) {
        double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        int clear = 0;
        int total = 0;
        for (double fx = 0.0D; fx <= 1.0D; fx += stepX) {
            for (double fy = 0.0D; fy <= 1.0D; fy += stepY) {
                for (double fz = 0.0D; fz <= 1.0D; fz += stepZ) {
                    double x = box.minX + (box.maxX - box.minX) * fx;
                    double y = box.minY + (box.maxY - box.minY) * fy;
                    double z = box.minZ + (box.maxZ - box.minZ) * fz;
                    if (this.rayTraceBlocks(Vec3.create(x, y, z), point) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        return total == 0 ? 0.0F : (float)clear / (float)total;
    }

    /**
     * Ends the placement preview; the cells it covered are drawn from the world's blocks again.
     */
    public void clearPreview() {
        this.previewActive = false;
    }

    /**
     * True when any cell the box touches holds the material; the entity is the one asking.
     */
    public boolean isInMaterial(AxisAlignedBB box, Modifier material, Entity entity) {
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = MathHelper.floor(box.minX); x < maxX; ++x) {
            for (int y = MathHelper.floor(box.minY); y < maxY; ++y) {
                for (int z = MathHelper.floor(box.minZ); z < maxZ; ++z) {
                    if (this.getTileBehavior(x, y, z) == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether a block with this id may go at the cell: what is there must be replaceable, the
     * block must accept the spot for that side, and unless entities are ignored none may stand
     * in its box.
     */
    public boolean canPlaceBlockAt(int blockId, int x, int y, int z, boolean ignoreEntities, int side) {
        Tile tile = Tile.tileTable[blockId];
        if (tile == null) {
            return false;
        }
        Tile existing = this.getBlock(x, y, z);
        if (existing != null && !existing.material.isMarked()) {
            return false;
        }
        AxisAlignedBB box = tile.getCollisionBoundingBox(this, x, y, z);
        if (!ignoreEntities && box != null && !this.checkNoEntityCollision(box)) {
            return false;
        }
        return tile.canPlaceBlockAt(this, x, y, z, side);
    }

    /**
     * Announces a status byte (hurt, death and the like) of an entity to its other viewers. The
     * entity has already applied the change itself, so it is not handed back to it: its death
     * handling sends the byte again and would repeat without end.
     */
    public void setEntityState(Entity entity, byte state) {
    }

    /**
     * Set when every player in the world is in bed.
     */
    public void updateAllPlayersSleepingFlag() {
        boolean all = !this.playerEntities.isEmpty();
        for (AbstractPlayer player : this.playerEntities) {
            if (!player.isPlayerSleeping()) {
                all = false;
            }
        }
        this.allPlayersSleeping = all;
    }

    /**
     * Whether the player may change the block at (x, y, z): not inside a protected region, unless
     * the player is a builder of the zone it stands in.
     */
    public boolean canMineBlock(EntityPlayer player, int x, int y, int z) {
        net.minecraft.client.Minecraft game = net.minecraft.B.xab.StringObject;
        return !this.isProtectedArea(x, z) || game != null && game.zone != null && game.zone.isBuilder;
    }

    public AbstractPlayer getClosestPlayer(Entity entity, double range) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, range);
    }

    /**
     * The nearest player within range, or any distance when range is negative; null when none.
     */
    public AbstractPlayer getClosestPlayer(double x, double y, double z, double range) {
        double best = -1.0D;
        AbstractPlayer closest = null;
        for (AbstractPlayer player : this.playerEntities) {
            double dx = player.posX - x;
            double dy = player.posY - y;
            double dz = player.posZ - z;
            double distance = dx * dx + dy * dy + dz * dz;
            if ((range < 0.0D || distance < range * range) && (best == -1.0D || distance < best)) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    public Explosion createExplosion(Entity exploder, double x, double y, double z, float size, boolean flaming) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size);
        explosion.causesFire = flaming;
        explosion.explode();
        explosion.spawnParticles(true);
        return explosion;
    }

    // ---- listeners, sounds and particles ----

    public void addWorldAccess(IWorldAccess access) {
        this.worldAccesses.add(access);
    }

    public void removeWorldAccess(IWorldAccess access) {
        this.worldAccesses.remove(access);
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch) {
        for (IWorldAccess access : this.worldAccesses) {
            access.playSound(name, x, y, z, volume, pitch);
        }
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
        this.playSound(entity.posX, entity.posY, entity.posZ, name, volume, pitch);
    }

    /**
     * A sound that follows the entity, known to the listeners by key; loop repeats it until it is
     * stopped under the same key.
     */
    /** Starts the sound name at x, y, z under key, so it can be moved or stopped later by that key. */
    public void playLoopingSound(double x, double y, double z, String name, String key, float volume, float pitch, boolean loop) {
        for (IWorldAccess access : this.worldAccesses) {
            access.playSoundFrom(name, key, x, y, z, volume, pitch, loop);
        }
    }

    public void playLoopingSound(Entity entity, String name, String key, float volume, float pitch, boolean loop) {
        for (IWorldAccess access : this.worldAccesses) {
            access.playSoundFrom(name, key, entity.posX, entity.posY, entity.posZ, volume, pitch, loop);
        }
    }

    /**
     * The player hit face side of the block at x, y, z: fire burning on that face is put out.
     */
    public boolean playerDestroyBlock(EntityPlayer player, int x, int y, int z, int side) {
        if (side == 0) --y;
        if (side == 1) ++y;
        if (side == 2) --z;
        if (side == 3) ++z;
        if (side == 4) --x;
        if (side == 5) ++x;
        if (Tile.fire == null || this.getBlockId(x, y, z) != Tile.fire.blockId) {
            return false;
        }
        this.playAuxSFX(player, 1004, x, y, z, 0);
        this.setBlockWithNotify(x, y, z, 0);
        return true;
    }

    public boolean super__30(EntityPlayer player, int x, int y, int z, int side) {
        return this.playerDestroyBlock(player, x, y, z, side);
    }

    public void playRecord(String name, int x, int y, int z) {
        for (IWorldAccess access : this.worldAccesses) {
            access.playRecord(name, x, y, z);
        }
    }

    public void playAuxSFX(EntityPlayer player, int type, int x, int y, int z, int data) {
        for (IWorldAccess access : this.worldAccesses) {
            access.playAuxSFX(player, type, x, y, z, data);
        }
    }

    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        for (IWorldAccess access : this.worldAccesses) {
            access.spawnParticle(name, x, y, z, motionX, motionY, motionZ);
        }
    }

    // ---- ticking ----

    /**
     * Advances time, weather and sky light, then runs due block updates.
     */
    public void tick() {
        ++this.worldTime;
        ++this.cloudTickCounter;
        this.prevRainStrength = this.rainStrength;
        this.prevThunderStrength = this.thunderStrength;
        if (this.lightningFlash > 0) {
            --this.lightningFlash;
        }
        int subtracted = this.computeSkyLightSubtracted(1.0F);
        if (subtracted != this.skyLightSubtracted) {
            this.skyLightSubtracted = subtracted;
            for (IWorldAccess access : this.worldAccesses) {
                access.updateLitRenderers();
            }
        }
        this.tickUpdates();
    }
}
