/*
 * Merges two child maps of the same window cell by cell, letting the first map's id decide whether
 * the second map's value may replace it. setSeed passes one seed to both children and then to this
 * layer.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

// Overlays the second layer's non-negative cells onto the first; ocean stays, ice plains take the frozen river and islands their shore
public class BlendLayer extends Layer {
    private Layer layer1;
    private Layer layer2;
    public BlendLayer(long n, Layer g1, Layer g2) {
        super(n);
        layer1 = g1;
        layer2 = g2;
    }

    @Override
    public void setSeed(long n) {
        layer1.setSeed(n);
        layer2.setSeed(n);
        super.setSeed(n);
    }

    @Override
    public int[] generate(int x, int y, int w, int h) {
        // Both children get the same window, so index k names the same world cell in map1, map2
        // and the result.
        int[] map1 = layer1.generate(x, y, w, h);
        int[] map2 = layer2.generate(x, y, w, h);

        int[] ll = IntArrays.getArray(w * h);
        for(int k = 0; k < w * h; k++) {
            if(map1[k] == Biome.ocean.id) {
                ll[k] = map1[k];
            }else if(map2[k] >= 0){
                if(map1[k] == Biome.icePlains.id) {
                    ll[k] = Biome.frozenRiver.id;
                }else if(map1[k] != Biome.island.id && map1[k] != Biome.islandShore.id){
                    ll[k] = map2[k];
                }else{
                    ll[k] = Biome.islandShore.id;
                }
            }else{
                ll[k] = map1[k];
            }
        }

        return ll;
    }
}
