package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;

public class RandomFillLayer extends Layer
{

    public RandomFillLayer(long seed)
    {
        super(seed);
    }

    /**
     * Takes the x, z position of the map to start and the width, height of the map.
     */
    @Override
    public int[] generate(int x, int z, int width, int height)
    {
        // One cell in ten on average becomes 1, the rest 0.
        int[] values = IntArrays.getArray(width * height);
        for (int uZ = 0; uZ < height; uZ++)
            for (int uX = 0; uX < width; uX++) {
                initPos(x + uX, z + uZ);

                values[uX + uZ * width] = (nextInt(10) == 0) ? 1 : 0;
            }

        // Forces the world origin to 1 whenever it lies inside the requested area. Example: x=-3,
        // z=-2, width 8 puts it at index 3 + 2*8 = 19.
        if (x > -width && x <= 0 && z > -height && z <= 0) values[-x + -z * width] = 1;

        return values;
    }
}
