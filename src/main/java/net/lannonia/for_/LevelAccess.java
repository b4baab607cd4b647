/*
 * Queries a level answers by block coordinates: tile id, tile entity, layered data, light and
 * brightness, metadata, tile behavior, solidity, opacity and emptiness tests, plus the shared
 * light cache and the sky light value.
 */
package net.lannonia.for_;

import net.lannolor.feature.ChunkLightCache;

/**
 * Queries on level data by block coordinates.
 */
public interface LevelAccess {
    int getTileId(int x, int y, int z);

    net.obmetra.tile.TileEntity getTileType(int x, int y, int z);

    int getData(int x, int y, int z, int layer);

    int getLight(int x, int y, int z);

    float getBrightness(int x, int y, int z, int side);

    float getLightValue(int x, int y, int z);

    int getMetadata(int x, int y, int z);

    Modifier getTileBehavior(int x, int y, int z);

    boolean isSolid(int x, int y, int z);

    boolean isSideSolid(int x, int y, int z, int side);

    boolean isOpaque(int x, int y, int z);

    boolean isBlocked(int x, int y, int z);

    ChunkLightCache getTileRenderer();

    int getSkyLight();

    boolean isEmpty(int x, int y, int z);
}
