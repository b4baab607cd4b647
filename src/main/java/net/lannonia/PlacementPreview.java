package net.lannonia;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.brironor.util.Vec3;
import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.World;
import net.lannonia.for_.FacingOffsets;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;

/**
 * The world as it would look with blocks not yet placed: previewed blocks are laid over the
 * world's own, which is read for everything else. Nothing is written to the world.
 */
public class PlacementPreview implements LevelAccess {
    private final World world;
    private final Map<Long, int[]> placed = new HashMap<Long, int[]>();
    /**
     * Where simulatePlacement put the block.
     */
    public int placedX;
    public int placedY;
    public int placedZ;

    public PlacementPreview(World world) {
        this.world = world;
    }

    private static long key(int x, int y, int z) {
        return ((long)x & 0x3FFFFFFL) << 38 | ((long)z & 0x3FFFFFFL) << 12 | (long)y & 0xFFFL;
    }

    /**
     * Where a block used on side of x, y, z would go: in that cell when the block there can be
     * replaced, otherwise in the cell next to that side.
     */
    public void simulatePlacement(ItemStack stack, EntityPlayer player, int x, int y, int z, int side, Vec3 hitVec) {
        if (!this.world.getTileBehavior(x, y, z).isMarked()) {
            x += FacingOffsets.offsetX[side];
            y += FacingOffsets.offsetY[side];
            z += FacingOffsets.offsetZ[side];
        }
        this.placedX = x;
        this.placedY = y;
        this.placedZ = z;
    }

    public void setBlock(int x, int y, int z, int blockId, int metadata) {
        this.placed.put(key(x, y, z), new int[] {blockId, metadata});
    }

    /**
     * True when a preview block was already set at the cell.
     */
    public boolean isOccupied(int x, int y, int z) {
        return this.placed.containsKey(key(x, y, z));
    }

    @Override
    public int getTileId(int x, int y, int z) {
        int[] block = this.placed.get(key(x, y, z));
        return block != null ? block[0] : this.world.getTileId(x, y, z);
    }

    @Override
    public int getMetadata(int x, int y, int z) {
        int[] block = this.placed.get(key(x, y, z));
        return block != null ? block[1] : this.world.getMetadata(x, y, z);
    }

    @Override
    public TileEntity getTileType(int x, int y, int z) {
        return this.world.getTileType(x, y, z);
    }

    @Override
    public int getData(int x, int y, int z, int minLight) {
        return this.world.getData(x, y, z, minLight);
    }

    @Override
    public int getLight(int x, int y, int z) {
        return this.world.getLight(x, y, z);
    }

    @Override
    public float getBrightness(int x, int y, int z, int minLight) {
        return this.world.getBrightness(x, y, z, minLight);
    }

    @Override
    public float getLightValue(int x, int y, int z) {
        return this.world.getLightValue(x, y, z);
    }

    @Override
    public Modifier getTileBehavior(int x, int y, int z) {
        return this.world.getTileBehavior(x, y, z);
    }

    @Override
    public boolean isSolid(int x, int y, int z) {
        return this.world.isSolid(x, y, z);
    }

    @Override
    public boolean isSideSolid(int x, int y, int z, int side) {
        return this.world.isSideSolid(x, y, z, side);
    }

    @Override
    public boolean isOpaque(int x, int y, int z) {
        return this.world.isOpaque(x, y, z);
    }

    @Override
    public boolean isBlocked(int x, int y, int z) {
        return this.world.isBlocked(x, y, z);
    }

    @Override
    public ChunkLightCache getTileRenderer() {
        return this.world.getTileRenderer();
    }

    @Override
    public int getSkyLight() {
        return this.world.getSkyLight();
    }

    @Override
    public boolean isEmpty(int x, int y, int z) {
        return this.getTileId(x, y, z) == 0;
    }
}
