/*
 * Copies the parent's biome ids, but each swamp cell has a one-in-six chance of becoming river.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

public class FuzzyZoomLayer extends Layer {

    public FuzzyZoomLayer(long sd, Layer p) {
        super(sd);
        parent = p;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {
        // A one-cell margin is requested though only the centre is read, so map rows have stride a
        // + 2.
        int[] map = parent.generate(x - 1, y - 1, a + 2, b + 2);

        int[] ll = IntArrays.getArray(a * b);

        int ua = a + 2;
        for(int py = 0; py < b; py++) {
            for(int px = 0; px < a; px++) {
                // initPos gets the cell's world coordinates before the draw below.
                initPos(px + x, py + y);

                final int g = map[(px + 1) + ((py + 1) * ua)];

                if(g == Biome.swamp.id && nextInt(6) == 0) {
                    ll[px + (py * a)] = Biome.river.id;
                }else{
                    ll[px + (py * a)] = g;
                }
            }
        }

        return ll;
    }
}
