package net.cyvevan.scale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TexCoordsTest {
    private static final float EPS = 1e-6F;

    private static void assertUv(float u, float v, TexCoords.UvPoint point) {
        assertEquals(u, point.u, EPS);
        assertEquals(v, point.v, EPS);
    }

    @Test
    public void regionInTexelsMapsToTextureSpace() {
        TexCoords tc = new TexCoords();
        // u 16, width 8 on a 64-wide texture spans U 0.25..0.375; v 0, height 16 of 32 spans 0..0.5.
        tc.setRegion(16F, 0F, 8F, 16F, 64F, 32F, 0);
        assertUv(0.375F, 0.5F, tc.uv0);
        assertUv(0.375F, 0F, tc.uv1);
        assertUv(0.25F, 0F, tc.uv2);
        assertUv(0.25F, 0.5F, tc.uv3);

        // Layout 2 extends the region back from (u, v).
        tc.setRegion(16F, 16F, 8F, 16F, 64F, 32F, 2);
        assertUv(0.125F, 0F, tc.uv0);
        assertUv(0.25F, 0.5F, tc.uv2);

        // Bit 8 flips U: the region now ends at u and the corners swap left for right.
        tc.setRegion(16F, 0F, 8F, 16F, 64F, 32F, 8);
        assertUv(0.125F, 0.5F, tc.uv0);
        assertUv(0.25F, 0.5F, tc.uv3);
    }

    @Test
    public void copyOwnsItsPoints() {
        TexCoords tc = new TexCoords();
        tc.setRegion(16F, 0F, 8F, 16F, 64F, 32F, 0);
        TexCoords copy = new TexCoords(tc);
        TexCoords copy2 = tc.copy();
        tc.uv0.u = 0.9F;
        assertUv(0.375F, 0.5F, copy.uv0);
        assertUv(0.375F, 0.5F, copy2.uv0);
    }
}
