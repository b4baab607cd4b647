package net.A.nullcache;

import static org.junit.Assert.*;

import net.brironor.core.LightType;
import net.lannolor.feature.Dimension;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;
import net.zaldetec.Tile;
import org.junit.Test;

/** The world keeps its blocks, metadata, heights and sky light in chunks served by the chunk cache. */
public class ChunkTest {
    static final int SOLID = 231;
    static final int CLEAR = 232;

    static {
        if (Tile.tileTable[SOLID] == null) {
            new Tile(SOLID, Modifier.DIRT_PLAIN) { public boolean isOpaque() { return true; } };
        }
        if (Tile.tileTable[CLEAR] == null) {
            new Tile(CLEAR, Modifier.DIRT_PLAIN) { public boolean isOpaque() { return false; } };
        }
    }

    /** A world whose cache finds nothing stored and generates empty, sky-lit chunks. */
    static World newWorld() {
        return newWorld(new ChunkCacheTest.MemoryStore());
    }

    static World newWorld(ChunkHolder store) {
        final World[] made = new World[1];
        final ChunkProvider generator = new ChunkProvider() {
            public boolean chunkExists(int x, int z) { return true; }
            public Chunk provideChunk(int x, int z) {
                Chunk chunk = new Chunk(made[0], new byte[32768], x, z);
                chunk.generateSkylightMap();
                return chunk;
            }
            public Chunk getChunk(int x, int z) { return provideChunk(x, z); }
            public void populate(ChunkProvider provider, int x, int z) { }
            public boolean tick() { return false; }
            public boolean canSave() { return false; }
        };
        World world = new World(new Dimension() {
            public void initBiome() { }
            public ChunkProvider createChunkGenerator() { return generator; }
        }, 1L);
        made[0] = world;
        world.chunkProvider = new ChunkCache(world, store, generator);
        return world;
    }

    /** A running game with default settings, as chunks find it; endGame puts the old one back. */
    static Minecraft[] startGame() {
        Minecraft[] saved = {xab.StringObject, GameSettings.instance, ClientMain.gameInstance};
        Minecraft game = new Minecraft(null, null, null, 1, 1, false);
        game.privateObject = new GameSettings(game, new java.io.File(System.getProperty("java.io.tmpdir")));
        return saved;
    }

    static void endGame(Minecraft[] saved) {
        xab.StringObject = saved[0];
        GameSettings.instance = saved[1];
        ClientMain.gameInstance = saved[2];
    }

    @Test
    public void storesBlocksAndMetadataAtWorldCoordinates() {
        World world = newWorld();
        assertTrue(world.setBlockAndMetadata(-1, 70, 33, SOLID, 5));
        assertEquals(SOLID, world.getBlockId(-1, 70, 33));
        assertEquals(5, world.getBlockMetadata(-1, 70, 33));
        // the same block in the chunk's other cells and in the neighbouring chunk stays air
        assertEquals(0, world.getBlockId(-1, 71, 33));
        assertEquals(0, world.getBlockId(0, 70, 33));
        assertEquals(0, world.getBlockId(-1, 70, 32));
        Chunk chunk = world.getChunkFromBlockCoords(-1, 33);
        assertEquals(-1, chunk.xPosition);
        assertEquals(2, chunk.zPosition);
        assertEquals(SOLID, chunk.getBlockId(15, 70, 1));
        // setting what is already there changes nothing
        assertFalse(world.setBlockAndMetadata(-1, 70, 33, SOLID, 5));
        assertTrue(world.setBlockAndMetadata(-1, 70, 33, SOLID, 6));
        // outside the height range nothing is stored
        assertFalse(world.setBlock(0, 128, 0, SOLID));
        assertFalse(world.setBlock(0, -1, 0, SOLID));
        assertEquals(0, world.getBlockId(0, 128, 0));
    }

    @Test
    public void roofShadesTheColumnBelowUntilRemoved() {
        World world = newWorld();
        Chunk chunk = world.getChunk(1, 1);
        assertEquals(1, chunk.getHeightValue(3, 4));
        assertEquals(15, chunk.getLightFor(LightType.SKY, 3, 40, 4));

        assertTrue(world.setBlock(19, 70, 20, SOLID));
        assertEquals(71, chunk.getHeightValue(3, 4));
        assertEquals(1, chunk.getHeightValue(4, 3));
        assertEquals(0, chunk.getLightFor(LightType.SKY, 3, 40, 4));
        assertEquals(15, chunk.getLightFor(LightType.SKY, 3, 75, 4));
        assertFalse(world.canBlockSeeSky(19, 40, 20));

        // a clear block above the roof leaves the height where it is
        assertTrue(world.setBlock(19, 90, 20, CLEAR));
        assertEquals(71, chunk.getHeightValue(3, 4));

        assertTrue(world.setBlock(19, 70, 20, 0));
        assertEquals(1, chunk.getHeightValue(3, 4));
        assertEquals(15, chunk.getLightFor(LightType.SKY, 3, 40, 4));
    }

    /** Full-chunk data as the server sends it: ids over a solid floor and one solid block at (3, 64, 4). */
    private static byte[] serverChunk(int skyLight) {
        byte[] data = new byte[81920];
        for (int column = 0; column < 256; ++column) {
            data[column << 7] = (byte) SOLID;
        }
        data[3 << 11 | 4 << 7 | 64] = (byte) SOLID;
        data[32768] = 0x21; // metadata 1 at (0, 0, 0) and 2 at (0, 1, 0)
        java.util.Arrays.fill(data, 65536, 81920, (byte) (skyLight * 17));
        return data;
    }

    @Test
    public void fillsChunkFromServerData() {
        World world = newWorld();
        Minecraft[] saved = startGame();
        Chunk copied;
        Chunk lit;
        try {
            copied = world.getChunk(0, 0);
            assertEquals(81920, copied.fillFromBytes(serverChunk(9), 0, 0, 0, 16, 128, 16, 0));
            // with the option to light chunks here, sky light is worked out from the blocks
            xab.StringObject.privateObject.Stringclass = true;
            lit = world.getChunk(1, 0);
            assertEquals(65536, lit.fillFromBytes(serverChunk(9), 0, 0, 0, 16, 128, 16, 0));
        } finally {
            endGame(saved);
        }
        assertEquals(SOLID, copied.getBlockId(3, 64, 4));
        assertEquals(SOLID, copied.getBlockId(15, 0, 15));
        assertEquals(0, copied.getBlockId(3, 65, 4));
        assertEquals(2, copied.getBlockMetadata(0, 1, 0));
        assertEquals(65, copied.getHeightValue(3, 4));
        assertEquals(9, copied.getLightFor(LightType.SKY, 5, 100, 5));

        assertEquals(15, lit.getLightFor(LightType.SKY, 5, 127, 6));
        assertEquals(15, lit.getLightFor(LightType.SKY, 5, 1, 6));
        assertEquals(15, lit.getLightFor(LightType.SKY, 3, 65, 4));
        assertEquals(0, lit.getLightFor(LightType.SKY, 3, 63, 4));
    }
}
