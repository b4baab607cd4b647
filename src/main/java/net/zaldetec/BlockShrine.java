/*
 * Recognises shrine layouts around this block and changes the block itself under one condition. On
 * a random tick, the block turns into DECAY_BLOCK once it has SURROUND_BLOCK on all four sides and
 * a 3x3 PLATFORM two levels down. On 40% of display ticks, isShrineCenter is tested first and
 * isFullShrine only if it fails, and either match spawns particles. The per-face loops step
 * through DX and DZ.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;

public class BlockShrine extends Tile {
    
    public static int[] DX;
    public static int[] DZ;
    
    public BlockShrine(int id, int tex) {
        super(id, tex, Modifier.ROCK_DISABLED);
        setTickRandomly(true);
    }
    
    @Override
    public int getTickRate() {
        return 1;
    }
    
    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        if (isEnclosedPlatform(world, x, y, z)) {
            world.setBlock(x, y, z, Tile.DECAY_BLOCK.id);
        }
    }
    
    private boolean isEnclosedPlatform(World world, int x, int y, int z) {
        // Returns false at the first mismatch: all four side neighbors must be SURROUND_BLOCK, and
        // all nine cells from (x-1, z-1) to (x+1, z+1) at y-2 must be PLATFORM.
        if (world.getTileId(x + 1, y, z) != Tile.SURROUND_BLOCK.id || world.getTileId(x - 1, y, z) != Tile.SURROUND_BLOCK.id
            || world.getTileId(x, y, z + 1) != Tile.SURROUND_BLOCK.id || world.getTileId(x, y, z - 1) != Tile.SURROUND_BLOCK.id) {
            return false;
        }
        for (int l = -1; l <= 1; l++) {
            for (int i1 = -1; i1 <= 1; i1++) {
                if (world.getTileId(x + l, y - 2, z + i1) != Tile.PLATFORM.id) {
                    return false;
                }
            }
        }
        return true;
    }
    
    static {
        // Face index 0..3 steps +x, +z, -x, -z.
        DX = new int[]{1, 0, -1,  0};
        DZ = new int[]{0, 1,  0, -1};
    }
    
    // Looks up the entry at height 64 of the given column and compares it by identity.
    private boolean isCenterAt(World world, int x, int z, TileEntity expected) {
        TileEntity found = world.chunkProvider.getTileEntityAtHeight(x, 64D, z);
        return found != null && found == expected;
    }
    
    private boolean isShrineCenter(World world, int x, int y, int z) {
        for (int face = 0; face < 4; face++) {
            // BASE_BLOCK must sit two out on each face one level down. Above, TOP_BLOCK needs
            // non-zero metadata. PILLAR with metadata 0 must fill the cells one and two out on
            // this level, and ENCLOSURE must sit two above.
            if (world.getTileId(x + 2 * DX[face], y - 1, z + 2 * DZ[face]) != Tile.BASE_BLOCK.id) {
                return false;
            }
        }
        if (world.getTileId(x, y + 1, z) != Tile.TOP_BLOCK.id || world.getMetadata(x, y + 1, z) == 0) {
            return false;
        }
        for (int face = 0; face < 4; face++) {
            if (!world.isBlockAt(x + DX[face], y, z + DZ[face], Tile.PILLAR, 0)) {
                return false;
            }
            if (!world.isBlockAt(x + 2 * DX[face], y, z + 2 * DZ[face], Tile.PILLAR, 0)) {
                return false;
            }
        }
        if (world.getTileId(x, y + 2, z) != Tile.ENCLOSURE.id) {
            return false;
        }
        // x0 and z0 round x-2 and z-2 down to a multiple of 16 (the shift floors negatives too),
        // and x1/z1 mark the far edge. For example, x = 18 gives 16..31, while x = 17 gives 0..15,
        // which the final test rejects because 15 and 17 lie in different 16-wide spans.
        int x0 = ((x - 2) >> 4) << 4;
        int z0 = ((z - 2) >> 4) << 4;
        int x1 = x0 + 15;
        int z1 = z0 + 15;
        // The tile entity at the center must be the very same object found at height 64 in all
        // four corner columns of that square.
        TileEntity center = world.chunkProvider.getTileEntityAt(x, y, z);
        if (center != null && isCenterAt(world, x0, z0, center)
            && isCenterAt(world, x1, z0, center)
            && isCenterAt(world, x0, z1, center)
            && isCenterAt(world, x1, z1, center)) {
            // the whole 5x5 footprint must lie within one chunk
            return (x >> 4) == ((x - 2) >> 4) && (x >> 4) == ((x + 2) >> 4)
                && (z >> 4) == ((z - 2) >> 4) && (z >> 4) == ((z + 2) >> 4);
        }
        return false;
    }
    
    private boolean isSupportBlock(World world, int x, int y, int z) {
        int id = world.getTileId(x, y, z);
        int md = world.getBlockMetadata(x, y, z);
        // Accepts HEAD_BLOCK only with metadata 0 or 1.
        return id == Tile.HEAD_BLOCK.id && md < 2;
    }
    
    private boolean isFullShrine(World world, int x, int y, int z) {
        if (world.getTileId(x, y, z) != Tile.SHRINE_CORE.id) {
            return false;
        }
        // Per face: BASE_BLOCK adjacent, and SHRINE_WALL with metadata 0 two out with ACCENT on
        // both sides, e.g. face 0 needs ACCENT at (x+2, z+1) and (x+2, z-1). The diagonal test
        // resolves to (x+1, z-1) on faces 0 and 2 and to (x-1, z+1) on faces 1 and 3.
        for (int face = 0; face < 4; face++) {
            if (world.getTileId(x + DX[face], y, z + DZ[face]) != Tile.BASE_BLOCK.id) {
                return false;
            }
            if (world.getTileId(x + Math.abs(DX[face]) * 2 - 1, y, z + Math.abs(DZ[face]) * 2 - 1) != Tile.BASE_BLOCK.id) {
                return false;
            }
            if (!world.isBlockAt(x + DX[face] * 2, y, z + DZ[face] * 2, Tile.SHRINE_WALL, 0)) {
                return false;
            }
            if (world.getTileId(x + DX[face] * 2 + DZ[face], y, z + DZ[face] * 2 + DX[face]) != Tile.ACCENT.id) {
                return false;
            }
            if (world.getTileId(x + DX[face] * 2 - DZ[face], y, z + DZ[face] * 2 - DX[face]) != Tile.ACCENT.id) {
                return false;
            }
            
            // face doubles as a height here, so layers y+1 to y+4 each need supports two out on
            // both x sides or on both z sides.
            if (!(isSupportBlock(world, x + 2, y + 1 + face, z + 0) && isSupportBlock(world, x - 2, y + 1 + face, z + 0))
                && !(isSupportBlock(world, x + 0, y + 1 + face, z + 2) && isSupportBlock(world, x + 0, y + 1 + face, z - 2))) {
                return false;
            }
        }
        // The remaining checks use the same either-axis pairs: supports one out at y+4 and y+5,
        // and a support at the center of y+5. PILLAR runs three out from y+1 to y+5, two out at
        // y+5 and y+6, and one out at y+6, with ORB of metadata 1 on top.
        for (int i = 0; i < 2; i++) {
            if (!(isSupportBlock(world, x + 1, y + i + 4, z + 0) && isSupportBlock(world, x - 1, y + i + 4, z + 0))
                && !(isSupportBlock(world, x + 0, y + i + 4, z + 1) && isSupportBlock(world, x + 0, y + i + 4, z - 1))) {
                return false;
            }
        }
        if (!isSupportBlock(world, x, y + 5, z)) {
            return false;
        }
        for (int i = 1; i < 6; i++) {
            if (!(world.isBlockAt(x + 3, y + i, z + 0, Tile.PILLAR, 0) && world.isBlockAt(x - 3, y + i, z + 0, Tile.PILLAR, 0))
                && !(world.isBlockAt(x + 0, y + i, z + 3, Tile.PILLAR, 0) && world.isBlockAt(x + 0, y + i, z - 3, Tile.PILLAR, 0))) {
                return false;
            }
        }
        if (!(world.isBlockAt(x + 2, y + 5, z + 0, Tile.PILLAR, 0) && world.isBlockAt(x - 2, y + 5, z + 0, Tile.PILLAR, 0))
            && !(world.isBlockAt(x + 0, y + 5, z + 2, Tile.PILLAR, 0)
            && world.isBlockAt(x + 0, y + 5, z - 2, Tile.PILLAR, 0))) {
            return false;
        }
        if (!(world.isBlockAt(x + 2, y + 6, z + 0, Tile.PILLAR, 0) && world.isBlockAt(x - 2, y + 6, z + 0, Tile.PILLAR, 0))
            && !(world.isBlockAt(x + 0, y + 6, z + 2, Tile.PILLAR, 0)
            && world.isBlockAt(x + 0, y + 6, z - 2, Tile.PILLAR, 0))) {
            return false;
        }
        if (!(world.isBlockAt(x + 1, y + 6, z + 0, Tile.PILLAR, 0) && world.isBlockAt(x - 1, y + 6, z + 0, Tile.PILLAR, 0))
            && !(world.isBlockAt(x + 0, y + 6, z + 1, Tile.PILLAR, 0)
            && world.isBlockAt(x + 0, y + 6, z - 1, Tile.PILLAR, 0))) {
            return false;
        }
        if (world.getTileId(x, y + 6, z) != Tile.ORB.id || world.getBlockMetadata(x, y + 6, z) != 1) {
            return false;
        }
        return true;
    }
    
    private static final String[] particleNames = new String[2];
    
    private static void initParticleNames() {
        // Index 0 serves the shrine center and index 1 the full shrine.
        particleNames[0] = "heal";
        particleNames[1] = "heal";
    }
    
    static { initParticleNames(); }
    
    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        if (random.nextFloat() < 0.4) {
            if (isShrineCenter(world, x, y, z)) {
                // Every cell in the chunk-aligned 16x16 square from y-7 to y+7 with a non-zero id
                // and id 0 above gets one particle rising at speed 1.
                int cx = (x >> 4) << 4;
                int cz = (z >> 4) << 4;
                for (int worldY = y - 7; worldY < y + 8; worldY++) {
                    for (int worldX = cx; worldX < cx + 16; worldX++) {
                        for (int worldZ = cz; worldZ < cz + 16; worldZ++) {
                            if (world.getTileId(worldX, worldY, worldZ) > 0
                                    && world.getTileId(worldX, worldY + 1, worldZ) == 0) {
                                world.spawnParticle(particleNames[0], worldX + 0.5F, worldY + 1.0F, worldZ + 0.5F, 0D, 1D, 0D);
                            }
                        }
                    }
                }
            } else if (isFullShrine(world, x, y, z)) {
                // A full shrine instead gets 15 particles at random points in the cell above,
                // rising at 1.2.
                for (int i = 0; i < 15; i++) {
                    world.spawnParticle(particleNames[1], x + random.nextFloat(), y + 1 + random.nextFloat(), z + random.nextFloat(), 0D, 1.2D, 0D);
                }
            }
        }
    }
}
