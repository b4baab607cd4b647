/*
 * Scales the parent map up by four in each direction, giving every output pixel the value of
 * whichever of four jittered parent-cell points lies nearest. The parent window is taken in
 * four-pixel units with a margin, the full enlarged grid is filled into ind, and the requested
 * rectangle is then copied out of it.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;

public class VoronoiZoomLayer extends Layer {

    public VoronoiZoomLayer(long sd, Layer gl) {
        super(sd);
        parent = gl;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {
        // Shifting the origin by two centres each parent cell on its 4x4 block; the final copy
        // uses these shifted x and y.
        x -= 2;
        y -= 2;
        int shift = 2;
        int res = 1 << shift;
        int ux = x >> shift;
        int uy = y >> shift;
        // Three extra parent cells cover the partial block at each end and the right and bottom
        // neighbours; for example, a = 16 asks for 7 columns.
        int ua = (a >> shift) + 3;
        int ub = (b >> shift) + 3;
        int[] map = parent.generate(ux, uy, ua, ub);
        int ul = ua << shift;

        int[] ind = IntArrays.getArray(ul * (ub << shift));

        for(int py = 0; py < ub - 1; py++) {
            int py_a = map[0 + ((py + 0) * ua)];
            int py_b = map[0 + ((py + 1) * ua)];

            for(int px = 0; px < ua - 1; px++) {
                // Jitter spans 0.9 of a block, so each offset lies between about -1.8 and 1.8
                // pixels around its corner.
                double off = res * 0.9;

                // Since + binds tighter than <<, this is (px + ux) << 2, the corner's world pixel
                // position; each of the four corners is set up this way before its two draws.
                initPos(px + ux << shift, py + uy << shift);
                double udy = nextInt(1024) / 1024.0;
                double tdy = nextInt(1024) / 1024.0;
                double pdx = ((udy - 0.5) * off);
                double pdy = ((tdy - 0.5) * off);

                initPos((px + 1) + ux << shift, py + uy << shift);
                double udx = nextInt(1024) / 1024.0;
                double tdx = nextInt(1024) / 1024.0;
                double pdx1 = ((udx - 0.5) * off) + res;
                double pdy1 = ((tdx - 0.5) * off);

                initPos(px + ux << shift, (py + 1) + uy << shift);
                udy = nextInt(1024) / 1024.0;
                tdy = nextInt(1024) / 1024.0;
                double pdx2 = ((udy - 0.5) * off);
                double pdy2 = ((tdy - 0.5) * off) + res;

                initPos((px + 1) + ux << shift, (py + 1) + uy << shift);
                udx = nextInt(1024) / 1024.0;
                tdx = nextInt(1024) / 1024.0;
                double pdx3 = ((udx - 0.5) * off) + res;
                double pdy3 = ((tdx - 0.5) * off) + res;

                int px_a = map[(px + 1) + ((py + 0) * ua)];
                int px_b = map[(px + 1) + ((py + 1) * ua)];

                for(int i = 0; i < res; i++) {
                    int index = ((py << shift) + i) * ul + (px << shift);
                    for(int o = 0; o < res; o++) {


                        double w1 = (i - pdy) * (i - pdy) + (o - pdx) * (o - pdx);
                        double w2 = (i - pdy1) * (i - pdy1) + (o - pdx1) * (o - pdx1);
                        double w3 = (i - pdy2) * (i - pdy2) + (o - pdx2) * (o - pdx2);
                        double w4 = (i - pdy3) * (i - pdy3) + (o - pdx3) * (o - pdx3);

                        // Strict comparisons send any tie to the last branch, the bottom-right
                        // value px_b.
                        if(w1 < w2 && w1 < w3 && w1 < w4) {
                            ind[index++] = py_a;
                        }else if(w2 < w1 && w2 < w3 && w2 < w4) {
                            ind[index++] = px_a;
                        }else if(w3 < w1 && w3 < w2 && w3 < w4) {
                            ind[index++] = py_b;
                        }else{
                            ind[index++] = px_b;
                        }
                    }
                }
                // The right column becomes the next block's left column, so only one new column is
                // read per step.
                py_a = px_a;
                py_b = px_b;
            }
        }

        int[] ll = IntArrays.getArray(a * b);
        for(int i = 0; i < b; i++) {
            // Rows and columns skip y & 3 and x & 3 of the shifted origin; for example, x = 5
            // becomes 3, ux = 0, and copying starts at column 3.
            System.arraycopy(ind, (i + (y & (res - 1))) * ul + (x & (res - 1)), ll, i * a, a);
        }
        return ll;
    }
}
