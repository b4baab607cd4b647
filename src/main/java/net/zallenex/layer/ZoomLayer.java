/*
 * Doubles the parent map's resolution: each 2x2 group of parent cells yields a 2x2 output block
 * whose corners keep or randomly mix those values, and stack chains several such layers. The
 * enlarged grid is built in testMap2 and the requested rectangle is copied out of it.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;

public class ZoomLayer extends Layer {

    public ZoomLayer(long sd, Layer p) {
        super(sd);
        parent = p;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {
        int shift1 = 1;

        int ux = x >> shift1;
        int uy = y >> shift1;

        // Three extra parent cells cover an odd offset and the right and bottom neighbours; for
        // example, a = 10 asks for 8 columns.
        int ua = (a >> shift1) + 3;
        int ub = (b >> shift1) + 3;
        int[] map = parent.generate(ux, uy, ua, ub);

        int[] testMap2 = IntArrays.getArray(ua * 2 * (ub * 2));

        int ul = ua << 1;
        for(int py = 0; py < ub - 1; py++) {
            int index = (py << 1) * ul;

            int py_a = map[0 + ((py + 0) * ua)];
            int py_b = map[0 + ((py + 1) * ua)];

            for(int px = 0; px < ua - 1; px++) {
                // initPos gets the block's world position ((px + ux) << 1, since + binds before
                // <<); the three draws that follow use it in a fixed order, so reordering them
                // changes the output.
                initPos(px + ux << 1, py + uy << 1);
                int px_a = map[(px + 1) + ((py + 0) * ua)];
                int px_b = map[(px + 1) + ((py + 1) * ua)];

                // Top-left keeps py_a, bottom-left picks py_a or py_b, top-right picks py_a or
                // px_a, bottom-right goes to pickCorner; index advances two columns per block.
                testMap2[index] = py_a;
                testMap2[index++ + ul] = pickRandom(py_a, py_b);
                testMap2[index] = pickRandom(py_a, px_a);
                testMap2[index++ + ul] = pickCorner(py_a, px_a, py_b, px_b);

                py_a = px_a;
                py_b = px_b;
            }
        }
        int[] ll = IntArrays.getArray(a * b);

        for(int i = 0; i < b; i++) {
            // x & 1 and y & 1 skip the half-block before an odd origin; >> floors, so x = -3 gives
            // ux = -2 and copying starts at column 1.
            System.arraycopy(testMap2, (i + (y & 1)) * (ua << 1) + (x & 1), ll, i * a, a);
        }

        return ll;
    }

    /**
     * Returns a value shared by three inputs, then runs pairwise checks, and draws one of the four
     * at random only when no check matches; for example, (1, 1, 2, 3) returns 1 with no draw.
     */
    protected int pickCorner(int a, int b, int c, int d) {
        if(b == c && c == d)
            return b;
        else if(a == b && a == c)
            return a;
        else if(a == b && a == d)
            return a;
        else if(a == c && a == d)
            return a;
        else if(a == b && c != d)
            return a;
        else if(a == c && b != d)
            return a;
        else if(a == d && b != c)
            return a;
        else if(b == a && c != d)
            return b;
        else if(b == c && a != d)
            return b;
        else if(b == d && a != c)
            return b;
        else if(c == a && b != d)
            return c;
        else if(c == b && a != d)
            return c;
        else if(c == d && a != b)
            return c;
        else if(d == a && b != c)
            return c;
        else if(d == b && a != c)
            return c;
        else if(d == c && a != b)
            return c;

        int ind = nextInt(4);

        if(ind == 0)
            return a;
        else if(ind == 1)
            return b;
        else if(ind == 2)
            return c;
        else
            return d;
    }

    protected int pickRandom(int a, int b) {
        return nextInt(2) != 0 ? b : a;
    }

    /**
     * Wraps p in z zoom layers seeded sd, sd + 1, and so on; z = 3 scales by 8 with outermost seed
     * sd + 2, and z <= 0 returns p itself.
     */
    public static Layer stack(long sd, Layer p, int z) {
        Layer n = p;
        for(int i = 0; i < z; i++) {
            n = new ZoomLayer(sd + (long)i, n);
        }
        return n;
    }
}
