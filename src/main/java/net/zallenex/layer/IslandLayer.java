/*
 * Rewrites a parent land and ocean map cell by cell, reading only the centre of a window that has
 * a one-cell margin, so map rows have stride a + 2.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

/* Keeps 0 cells at 0; any other cell turns into 1, or one time
 * in five into the ice plains id.
 */
public class IslandLayer extends Layer {

    public IslandLayer(long n, Layer l) {
        super(n);
        parent = l;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {

        final int ua = a + 2;
        int[] map = parent.generate(x - 1, y - 1, ua, b + 2);
        int[] ll = IntArrays.getArray(a * b);

        for(int py = 0; py < b; py++) {
            for(int px = 0; px < a; px++) {

                final int centerNum = map[(px + 1) + ((py + 1) * ua)];
                // initPos runs for zero cells too, but nextInt is drawn only for non-zero ones.
                initPos(px + x, py + y);

                if(centerNum == 0) {
                    ll[px + (py * a)] = 0;
                }else{
                    int res = 0;
                    // nextInt(5) == 0 gives ice plains about once in five draws; any other
                    // non-zero input, such as 7, becomes 1.
                    if(nextInt(5) == 0) {
                        res = Biome.icePlains.id;
                    }else{
                        res = 1;
                    }
                    ll[px + (py * a)] = res;
                }
            }
        }

        return ll;
    }
}
