/*
 * Gives block, metadata, tile entity and light queries over a fixed rectangle of chunks taken from
 * a World when the region is built, so lookups index a local array instead of going back to the
 * world. A block coordinate is split into a chunk index (shifted right by 4, minus the origin) and
 * a position inside that chunk (the low four bits), and each query is forwarded to that Chunk.
 * Heights below zero or at or above getSkyLight() are answered without touching a chunk. A liquid
 * block takes its light from the brightest of its six neighbours, and the sky subtraction and
 * brightness table come from the World.
 */
package net.A.nullcache;

import net.zaldetec.Tile;
import net.zaldetec.DoorBlock;
import net.zaldetec.BlockSlab;
import net.lannonia.for_.LevelAccess;
import net.brironor.core.LightType;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.World;
import net.minecraft.client.GameSettings;

public class ChunkRegion implements LevelAccess {
    /**
     * Chunk coordinates of chunks[0][0]; every lookup subtracts these from the shifted block
     * coordinate to get array indices.
     */
    private int originX;
    private int originZ;
    /**
     * Indexed [chunkX - originX][chunkZ - originZ] and filled with whatever world.getChunk
     * returned; getTileId reads a null entry as air.
     */
    private Chunk[][] chunks;
    private World level;

    /**
     * The bounds are inclusive block coordinates, and shifting by 4 rounds toward negative
     * infinity, so minX -5 and maxX 20 give chunk columns -1 to 1, an array three wide. The Y
     * bounds are not used, and every chunk is fetched once, here.
     */
    public ChunkRegion(World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.level = world;
        this.originX = minX >> 4;
        this.originZ = minZ >> 4;
        int maxChunkX = maxX >> 4;
        int maxChunkZ = maxZ >> 4;
        this.chunks = new Chunk[maxChunkX - this.originX + 1][maxChunkZ - this.originZ + 1];

        for(int chunkX = this.originX; chunkX <= maxChunkX; ++chunkX) {
            for(int chunkZ = this.originZ; chunkZ <= maxChunkZ; ++chunkZ) {
                this.chunks[chunkX - this.originX][chunkZ - this.originZ] = world.getChunk(chunkX, chunkZ);
            }
        }
    }

    @Override
    public int getTileId(int x, int y, int z) {
        if (y < 0) {
            return 0;
        } else if (y >= this.getSkyLight()) {
            return 0;
        } else {
            int chunkX = (x >> 4) - this.originX;
            int chunkZ = (z >> 4) - this.originZ;
            if (chunkX >= 0 && chunkX < this.chunks.length && chunkZ >= 0 && chunkZ < this.chunks[chunkX].length) {
                Chunk chunk = this.chunks[chunkX][chunkZ];
                return chunk == null ? 0 : chunk.getBlockId(x & 15, y, z & 15);
            } else {
                return 0;
            }
        }
    }

    @Override
    public TileEntity getTileType(int x, int y, int z) {
        int chunkX = (x >> 4) - this.originX;
        int chunkZ = (z >> 4) - this.originZ;
        return this.chunks[chunkX][chunkZ].getChunkTileEntity(x & 15, y, z & 15);
    }

    @Override
    public float getBrightness(int x, int y, int z, int minLight) {
        int light = this.getLightLevel(x, y, z);
        if (light < minLight) {
            light = minLight;
        }

        return this.level.provider.lightBrightnessTable[light];
    }

    @Override
    public float getLightValue(int x, int y, int z) {
        return this.level.provider.lightBrightnessTable[this.getLightLevel(x, y, z)];
    }

    public int getLightLevel(int x, int y, int z) {
        return this.computeLight(x, y, z, true);
    }

    /**
     * checkNeighbors is true only for the outer call; the six neighbour calls pass false, so a
     * liquid beside another liquid reads that block's stored light and the recursion stops after
     * one step. Horizontal positions past the 32000000 limits return 15, and heights at or above
     * getSkyLight() return 15 minus the world's sky subtraction, floored at 0, so a subtraction of
     * 4 gives 11.
     */
    public int computeLight(int x, int y, int z, boolean checkNeighbors) {
        if (x >= -32000000 && z >= -32000000 && x < 32000000 && z <= 32000000) {
            if (checkNeighbors) {
                int blockId = this.getTileId(x, y, z);
                // liquids take the brightest light of their six neighbours
                if (Tile.liquid[blockId]) {
                    int up = this.computeLight(x, y + 1, z, false);
                    int down = this.computeLight(x, y - 1, z, false);
                    int east = this.computeLight(x + 1, y, z, false);
                    int west = this.computeLight(x - 1, y, z, false);
                    int south = this.computeLight(x, y, z + 1, false);
                    int north = this.computeLight(x, y, z - 1, false);
                    // The running maximum starts from up and each later test is against max, so
                    // the result is the largest of the six.
                    int max = up;
                    if (east > up) {
                        max = east;
                    }

                    if (down > max) {
                        max = down;
                    }

                    if (west > max) {
                        max = west;
                    }

                    if (south > max) {
                        max = south;
                    }

                    if (north > max) {
                        max = north;
                    }

                    return max;
                }
            }

            if (y < 0) {
                return 0;
            } else if (y >= this.getSkyLight()) {
                int light = 15 - this.level.skyLightSubtracted;
                if (light < 0) {
                    light = 0;
                }

                return light;
            } else {
                int chunkX = (x >> 4) - this.originX;
                int chunkZ = (z >> 4) - this.originZ;
                return this.chunks[chunkX][chunkZ].getLightValueWithDecay(x & 15, y, z & 15, this.level.skyLightSubtracted);
            }
        } else {
            return 15;
        }
    }

