/*
 * Marks biome edges in a grid of biome ids. For each requested cell it reads the cell and its four
 * orthogonal neighbours from a parent area that has a one-cell border. It then writes islandShore,
 * beach or hillsEdge where the rules match, and otherwise keeps the cell's own id. Ocean, river
 * and swamp ids are copied unchanged.
 */
package net.zallenex.layer;

import net.lannolor.layer.base.Layer;
import net.zallenex.util.IntArrays;
import net.zallenex.world.biome.Biome;

public class CaveSmoothLayer extends Layer
{

    public CaveSmoothLayer(long loc, Layer parent)
    {
        super(loc);

        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height)
    {
        // The parent area is shifted by -1 and grown by 2 on each axis, so every output cell has
        // all four neighbours in the input. The row stride of this input is width + 2.
        int[] values1 = parent.generate(x - 1, z - 1, width + 2, height + 2);
        int[] values = IntArrays.getArray(width * height);

        for (int uZ = 0; uZ < height; uZ++)
            for (int uX = 0; uX < width; uX++) {
                initPos(uX + x, uZ + z);

                // Index example: with width 4, the cell at uX 0, uZ 0 reads input index 1 + 1 * 6
                // = 7. Its neighbours are at 1 (z - 1), 8 (x + 1), 6 (x - 1) and 13 (z + 1).
                int temp = values1[uX + 1 + (uZ + 1) * (width + 2)];

                // An island becomes islandShore when any one of its four neighbours is ocean.
                if (temp == Biome.island.id) {
                    int down = values1[uX + 1 + (uZ + 1 - 1) * (width + 2)];
                    int left = values1[uX + 1 + 1 + (uZ + 1) * (width + 2)];
                    int up = values1[uX + 1 - 1 + (uZ + 1) * (width + 2)];
                    int right = values1[uX + 1 + (uZ + 1 + 1) * (width + 2)];

                    if (down != Biome.ocean.id && left != Biome.ocean.id && up != Biome.ocean.id && right != Biome.ocean.id) {
                        values[uX + uZ * width] = temp;
                    } else
                        values[uX + uZ * width] = Biome.islandShore.id;
                } else if (temp != Biome.ocean.id && temp != Biome.river.id && temp != Biome.swamp.id
                        && temp != Biome.hills.id) {
                    int down = values1[uX + 1 + (uZ + 1 - 1) * (width + 2)];
                    int left = values1[uX + 1 + 1 + (uZ + 1) * (width + 2)];
                    int up = values1[uX + 1 - 1 + (uZ + 1) * (width + 2)];
                    int right = values1[uX + 1 + (uZ + 1 + 1) * (width + 2)];

                    // any neighbouring ocean turns the tile into beach
                    if (down != Biome.ocean.id && left != Biome.ocean.id && up != Biome.ocean.id && right != Biome.ocean.id) {
                        values[uX + uZ * width] = temp;
                    } else
                        values[uX + uZ * width] = Biome.beach.id;
                } else if (temp == Biome.hills.id) {
                    int down = values1[uX + 1 + (uZ + 1 - 1) * (width + 2)];
                    int left = values1[uX + 1 + 1 + (uZ + 1) * (width + 2)];
                    int up = values1[uX + 1 - 1 + (uZ + 1) * (width + 2)];
                    int right = values1[uX + 1 + (uZ + 1 + 1) * (width + 2)];

                    // hills stay only when surrounded by hills on all four sides
                    if (down == Biome.hills.id && left == Biome.hills.id && up == Biome.hills.id && right == Biome.hills.id) {
                        values[uX + uZ * width] = temp;
                    } else
                        values[uX + uZ * width] = Biome.hillsEdge.id;
                } else
                    values[uX + uZ * width] = temp;
            }

        return values;
    }
}
