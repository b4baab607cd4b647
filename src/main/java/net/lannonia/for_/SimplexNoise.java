/*
 * Generates 2D simplex noise and adds it, scaled, into a flat output array over a grid of sample
 * points. The constructor draws random offsets and shuffles a 256-entry permutation, mirrored to
 * 512 entries so nested lookups need no wrapping. For each point, addNoise finds its triangle on
 * the skewed grid, sums up to three corner contributions, and accumulates the result.
 */
package net.lannonia.for_;

import java.util.Random;

public class SimplexNoise {
    /**
     * Twelve cube edge gradients; dot reads only their x and y components.
     */
    private static int[][] grad3 = new int[][]{
            {1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0},
            {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}
    };

    private int[] perm= new int[512];
    public double xOffset;
    public double yOffset;
    public double zOffset;

    /**
     * F2 skews input space onto the triangular grid; G2 unskews grid corners back.
     */
    private static final double F2 = 0.5 * (Math.sqrt(3.0) - 1.0);
    private static final double G2 = (3.0 - Math.sqrt(3.0)) / 6.0;

    public SimplexNoise() {
        this(new Random());
    }

    public SimplexNoise(Random random) {
        xOffset = random.nextDouble() * 256;
        yOffset = random.nextDouble() * 256;
        zOffset = random.nextDouble() * 256;

        for (int i = 0; i < 256; i++) {
            perm[i] = i;
        }

        // Fisher–Yates shuffle: perm[i] is final once swapped, so it is copied to perm[i + 256] in
        // the same step.
        for (int i = 0; i < 256; i++) {
            int remaining = 256 - i;
            int j = random.nextInt(remaining) + i;

            int temp = perm[i];
            perm[i] = perm[j];
            perm[j] = temp;

            perm[i + 256] = perm[i];
        }
    }

    private static int fastFloor(double x) {
        // Truncates and subtracts one for values at or below zero, so -1.5 gives -2.
        return (x <= 0.0D) ? (int)x - 1 : (int)x;
    }

    private static double dot(int[] g, double x, double y) {
        return g[0] * x + g[1] * y;
    }

    public void addNoise(double[] out, double xStart, double yStart, int sizeX, int sizeY, double xScale, double yScale, double alpha) {
        // Output is filled x-major, with point (x, y) at out[x * sizeY + y]; values are added
        // rather than assigned, so several calls can sum into one array.
        int index = 0;
        for (int x = 0; x < sizeX; x++) {
            double xs = (xStart + x) * xScale + xOffset;
            for (int y = 0; y < sizeY; y++) {
                double ys = (yStart + y) * yScale + yOffset;
                double s = (xs + ys) * F2;
                int ii = fastFloor(xs + s);
                int jj = fastFloor(ys + s);
                double t = (ii + jj) * G2;
                double originX = ii - t;
                double originY = jj - t;
                double x0 = xs - originX;
                double y0 = ys - originY;
                int i1, j1;
                // Chooses which triangle of the unit cell holds the point, and with it the middle
                // corner.
                if (x0 > y0) {
                    i1 = 1;
                    j1 = 0;
                } else {
                    i1 = 0;
                    j1 = 1;
                }
                double x1 = x0 - i1 + G2;
                double y1 = y0 - j1 + G2;
                double x2 = x0 - 1.0 + 2.0 * G2;
                double y2 = y0 - 1.0 + 2.0 * G2;
                int iiMasked = ii & 255;
                int jjMasked = jj & 255;
                // Nested indices stay inside the 512-entry table: at most 255 + 1 + 255.
                int gi0 = perm[iiMasked + perm[jjMasked]] % 12;
                int gi1 = perm[iiMasked + i1 + perm[jjMasked + j1]] % 12;
                int gi2 = perm[iiMasked + 1 + perm[jjMasked + 1]] % 12;

                // Each corner contributes (0.5 - r²)⁴ times its gradient dot, and nothing beyond
                // radius √0.5.
                double t0 = 0.5 - x0 * x0 - y0 * y0;
                double n0;
                if (t0 < 0.0) {
                    n0 = 0.0;
                } else {
                    double t0sq = t0 * t0;
                    n0 = t0sq * t0sq * dot(grad3[gi0], x0, y0);
                }

                double t1 = 0.5 - x1 * x1 - y1 * y1;
                double n1;
                if (t1 < 0.0) {
                    n1 = 0.0;
                } else {
                    double t1sq = t1 * t1;
                    n1 = t1sq * t1sq * dot(grad3[gi1], x1, y1);
                }

                double t2 = 0.5 - x2 * x2 - y2 * y2;
                double n2;
                if (t2 < 0.0) {
                    n2 = 0.0;
                } else {
                    double t2sq = t2 * t2;
                    n2 = t2sq * t2sq * dot(grad3[gi2], x2, y2);
                }

                // The factor 70 brings the sum to roughly [-1, 1] before alpha scales it.
                out[index++] += 70.0 * (n0 + n1 + n2) * alpha;
            }
        }
    }
}
