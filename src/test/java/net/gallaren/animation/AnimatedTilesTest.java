/*
 * Runs each animated tile's tick() on a 16x16 RGBA byte buffer. It checks properties of the result
 * rather than exact frames: the scroll and period of rain, the bottom-heavy opaque pixels of fire,
 * and the colour and alpha ranges of water and sparkle. It also checks the circle the mask cuts
 * from the sparkle texture. Static settings and tile slots are prepared once for the whole class,
 * before any test runs.
 */
package net.gallaren.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import net.lannolor.feature.FlatWorld;
import net.lannonia.for_.Modifier;
import net.minecraft.B.xab;
import net.zaldetec.Tile;

/** The 16x16 animated tiles computed each tick without a texture pack (xab.return__2 off). */
public class AnimatedTilesTest {
    private static final int SIZE = 16;

    @BeforeClass
    public static void tiles() {
        xab.return__2 = false;
        xab.ÓÒ0000 = SIZE;
        // Tile slots are filled only when empty, so a tile another test class has already set up
        // is kept.
        if (Tile.rain == null) Tile.rain = FlatWorld.tile(241, Modifier.ROCK_DISABLED);
        if (Tile.fire == null) Tile.fire = FlatWorld.tile(242, Modifier.ROCK_DISABLED);
        if (Tile.water == null) Tile.water = FlatWorld.tile(243, Modifier.ROCK_DISABLED);
        if (Tile.sparkle == null) Tile.sparkle = FlatWorld.tile(244, Modifier.ROCK_DISABLED);
    }

    private static int alpha(DynamicTexture t, int x, int y) {
        // Pixels are 4 bytes each, stored row by row, with alpha in the fourth byte; & 0xFF turns
        // the signed byte into 0 to 255. For (1, 7) the index is (7 * 16 + 1) * 4 + 3 = 455.
        return t.pixels[(y * SIZE + x) * 4 + 3] & 0xFF;
    }

    @Test
    public void rainScrollsUpOneRowPerTickAndWrapsAround() {
        RainFx rain = new RainFx();
        for (int i = 0; i < SIZE * SIZE; i++) {
            int a = alpha(rain, i % SIZE, i / SIZE);
            assertTrue(a == 64 || a == 128);
        }
        byte[] start = rain.pixels.clone();
        rain.tick();
        for (int x = 0; x < SIZE; x++) {
            // (SIZE + x) * 4 + 3 is the alpha of row 1 at column x in the starting frame.
            assertEquals(start[(SIZE + x) * 4 + 3], rain.pixels[x * 4 + 3]);
            assertEquals(start[x * 4 + 3], rain.pixels[((SIZE - 1) * SIZE + x) * 4 + 3]);
        }
        // Fifteen more ticks make 16 in all, one full pass over the 16 rows, so the buffer returns
        // to where it started.
        for (int i = 1; i < SIZE; i++) {
            rain.tick();
        }
        assertArrayEquals(start, rain.pixels);
    }

    @Test
    public void fireIsOpaqueAtItsBaseAndFadesOutAtTheTop() {
        FireTexture fire = new FireTexture(0);
        for (int i = 0; i < 100; i++) {
            fire.tick();
        }
        // heat seeded below the tile rises and cools: more of the bottom row shows than the top
        int top = 0, bottom = 0;
        for (int x = 0; x < SIZE; x++) {
            // Integer division by 255 counts only fully opaque pixels: 255 / 255 = 1, and anything
            // less gives 0.
            top += alpha(fire, x, 0) / 255;
            bottom += alpha(fire, x, SIZE - 1) / 255;
        }
        assertTrue(top + " < " + bottom, top < bottom);
        // every drawn pixel is either fully shown or fully hidden, and at least dull red
        for (int i = 0; i < SIZE * SIZE; i++) {
            // The byte -1 is 255, fully opaque.
            assertTrue(fire.pixels[i * 4 + 3] == 0 || fire.pixels[i * 4 + 3] == -1);
            assertTrue((fire.pixels[i * 4] & 0xFF) >= 100);
        }
    }

    @Test
    public void waterStaysBlueAndTranslucentWithinItsRange() {
        WaterTexture water = new WaterTexture();
        water.tick();
        // still water of level 0: 32, 50, 255 at alpha 146
        assertArrayEquals(new byte[] {32, 50, -1, (byte) 146}, Arrays.copyOf(water.pixels, 4));
        // Over 100 more ticks, every pixel keeps red between 32 and 64, blue at 255 (byte -1) and
        // alpha between 146 and 196.
        for (int t = 0; t < 100; t++) {
            water.tick();
            for (int i = 0; i < SIZE * SIZE; i++) {
                assertTrue((water.pixels[i * 4] & 0xFF) >= 32 && (water.pixels[i * 4] & 0xFF) <= 64);
                assertEquals(-1, water.pixels[i * 4 + 2]);
                int a = water.pixels[i * 4 + 3] & 0xFF;
                assertTrue(a >= 146 && a <= 196);
            }
        }
    }

    @Test
    public void sparklePulsesBetweenItsBoundsAndTheMaskCutsACircle() {
        SparkleTexture sparkle = new SparkleTexture();
        CircleMaskTexture mask = new CircleMaskTexture(sparkle);
        for (int t = 0; t < 200; t++) {
            sparkle.tick();
            for (int i = 0; i < SIZE * SIZE; i++) {
                int a = sparkle.pixels[i * 4 + 3] & 0xFF;
                assertTrue("alpha " + a, a >= 30 && a <= 114);
            }
        }
        // The mask is ticked once, after the sparkle loop, and compared with the sparkle's pixels
        // as they stand at that point.
        mask.tick();
        // centre (7, 7), radius 7: a pixel 6 away is copied, one 7 away and the corners are clear
        assertEquals(100, mask.pixels[(7 * SIZE + 1) * 4]);
        assertEquals(alpha(sparkle, 1, 7), alpha(mask, 1, 7));
        assertEquals(0, alpha(mask, 0, 7));
        assertEquals(0, alpha(mask, 14, 14));
        assertEquals(0, alpha(mask, 15, 0));
    }
}
