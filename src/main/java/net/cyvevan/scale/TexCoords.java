/*
 * Holds the four texture coordinates of a quad face. setRegion turns a pixel rectangle on a
 * texture of given size into normalized corners, optionally turning the corner order and mirroring
 * along u or v. Constructors and copy duplicate every UvPoint, so a new instance shares no point
 * with its source. The flip steps of setRegion, by contrast, swap point objects between slots.
 */
package net.cyvevan.scale;

public class TexCoords {
    public UvPoint uv0;
    public UvPoint uv1;
    public UvPoint uv2;
    public UvPoint uv3;
    /**
     * Only stored and carried along by constructors and copy; setRegion neither reads nor sets it.
     */
    public boolean flipped;

    public TexCoords() {
        this.uv0 = new UvPoint();
        this.uv1 = new UvPoint();
        this.uv2 = new UvPoint();
        this.uv3 = new UvPoint();
        this.flipped = false;
    }

    public TexCoords(TexCoords texCoords) {
        this(texCoords.uv0, texCoords.uv1, texCoords.uv2, texCoords.uv3, texCoords.flipped);
    }

    public TexCoords(UvPoint uv0, UvPoint uv1, UvPoint uv2, UvPoint uv3) {
        this(uv0, uv1, uv2, uv3, false);
    }

    public TexCoords(UvPoint uv0, UvPoint uv1, UvPoint uv2, UvPoint uv3, boolean flipped) {
        this.uv0 = uv0.copy();
        this.uv1 = uv1.copy();
        this.uv2 = uv2.copy();
        this.uv3 = uv3.copy();
        this.flipped = flipped;
    }

    /**
     * Pixel values are divided by textureWidth and textureHeight, so a zero texture size yields
     * infinite or NaN coordinates. The low three bits of rotation choose case 1, 2 or 4, and any
     * other value falls to the default layout. Bit 8 mirrors u and bit 16 mirrors v.
     */
    public void setRegion(float u, float v, float uWidth, float vHeight, float textureWidth, float textureHeight, int rotation) {
        if (rotation == 0) {
            float nu = u / textureWidth;
            float nv = v / textureHeight;
            float nuWidth = (u + uWidth) / textureWidth;
            float nvHeight = (v + vHeight) / textureHeight;

            // Example: u=16, v=0, 16x16 pixels on a 64x32 texture give uv0 (0.5,0.5), uv1 (0.5,0),
            // uv2 (0.25,0), uv3 (0.25,0.5).
            uv0.u = nuWidth;
            uv0.v = nvHeight;
            uv1.u = nuWidth;
            uv1.v = nv;
            uv2.u = nu;
            uv2.v = nv;
            uv3.u = nu;
            uv3.v = nvHeight;
        } else {
            // A nonzero rotation whose low bits are 0, e.g. 8 for a u mirror alone, takes the
            // default case here.
            int rot = rotation & 7;
            float shiftU = 0.0F;
            float shiftV = 0.0F;
            boolean flipU = (rotation & 8) != 0;
            boolean flipV = (rotation & 16) != 0;
            float minU;
            float minV;
            float maxU;
            float maxV;

            switch (rot) {
                case 1:
                    // Cases 1 and 4 swap extents: vHeight spans u and uWidth spans v, so a flip
                    // shifts by the swapped size too.
                    if (flipV) {
                        shiftU = vHeight;
                    }

                    if (flipU) {
                        shiftV = uWidth;
                    }

                    minU = u - vHeight + shiftU;
                    minV = v - shiftV;
                    maxU = u + shiftU;
                    maxV = v + uWidth - shiftV;
                    break;

                case 2:
                    if (flipU) {
                        shiftU = uWidth;
                    }

                    if (flipV) {
                        shiftV = vHeight;
                    }

                    // Unflipped, this rectangle runs from (u, v) toward smaller u and v; e.g.
                    // u=v=16 with 8x8 covers 8..16 on both axes.
                    minU = u - uWidth + shiftU;
                    minV = v - vHeight + shiftV;
                    maxU = u + shiftU;
                    maxV = v + shiftV;
                    break;

                case 4:
                    if (flipV) {
                        shiftU = vHeight;
                    }

                    if (flipU) {
                        shiftV = uWidth;
                    }

                    minU = u - shiftU;
                    minV = v - uWidth + shiftV;
                    maxU = u + vHeight - shiftU;
                    maxV = v + shiftV;
                    break;

                default:
                    // A flip shifts the rectangle back by its own size before the corners are
                    // swapped below; e.g. u=16, uWidth=8 with bit 8 covers 8..16 instead of
                    // 16..24.
                    if (flipU) {
                        shiftU = uWidth;
                    }

                    if (flipV) {
                        shiftV = vHeight;
                    }

                    minU = u - shiftU;
                    minV = v - shiftV;
                    maxU = u + uWidth - shiftU;
                    maxV = v + vHeight - shiftV;
            }

            // Calculate u/v
            float nuMin = minU / textureWidth;
            float nuMax = maxU / textureWidth;
            float nvMin = minV / textureHeight;
            float nvMax = maxV / textureHeight;

            // Rotate
            switch (rot) {
                // Each case lists the same four min/max corners in a different cyclic order; the
                // default order matches the rotation 0 branch.
                case 1:
                    uv0.u = nuMin;
                    uv0.v = nvMax;
                    uv1.u = nuMax;
                    uv1.v = nvMax;
                    uv2.u = nuMax;
                    uv2.v = nvMin;
                    uv3.u = nuMin;
                    uv3.v = nvMin;
                    break;

                case 2:
                    uv0.u = nuMin;
                    uv0.v = nvMin;
                    uv1.u = nuMin;
                    uv1.v = nvMax;
                    uv2.u = nuMax;
                    uv2.v = nvMax;
                    uv3.u = nuMax;
                    uv3.v = nvMin;
                    break;

                case 4:
                    uv0.u = nuMax;
                    uv0.v = nvMin;
                    uv1.u = nuMin;
                    uv1.v = nvMin;
                    uv2.u = nuMin;
                    uv2.v = nvMax;
                    uv3.u = nuMax;
                    uv3.v = nvMax;
                    break;

                default:
                    uv0.u = nuMax;
                    uv0.v = nvMax;
                    uv1.u = nuMax;
                    uv1.v = nvMin;
                    uv2.u = nuMin;
                    uv2.v = nvMin;
                    uv3.u = nuMin;
                    uv3.v = nvMax;
            }

            // Flip u
            if (flipU) {
                // Mirrors u by exchanging uv0 with uv3 and uv1 with uv2. Objects move, not values,
                // so a point held before the call may now sit in another slot.
                UvPoint tempUV = uv0;
                uv0 = uv3;
                uv3 = tempUV;
                tempUV = uv1;
                uv1 = uv2;
                uv2 = tempUV;
            }

            // Flip v
            if (flipV) {
                // Mirrors v by exchanging uv0 with uv1 and uv2 with uv3; with both bits set, the u
                // swap runs first.
                UvPoint tempUV = uv0;
                uv0 = uv1;
                uv1 = tempUV;
                tempUV = uv2;
                uv2 = uv3;
                uv3 = tempUV;
            }
        }
    }

