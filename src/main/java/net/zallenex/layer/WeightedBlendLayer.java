/*
 * Combines two layers over the same area. Each output cell is the lookup layer's value moved
 * toward the target value of the biome the parent layer holds there, by 1 / (2 * radius + 1) of
 * the gap.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

public class WeightedBlendLayer extends Layer
{
    private Layer lookup;
    private int radius;

    public WeightedBlendLayer(Layer lookup, Layer parent, int radius)
    {
        super(0);
        this.parent = parent;

        this.lookup = lookup;
        // Radius sets the divisor: radius 2 gives 5, so init 10 with target 25 becomes 10 + 15 / 5
        // = 13. Java integer division truncates toward zero.
        this.radius = radius;
    }

    @Override
    public int[] generate(int x, int z, int width, int height)
    {
        int[] input = parent.generate(x, z, width, height);
        int[] init = lookup.generate(x, z, width, height);

        int[] output = IntArrays.getArray(width * height);

        // moves each value part of the way towards the target value of its biome
        for (int i = 0; i < width * height; i++)
            output[i] = init[i]
                + (Biome.biomes[input[i]].getTargetValue() - init[i]) / (radius * 2 + 1);

        return output;
    }

}
