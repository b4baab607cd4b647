package net.A.nullcache;

import java.io.File;
import java.util.List;

import net.obmetra.pos.ChunkCoords;
import net.lannolor.feature.WorldInfo;

/**
 * Persists chunks, entities and world info, and getDataFile resolves a named data file.
 */
public interface ChunkProvider {
    WorldInfo getWorldInfo();

    void save();

    ChunkHolder loadChunk(ChunkCoords coords);

    void saveEntities(WorldInfo worldInfo, List entities);

    void saveWorldInfo(WorldInfo worldInfo);

    File getDataFile(String name);
}