    @Override
    public int getMetadata(int x, int y, int z) {
        if (y < 0) {
            return 0;
        } else if (y >= this.getSkyLight()) {
            return 0;
        } else {
            int chunkX = (x >> 4) - this.originX;
            int chunkZ = (z >> 4) - this.originZ;
            return this.chunks[chunkX][chunkZ].getBlockMetadata(x & 15, y, z & 15);
        }
    }

    @Override
    public Modifier getTileBehavior(int x, int y, int z) {
        int blockId = this.getTileId(x, y, z);
        if (blockId == 0) {
            return Modifier.NONE_FLAT;
        } else {
            return Tile.tileTable[blockId].material;
        }
    }

    @Override
    public ChunkLightCache getTileRenderer() {
        return this.level.getTileRenderer();
    }

    @Override
    public boolean isSolid(int x, int y, int z) {
        Tile block = Tile.tileTable[this.getTileId(x, y, z)];
        if (block == null) {
            return false;
        } else {
            return block.isSolid();
        }
    }

    @Override
    public boolean isSideSolid(int x, int y, int z, int side) {
        Tile block = Tile.tileTable[this.getTileId(x, y, z)];
        if (block == null) {
            return false;
        } else {
            // The Tile is handed the World rather than this region.
            return block.isSideSolid(this.level, x, y, z, side);
        }
    }

    @Override
    public boolean isOpaque(int x, int y, int z) {
        Tile block = Tile.tileTable[this.getTileId(x, y, z)];
        if (block == null) {
            return false;
        } else {
            // Opaque here means a full cube whose material reports isDefault.
            return block.material.isDefault() && block.isFullCube();
        }
    }

    @Override
    public boolean isEmpty(int x, int y, int z) {
        Tile block = Tile.tileTable[this.getTileId(x, y, z)];
        // doors and slabs count only in the metadata state flagged by bit 4 or bit 8
        return block == null ? false : (block.material.canApply() && block.isFullCube() ? true : (block instanceof DoorBlock ? (this.getMetadata(x, y, z) & 4) == 4 : (block instanceof BlockSlab ? (this.getMetadata(x, y, z) & 8) == 8 : false)));
    }

    @Override
    public boolean isBlocked(int x, int y, int z) {
        // True exactly when no Tile is registered for the id read here, and positions outside the
        // region read id 0.
        return Tile.tileTable[this.getTileId(x, y, z)] == null;
    }

    /**
     * Outside heights 0 to getSkyLight() or past 30000000 horizontally, the type's defaultLight is
     * returned. A liquid takes the largest of its six neighbours, read through getLightFromChunk,
     * which has no liquid rule, so this never recurses.
     */
    public int getLightFor(LightType type, int x, int y, int z) {
        if (y >= 0 && y < this.getSkyLight() && x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            int blockId = this.getTileId(x, y, z);
            // liquids take the brightest light of their six neighbours
            if (Tile.liquid[blockId]) {
                int up = this.getLightFromChunk(type, x, y + 1, z);
                int down = this.getLightFromChunk(type, x, y - 1, z);
                int east = this.getLightFromChunk(type, x + 1, y, z);
                int west = this.getLightFromChunk(type, x - 1, y, z);
                int south = this.getLightFromChunk(type, x, y, z + 1);
                int north = this.getLightFromChunk(type, x, y, z - 1);
                int max = up;
                if (east > up) {
                    max = east;
                }

                if (down > max) {
                    max = down;
                }

                if (west > max) {
                    max = west;
                }

                if (south > max) {
                    max = south;
                }

                if (north > max) {
                    max = north;
                }

                return max;
            } else {
                int chunkX = (x >> 4) - this.originX;
                int chunkZ = (z >> 4) - this.originZ;
                return this.chunks[chunkX][chunkZ].getLightFor(type, x & 15, y, z & 15);
            }
        } else {
            return type.defaultLight;
        }
    }

    /**
     * The stored value straight from the chunk, behind the same range guard; used for the
     * neighbours of a liquid.
     */
    public int getLightFromChunk(LightType type, int x, int y, int z) {
        if (y >= 0 && y < this.getSkyLight() && x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            int chunkX = (x >> 4) - this.originX;
            int chunkZ = (z >> 4) - this.originZ;
            return this.chunks[chunkX][chunkZ].getLightFor(type, x & 15, y, z & 15);
        } else {
            return type.defaultLight;
        }
    }

    @Override
    public int getData(int x, int y, int z, int minBlockLight) {
        int skyLight = this.getLightFor(LightType.SKY, x, y, z);
        int blockLight = this.getLightFor(LightType.BLOCK, x, y, z);
        if (GameSettings.instance.privateObject.smoothLighting) {
            int auxLight = this.getLightFor(LightType.AUX, x, y, z);
            if (auxLight > blockLight) {
                blockLight = auxLight;
            }
        }

        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }

        // sky light in bits 20 and up, block light in bits 4 and up
        return skyLight << 20 | blockLight << 4;
    }

    @Override
    public int getSkyLight() {
        return this.level.getSkyLight();
    }

    @Override
    public int getLight(int x, int y, int z) {
        if (!World.skyLightEnabled) {
            return 0;
        } else if (y >= 0 && y < 128 && x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            int chunkX = (x >> 4) - this.originX;
            int chunkZ = (z >> 4) - this.originZ;
            return this.chunks[chunkX][chunkZ].getLightColor(LightType.BLOCK, x & 15, y, z & 15);
        } else {
            return 16777215;
        }
    }
}
