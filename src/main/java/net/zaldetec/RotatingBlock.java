/*
 * Makes a wood block whose metadata picks an orientation. Placing it with metadata 2 turns it into
 * 2, 3 or 4 by the clicked side, and getTexture gives each orientation two face textures, such as
 * +4 on the ends and +3 elsewhere.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class RotatingBlock extends Tile
{
  public RotatingBlock(int i, int j)
  {
    super(i, j, Modifier.WOOD_PINNED);
  }

  @Override
  public int getTexture(int side, int meta)
  {
    switch (meta)
    {
    case 0:
      return this.textureIndex;
    case 1:
      return this.textureIndex + (side < 2 ? 2 : 1);
    case 2:
      return this.textureIndex + (side < 2 ? 4 : 3);
    case 3:
      return this.textureIndex + (side == 4 || side == 5 ? 4 : 3);
    case 4:
      return this.textureIndex + (side == 2 || side == 3 ? 4 : 3);
    }
    return this.textureIndex;
  }

  @Override
  public void onBlockPlaced(World world, int x, int y, int z, int side)
  {
    int side2 = world.getMetadata(x, y, z);

    // Only metadata 2 is remapped. Sides 0–1 keep 2, sides 2–3 give 4, and sides 4–5 give 3; for
    // example, side 5 gives 3, whose sides 4 and 5 show textureIndex + 4.
    if (side2 == 2) switch (side)
      {
      case 0:
      case 1:
        side2 = 2;
        break;
      case 2:
      case 3:
        side2 = 4;
        break;
      case 4:
      case 5:
        side2 = 3;
      }
    world.setMetadata(x, y, z, side2);
  }

  @Override
  public int getSubtype(int i) {
    // Values of 3 or more become 2.
    return i < 3 ? i : 2;
  }

  @Override
  public int getRenderId() {
    return 115;
  }
}
