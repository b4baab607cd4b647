package net.A.nullcache;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import net.brironor.core.LightType;
import net.lannolor.feature.Dimension;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import org.junit.Test;

/** The world's chunk store puts chunks in the chunk cache under the game directory and reads them back. */
public class ChunkDiskCacheTest {
    private static World world() {
        final World[] made = new World[1];
        made[0] = new World(new Dimension() {
            public void initBiome() { }
            public ChunkProvider createChunkGenerator() {
                return new ChunkProvider() {
                    public boolean chunkExists(int x, int z) { return true; }
                    public Chunk provideChunk(int x, int z) { return new Chunk(made[0], new byte[32768], x, z); }
                    public Chunk getChunk(int x, int z) { return provideChunk(x, z); }
                    public void populate(ChunkProvider provider, int x, int z) { }
                    public boolean tick() { return false; }
                    public boolean canSave() { return false; }
                };
            }
        }, 1L);
        return made[0];
    }

    @Test
    public void changedBlocksComeBackFromDiskWhenThePlayerReturnsOrJoinsAgain() throws Exception {
        Minecraft[] saved = ChunkTest.startGame();
        File gameDir = Files.createTempDirectory("game").toFile();
        xab.StringObject.ÓO0000 = gameDir;
        try {
            World world = world();
            assertTrue(world.setBlockAndMetadata(-16, 64, 5, ChunkTest.SOLID, 7));
            Chunk west = world.getChunk(-1, 0);
            // going far east puts chunk 31 in the slot of chunk -1, which leaves memory for disk
            world.chunkProvider.setCenter(16, 0);
            world.getChunk(31, 0);
            world.chunkProvider.setCenter(0, 0);
            assertNotSame(west, world.getChunk(-1, 0));
            assertEquals(ChunkTest.SOLID, world.getBlockId(-16, 64, 5));
            assertTrue(world.setBlock(3, 70, -40, ChunkTest.SOLID));

            // leaving the world saves it; a world joined afterwards reads the same blocks
            world.chunkProvider.saveChunks(true, null);
            assertTrue(new File(gameDir, "cache/ch/region/r.-1.0.mcr").isFile());
            World again = world();
            assertEquals(ChunkTest.SOLID, again.getBlockId(-16, 64, 5));
            assertEquals(7, again.getBlockMetadata(-16, 64, 5));
            assertEquals(ChunkTest.SOLID, again.getBlockId(3, 70, -40));
            assertEquals(0, again.getBlockId(3, 71, -40));
            // the column under a stored block is shaded again
            assertEquals(71, again.getChunk(0, -3).getHeightValue(3, 8));
            assertTrue(again.getChunk(0, -3).getLightFor(LightType.SKY, 3, 60, 8) < 15);
        } finally {
            RegionFileCache.clearCache();
            ChunkTest.endGame(saved);
        }
    }
}
