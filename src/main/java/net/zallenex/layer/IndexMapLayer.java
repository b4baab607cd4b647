package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

public class IndexMapLayer extends Layer {

    public IndexMapLayer(Layer sp) {
        super(0L);
        parent = sp;
    }

    @Override
    public int[] generate(int x, int y, int a, int b) {
        int[] map = parent.generate(x, y, a, b);

        int[] ll = IntArrays.getArray(a * b);

        for(int i = 0; i < a * b; i++) {
            // Each value indexes Biome.biomes directly; a negative or too-large id throws.
            ll[i] = Biome.biomes[map[i]].getIndex();
        }

        return ll;
    }
}
