/*
 * Checks Quaternion against known rotations. Each test builds one through setAxisAngle, rotate,
 * multiply or slerp. It then turns a unit vector through toMatrix() with apply() and compares the
 * result within EPS.
 */
package net.cyvevan.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuaternionTest {
    private static final float EPS = 1e-4F;

    /** Applies the rotation matrix (rows in entries 0-2, 4-6, 8-10) to a vector. */
    private static float[] apply(Quaternion q, float x, float y, float z) {
        // Entries 3, 7 and 11 onward are ignored, so only the 3x3 rotation part acts on the
        // vector.
        float[] m = q.toMatrix();
        return new float[] {
            m[0] * x + m[1] * y + m[2] * z,
            m[4] * x + m[5] * y + m[6] * z,
            m[8] * x + m[9] * y + m[10] * z };
    }

    @Test
    public void quarterTurnAboutZTurnsXIntoY() {
        Quaternion q = new Quaternion();
        assertTrue(q.isIdentity());
        q.setAxisAngle(90F, 0F, 0F, 1F);
        // Angles are in degrees: 90 about z gives w = cos(45°) ≈ 0.7071.
        assertEquals(0.7071F, q.w, EPS);
        assertArrayEquals(new float[] {0F, 1F, 0F}, apply(q, 1F, 0F, 0F), EPS);
        assertArrayEquals(new float[] {0F, 0F, 1F}, apply(q, 0F, 0F, 1F), EPS);
    }

    @Test
    public void multiplyFollowsQuaternionAlgebraAndOrder() {
        // The constructor takes w first and then x, y, z, so this is i and the argument below is
        // j.
        Quaternion i = new Quaternion(0F, 1F, 0F, 0F);
        // multiply works in place, replacing the receiver with the product receiver * argument.
        i.multiply(new Quaternion(0F, 0F, 1F, 0F));
        assertEquals("i*j = k", 1F, i.z, EPS);
        assertEquals(0F, i.w, EPS);
        Quaternion j = new Quaternion(0F, 0F, 1F, 0F);
        j.multiply(new Quaternion(0F, 1F, 0F, 0F));
        assertEquals("j*i = -k", -1F, j.z, EPS);
        Quaternion k = new Quaternion(0F, 0F, 0F, 1F);
        k.multiply(new Quaternion(0F, 0F, 0F, 1F));
        assertEquals("k*k = -1", -1F, k.w, EPS);

        // Two quarter turns about y make a half turn: x goes to -x.
        Quaternion q = new Quaternion();
        // rotate composes onto the current value, so the two 90-degree calls add up to 180.
        q.rotate(90F, 0F, 1F, 0F);
        q.rotate(90F, 0F, 1F, 0F);
        assertArrayEquals(new float[] {-1F, 0F, 0F}, apply(q, 1F, 0F, 0F), EPS);
        // this * turn: the turn about x acts first on the vector, then the turn about z.
        Quaternion zx = new Quaternion();
        zx.rotate(90F, 0F, 0F, 1F);
        zx.rotate(90F, 1F, 0F, 0F);
        assertArrayEquals(new float[] {0F, 0F, 1F}, apply(zx, 0F, 1F, 0F), EPS);
        assertFalse(zx.isIdentity());
    }

    @Test
    public void slerpBlendsAlongTheShorterArc() {
        Quaternion half = new Quaternion();
        // Going from identity halfway to a 90-degree turn about z gives a 45-degree turn, which
        // sends x to (cos 45°, sin 45°, 0).
        half.slerp(quarterTurnZ(), 0.5F);
        float[] expected = {0.7071F, 0.7071F, 0F};
        assertArrayEquals(expected, apply(half, 1F, 0F, 0F), EPS);

        // The same end rotation written with all signs flipped lies in the other hemisphere.
        Quaternion flipped = quarterTurnZ();
        // Negating w and z of (0.7071, 0, 0, 0.7071) gives the same rotation, but its dot product
        // with identity is negative; the blend must flip it to reach the same 45-degree result.
        flipped.w = -flipped.w;
        flipped.z = -flipped.z;
        Quaternion viaFlipped = new Quaternion();
        viaFlipped.slerp(flipped, 0.5F);
        assertArrayEquals(expected, apply(viaFlipped, 1F, 0F, 0F), EPS);

        // Nearly equal rotations take the linear branch and stay unit length.
        Quaternion near = new Quaternion();
        Quaternion tiny = new Quaternion();
        tiny.setAxisAngle(1F, 0F, 0F, 1F);
        // A 1-degree turn lies close enough to identity for the linear branch; at t = 1 the result
        // must equal the end quaternion.
        near.slerp(tiny, 1F);
        assertEquals(tiny.w, near.w, EPS);
        assertEquals(tiny.z, near.z, EPS);
    }

    @Test
    public void slerpToTheSameRotationWithFlippedSignsStaysThatRotation() {
        Quaternion q = quarterTurnZ();
        Quaternion flipped = quarterTurnZ();
        flipped.x = -flipped.x;
        flipped.y = -flipped.y;
        flipped.z = -flipped.z;
        flipped.w = -flipped.w;
        // q and -q have a dot product of -1; after the sign flip they coincide, so halfway is
        // still the quarter turn, whereas a plain average of the two would be the zero quaternion.
        q.slerp(flipped, 0.5F);
        assertArrayEquals(new float[] {0F, 1F, 0F}, apply(q, 1F, 0F, 0F), EPS);
    }

    private static Quaternion quarterTurnZ() {
        Quaternion q = new Quaternion();
        q.setAxisAngle(90F, 0F, 0F, 1F);
        return q;
    }
}
