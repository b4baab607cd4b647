/*
 * Finds where ids change by comparing each parent cell with its four edge neighbours, giving a
 * border map in which -1 means "no border", which BlendLayer treats as no change.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

// Marks border cells with the river id; cells whose four neighbours all match get -1.
public class EdgeLayer extends Layer {

    public EdgeLayer(long sd, Layer p) {
        super(sd);
        parent = p;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {
        // The parent window grows by one cell on every side so edge cells have neighbours; map
        // rows then have stride a + 2.
        int[] map = parent.generate(x - 1, y - 1, a + 2, b + 2);
        int[] ll = IntArrays.getArray(a * b);

        final int ua = a + 2;
        for(int py = 0; py < b; py++) {
            for(int px = 0; px < a; px++) {

                final int up = map[(px + 0) + ((py + 1) * ua)];
                final int right = map[(px + 2) + ((py + 1) * ua)];
                final int left = map[(px + 1) + ((py + 0) * ua)];
                final int down = map[(px + 1) + ((py + 2) * ua)];
                final int center = map[(px + 1) + ((py + 1) * ua)];

                // A zero among the five cells forces the river id, so a cell gets -1 only when it
                // is non-zero and all four neighbours equal it.
                if (center == 0 || up == 0 || left == 0 || down == 0 || right == 0)
                    ll[px + (py * a)] = Biome.river.id;
                else if(center == up && center == left && center == right && center == down)
                    ll[px + (py * a)] = -1;
                else
                    ll[px + (py * a)] = Biome.river.id;
            }
        }

        return ll;
    }
}
