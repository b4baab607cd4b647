package net.obmetra.structure;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.lannolor.feature.World;

/**
 * Places structures (villages, strongholds): while chunks are made it decides, chunk by chunk,
 * where one starts and lays out its pieces; later it builds the parts of each that fall into a
 * chunk being decorated.
 */
public abstract class AbstractFeatureGenerator extends AbstractCaveCarver {
    /** The structures laid out so far, by the chunk they start in. */
    protected final Map<Long, StructurePiece> structures = new HashMap<>();

    @Override
    protected void carve(World world, int originX, int originZ, int chunkX, int chunkZ, byte[] blocks) {
        long key = (long) originX << 32 ^ (originZ & 0xFFFFFFFFL);
        if (this.structures.containsKey(key)) {
            return;
        }
        this.random.nextInt();
        if (this.canStartAt(originX, originZ)) {
            this.structures.put(key, this.createPiece(originX, originZ));
        }
    }

    /** Whether a structure starts in the chunk at chunkX, chunkZ. */
    protected boolean canStartAt(int chunkX, int chunkZ) {
        return this.canSpawnStructureAtCoords(chunkX, chunkZ);
    }

    protected boolean canSpawnStructureAtCoords(int chunkX, int chunkZ) {
        return false;
    }

    /** Lays out the structure that starts in the chunk at chunkX, chunkZ. */
    protected abstract StructurePiece createPiece(int chunkX, int chunkZ);

    /** Builds the parts of every structure that fall into the chunk at chunkX, chunkZ. */
    public boolean generateStructuresInChunk(World world, Random random, int chunkX, int chunkZ) {
        int minX = (chunkX << 4) + 8;
        int minZ = (chunkZ << 4) + 8;
        boolean built = false;
        for (StructurePiece structure : this.structures.values()) {
            if (structure instanceof StructureStartBase && !((StructureStartBase) structure).isValid()) {
                continue;
            }
            if (structure.getBoundingBox().intersectsXZ(minX, minZ, minX + 15, minZ + 15)) {
                structure.generate(world, random, new BoundingBox(minX, minZ, minX + 15, minZ + 15));
                built = true;
            }
        }
        return built;
    }
}
