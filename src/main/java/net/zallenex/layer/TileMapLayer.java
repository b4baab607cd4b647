/*
 * Maps each parent cell to a value at the same position. A positive input becomes 2 or 3, from
 * nextInt(2) + 2 after seeding with the cell's world coordinates. Zero or negative input becomes
 * 0.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;

public class TileMapLayer extends Layer
{

    public TileMapLayer(long loc, Layer parent)
    {
        super(loc);

        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height)
    {
        int[] values1 = parent.generate(x, z, width, height);
        int[] values = IntArrays.getArray(width * height);

        for (int uZ = 0; uZ < height; uZ++)
            for (int uX = 0; uX < width; uX++) {
                initPos(uX + x, uZ + z);
                values[uX + uZ * width] = (values1[uX + uZ * width] > 0) ? nextInt(2) + 2 : 0;
            }

        return values;
    }
}
