/*
 * Checks the rounding helpers just below, at and above integers, the table sine and cosine against
 * Math over a sweep of angles, and the inclusive random range. The tests share no state.
 */
package net.lannonia.for_;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/** Block and chunk coordinates are derived from positions with these roundings. */
public class MathHelperTest {
    @Test
    public void floorsRoundTowardNegativeInfinity() {
        assertEquals(-2, MathHelper.floor(-1.5D));
        // -1.0E-9 lies a hair below zero, so a cast that truncates toward zero would give 0, but
        // floor must give -1.
        assertEquals(-1, MathHelper.floor(-1.0E-9D));
        assertEquals(-3, MathHelper.floor(-3.0D));
        assertEquals(3, MathHelper.floor(3.99D));
        assertEquals(-2, MathHelper.floorFloat(-1.5F));
        // The result lies far outside int range, so the long variant is needed to floor it to
        // -5000000001.
        assertEquals(-5000000001L, MathHelper.floorLong(-5000000000.5D));
        assertEquals(-4, MathHelper.floorDiv(-7, 2));
        assertEquals(-1, MathHelper.floorDiv(-16, 16));
        // -16 / 16 is exact and stays -1, while -17 / 16 falls to -2 rather than the -1 that
        // Java's division gives.
        assertEquals(-2, MathHelper.floorDiv(-17, 16));
        assertEquals(3, MathHelper.floorDiv(7, 2));
    }

    @Test
    public void tableSineAndCosineFollowTheCircle() {
        // Steps of 0.37 from -7 cover over two full turns of both signs, so wrapping at both ends
        // of the table is exercised.
        for (float a = -7.0F; a < 7.0F; a += 0.37F) {
            assertEquals(Math.sin(a), MathHelper.sin(a), 1.0E-3D);
            assertEquals(Math.cos(a), MathHelper.cos(a), 1.0E-3D);
        }
    }

    @Test
    public void randomRangeIncludesBothBounds() {
        Random random = new Random(42L);
        boolean sawMin = false;
        boolean sawMax = false;
        for (int i = 0; i < 200; ++i) {
            int value = MathHelper.randomRange(random, 3, 5);
            assertTrue(value >= 3 && value <= 5);
            sawMin |= value == 3;
            sawMax |= value == 5;
        }
        assertTrue(sawMin && sawMax);
        // With the minimum above the maximum, the call returns the minimum, 9.
        assertEquals(9, MathHelper.randomRange(random, 9, 2));
    }
}
