/*
 * Holds a rotation as four float components, identity by default. Callers can set it from a degree
 * angle about an axis, compose further turns onto it, blend it toward another rotation and turn it
 * into a 4x4 matrix. Every mutator changes this instance in place, so callers needing the old
 * value copy first.
 */
package net.cyvevan.scale;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion() {
        this.w = 1F;
        this.x = 0F;
        this.y = 0F;
        this.z = 0F;
    }

    public Quaternion(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Compares exactly, so a value that is the identity only up to rounding reports false.
     */
    public boolean isIdentity() {
        return this.w == 1F && this.x == 0F && this.y == 0F && this.z == 0F;
    }

    public void setAxisAngle(float angle, float axisX, float axisY, float axisZ) {
        // Half the angle, converted from degrees to radians
        double halfAngle = angle * 3.141592653589793D / 360D;

        // Example: 90 degrees about (0,0,1) gives w≈0.7071, x=y=0, z≈0.7071.
        w = (float) Math.cos(halfAngle);
        double d = Math.sin(halfAngle);
        x = (float) (d * axisX);
        y = (float) (d * axisY);
        z = (float) (d * axisZ);
        // Rescales all four components to length 1. The axis must already be unit length: a longer
        // axis would change the angle, not just the scale.
        normalize();
    }

    /**
     * Turns this further by the angle in degrees about the axis: this becomes this * rotation.
     */
    public void rotate(float angle, float axisX, float axisY, float axisZ) {
        Quaternion turn = new Quaternion();
        turn.setAxisAngle(angle, axisX, axisY, axisZ);
        this.multiply(turn);
    }

    public Quaternion copy() {
        return new Quaternion(this.w, this.x, this.y, this.z);
    }

    /**
     * Sets this to this times quaternion, with this on the left, from eight partial products;
     * a.multiply(b) generally differs from b.multiply(a). All products are read before any field
     * is written, so passing this itself uses only its old values.
     */
    public void multiply(Quaternion quaternion) {
        float p0 = (w + x) * (quaternion.w + quaternion.x);
        float p1 = (z - y) * (quaternion.y - quaternion.z);
        float p2 = (x - w) * (quaternion.y + quaternion.z);
        float p3 = (y + z) * (quaternion.x - quaternion.w);
        float p4 = (x + z) * (quaternion.x + quaternion.y);
        float p5 = (x - z) * (quaternion.x - quaternion.y);
        float p6 = (w + y) * (quaternion.w - quaternion.z);
        float p7 = (w - y) * (quaternion.w + quaternion.z);

        // The product is not renormalized, so rounding drift from repeated multiplies stays until
        // normalize is called.
        w = p1 + 0.5F * (-p4 - p5 + p6 + p7);
        x = p0 - 0.5F * (p4 + p5 + p6 + p7);
        y = -p2 + 0.5F * (p4 - p5 + p6 - p7);
        z = -p3 + 0.5F * (p4 - p5 - p6 + p7);
    }

    public void normalize() {
        // A zero quaternion has length 0, so every component becomes NaN.
        float length = (float) Math.pow(x * x + y * y + z * z + w * w, 0.5D);

        x /= length;
        y /= length;
        z /= length;
        w /= length;
    }

    /**
     * Moves this the fraction t toward quaternion, which is left unchanged. A negative dot negates
     * this's weight to take the shorter arc, since q and -q are the same rotation.
     */
    public void slerp(Quaternion quaternion, float t) {
        float scaleA, scaleB;
        float dot = x * quaternion.x + y * quaternion.y + z * quaternion.z + w * quaternion.w;

        // Within 0.01 of dot 1 or -1 the rotations almost coincide and sin(t2) nears zero. A linear
        // blend is used there instead.
        if (1F - Math.abs(dot) > 0.01F) {
            // E.g. dot 0 gives t2=π/2, so at t=0.5 both weights are sin(π/4)≈0.7071.
            float t2 = (float) Math.acos(Math.abs(dot));
            float t3 = (float) (1D / Math.sin(t2));

            scaleA = (float) (Math.sin(t2 * (1F - t)) * t3);
            scaleB = (float) (Math.sin(t2 * t) * t3);
            if (dot < 0F) {
                scaleA = -scaleA;
            }
        } else {
            // Example: dot -0.995 and t=0.25 give scaleA=-0.75 and scaleB=0.25.
            scaleA = dot < 0F ? t - 1F : 1F - t;
            scaleB = t;
        }

        // Blend components
        x = x * scaleA + quaternion.x * scaleB;
        y = y * scaleA + quaternion.y * scaleB;
        z = z * scaleA + quaternion.z * scaleB;
        w = w * scaleA + quaternion.w * scaleB;

        // Normalize
        normalize();
    }

    /**
     * Rotation in the upper-left 3x3, zero translation, m[15]=1. m[1] holds 2(xy-wz), the row 0,
     * column 1 entry of the usual rotation matrix in row-major order. Assumes unit length;
     * otherwise the 3x3 also scales.
     */
    float[] toMatrix() {
        float x2 = x * 2F;
        float y2 = y * 2F;
        float z2 = z * 2F;
        float xx = x * x2;
        float xy = x * y2;
        float xz = x * z2;
        float yy = y * y2;
        float yz = y * z2;
        float zz = z * z2;
        float wx = w * x2;
        float wy = w * y2;
        float wz = w * z2;
        float m[] = new float[16];

        m[0] = 1F - (yy + zz);
        m[1] = xy - wz;
        m[2] = xz + wy;
        m[3] = 0.0F;
        m[4] = xy + wz;
        m[5] = 1F - (xx + zz);
        m[6] = yz - wx;
        m[7] = 0.0F;
        m[8] = xz - wy;
        m[9] = yz + wx;
        m[10] = 1F - (xx + yy);
        m[11] = 0.0F;
        m[12] = 0.0F;
        m[13] = 0.0F;
        m[14] = 0.0F;
        m[15] = 1.0F;

        return m;
    }

    @Override
    public String toString() {
        // The identity prints as " 1.0/0.0/0.0/0.0", with a leading space.
        return separators[0] + w + separators[1] + x + separators[2] + y + separators[3] + z;
    }

    private static String separators[];

    private static void initStrings() {
        separators = new String[] { " ", "/", "/", "/" };
    }

    static {
        initStrings();
    }
}
