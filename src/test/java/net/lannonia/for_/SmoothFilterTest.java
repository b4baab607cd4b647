package net.lannonia.for_;

import static org.junit.Assert.*;

import org.junit.Test;

/** The smooth camera eases into a mouse movement and in the end turns by all of it. */
public class SmoothFilterTest {
    @Test
    public void easesInAndCatchesUpWithTheWholeMovement() {
        SmoothFilter filter = new SmoothFilter();
        assertEquals(2.5F, filter.smooth(10.0F, 0.5F), 1.0E-6F);
        float turned = 2.5F;
        float last = 2.5F;
        for (int i = 0; i < 60; ++i) {
            float step = filter.smooth(0.0F, 0.5F);
            assertTrue(step >= 0.0F);
            turned += step;
            last = step;
        }
        assertEquals(10.0F, turned, 1.0E-3F);
        assertEquals(0.0F, last, 1.0E-3F);

        // a movement the other way is followed just the same
        turned = 0.0F;
        turned += filter.smooth(-4.0F, 0.5F);
        for (int i = 0; i < 60; ++i) {
            turned += filter.smooth(0.0F, 0.5F);
        }
        assertEquals(-4.0F, turned, 1.0E-3F);
    }
}
