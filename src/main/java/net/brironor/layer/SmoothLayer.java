/*
 * Smooths one layer of biome ids by sometimes replacing a cell with a related biome, but only
 * where the cell is surrounded by its own biome. It asks the parent layer for an area one cell
 * larger on every side, so each output cell can see its four direct neighbours. For each cell it
 * rolls nextInt(3) after initPos, keeps the parent's value on most rolls, and on a zero roll looks
 * up a replacement id.
 */
package net.brironor.layer;

import net.zallenex.util.IntArrays;
import net.lannolor.layer.base.Layer;
import net.zallenex.world.biome.Biome;

public class SmoothLayer
  extends Layer
{
  public SmoothLayer(long seed, Layer parentLayer)
  {
    super(seed);
    parent = parentLayer;
  }
  
  @Override
  public int[] generate(int x, int z, int width, int height)
  {
    // The parent area is (width + 2) by (height + 2), offset by one, so parent index (j + 1, i +
    // 1) is output cell (j, i). For example, with width 4 the parent row stride is 6.
    int[] parentValues = parent.generate(x - 1, z - 1, width + 2, height + 2);
    int[] result = IntArrays.getArray(width * height);
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++)
      {
        // The position is set from world coordinates before nextInt(3), so the roll is tied to
        // this cell's x and z.
        initPos(j + x, i + z);
        // Continuing the width 4 example, cell (0, 0) reads parent index 1 + 1 * 6 = 7.
        int center = parentValues[(j + 1 + (i + 1) * (width + 2))];
        // one cell in three may be swapped for its variant biome
        if (nextInt(3) == 0)
        {
          int replacement = center;
          if (center == Biome.desert.id) {
            replacement = Biome.desertHills.id;
          } else if (center == Biome.forest.id) {
            replacement = Biome.forestHills.id;
          } else if (center == Biome.taiga.id) {
            replacement = Biome.taigaHills.id;
          } else if (center == Biome.plains.id) {
            // Plains becomes forest, not a hills id, so a plains cell can only turn into plain
            // forest here.
            replacement = Biome.forest.id;
          } else if (center == Biome.icePlains.id) {
            replacement = Biome.iceMountains.id;
          }
          if (replacement != center)
          {
            // For cell (0, 0) at stride 6, these read indices 1 (north), 8 (east), 6 (west) and 13
            // (south).
            int north = parentValues[(j + 1 + (i + 1 - 1) * (width + 2))];
            int east = parentValues[(j + 1 + 1 + (i + 1) * (width + 2))];
            int west = parentValues[(j + 1 - 1 + (i + 1) * (width + 2))];
            int south = parentValues[(j + 1 + (i + 1 + 1) * (width + 2))];
            // the swap only happens when all four neighbours share the centre's biome
            if ((north == center) && (east == center) && (west == center) && (south == center)) {
              result[(j + i * width)] = replacement;
            } else {
              result[(j + i * width)] = center;
            }
          }
          else
          {
            result[(j + i * width)] = center;
          }
        }
        else
        {
          result[(j + i * width)] = center;
        }
      }
    }
    return result;
  }
}