    public TexCoords copy() {
        return new TexCoords(this.uv0, this.uv1, this.uv2, this.uv3, this.flipped);
    }

    @Override
    public String toString() {
        // The default object prints texcoord: 0.0/0.0|0.0/0.0|0.0/0.0|0.0/0.0.
        StringBuilder string = new StringBuilder();
        string.append(separators[0]);
        string.append(uv0.u).append(separators[1]).append(uv0.v).append(separators[2]);
        string.append(uv1.u).append(separators[3]).append(uv1.v).append(separators[4]);
        string.append(uv2.u).append(separators[5]).append(uv2.v).append(separators[6]);
        string.append(uv3.u).append(separators[7]).append(uv3.v);

        return string.toString();
    }

    /**
     * Filled by the static initializer below before any toString can run.
     */
    private static String separators[];

    private static void initStrings() {
        separators = new String[] { "texcoord: ", "/", "|", "/", "|", "/", "|", "/" };
    }

    static {
        initStrings();
    }

    public static class UvPoint {
        public float u;
        public float v;

        public UvPoint() {
            this.u = 0.0F;
            this.v = 0.0F;
        }

        public UvPoint(float u, float v) {
            this.u = u;
            this.v = v;
        }

        public UvPoint copy() {
            return new UvPoint(this.u, this.v);
        }

        @Override
        public String toString() {
            // Uses UvPoint's own one-entry separators, which hides the outer class's array; e.g.
            // prints 0.25/0.5.
            return u + separators[0] + v;
        }

        private static String separators[];

        private static void initStrings() {
            separators = new String[] { "/" };
        }

        static {
            initStrings();
        }
    }
}
