/*
 * Grass tile that picks a texture per face and tints itself, using a fixed colorizer point for
 * items or a 3x3 average of column grass colors in the world. On random ticks it either reverts to
 * dirt or spreads onto nearby dirt. Tops use texture 0, bottoms 2 and sides 3, or 68 in the world
 * when the tile above has one of the two snow modifiers. Breaking it yields whatever dirt yields.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.common.GrassColorizer;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class BlockGrass
  extends Tile
{
  protected BlockGrass(int id)
  {
    super(id, Modifier.GRASS_PLAIN);
    textureIndex = 3;
    setTickRandomly(true);
  }
  
  @Override
  public int getTexture(int side, int meta)
  {
    if (side == 1) {
      return 0;
    }
    if (side == 0) {
      return 2;
    }
    return 3;
  }
  
  @Override
  public int getTextureAt(LevelAccess level, int x, int y, int z, int side)
  {
    if (side == 1) {
      return 0;
    }
    if (side == 0) {
      return 2;
    }
    Modifier modifier = level.getTileBehavior(x, y + 1, z);
    return (modifier == Modifier.SNOW_PASSIVE_MARKED_LOCKED_DISABLED_ONE) || (modifier == Modifier.SNOW_DISABLED) ? 68 : 3;
  }
  
  @Override
  public int getRandomTickDelay()
  {
    return GrassColorizer.getColor(0.5D, 1.0D);
  }
  
  @Override
  public int getTintColor(int meta)
  {
    return getRandomTickDelay();
  }
  
  @Override
  public int getBlendedColor(LevelAccess level, int x, int y, int z)
  {
    // Sums each channel over the 3x3 columns around x,z at this y, then divides by 9 with
    // truncation; nine columns all 0x102030 give a red sum of 144 and 144/9 = 16, so 0x102030
    // comes back.
    int r = 0;
    int g = 0;int b = 0;
    for (int dz = -1; dz <= 1; dz++) {
      for (int dx = -1; dx <= 1; dx++) {
        int color = level.getTileRenderer().getColumnAt(x + dx, z + dz).getGrassColor(level, x + dx, y, z + dz);
        r += (color & 0xFF0000) >> 16;
        g += (color & 0xFF00) >> 8;
        b += (color & 0xFF);
      }
    }
    
    return (r / 9 & 0xFF) << 16 | (g / 9 & 0xFF) << 8 | b / 9 & 0xFF;
  }
  
  @Override
  public void updateTick(World world, int x, int y, int z, Random random)
  {
    if (world.isRemote) {
      return;
    }
    // Runs only when not remote. Light below 4 above, with a tile above whose lightValueArray
    // entry exceeds 2, turns this to dirt. Light of 9 or more makes four tries at dirt within ±1
    // in x and z and -3 to +1 in y.
    if ((world.getLightLevel(x, y + 1, z) < 4) && (Tile.lightValueArray[world.getTileId(x, y + 1, z)] > 2)) {
      world.setBlock(x, y, z, Tile.dirt.blockId);
    } else if (world.getLightLevel(x, y + 1, z) >= 9) {
      for (int i = 0; i < 4; i++) {
        int nx = x + random.nextInt(3) - 1;
        int ny = y + random.nextInt(5) - 3;
        int nz = z + random.nextInt(3) - 1;
        int above = world.getTileId(nx, ny + 1, nz);
        if ((world.getTileId(nx, ny, nz) == Tile.dirt.blockId) && 
          (world.getLightLevel(nx, ny + 1, nz) >= 4) && (Tile.lightValueArray[above] <= 2)) {
          world.setBlock(nx, ny, nz, Tile.grass.blockId);
        }
      }
    }
  }
  
  @Override
  public int getItemDropped(int meta, Random random)
  {
    return Tile.dirt.getItemDropped(0, random);
  }
}
