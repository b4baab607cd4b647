/*
 * Makes a rock block with per-side textures. When activated, it calls the player's activateAt for
 * its own position, but only where the world is not remote.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class SimpleBlock extends Tile {
  protected SimpleBlock(int i) {
    super(i, Modifier.ROCK_DISABLED);
    this.textureIndex = 59;
  }

  @Override
  public int getTexture(int i) {
    // With index 59, side 1 gives 43, side 0 uses stone's texture, sides 2 and 4 give 60, and all
    // other sides give 59.
    if (i == 1) return this.textureIndex - 16;
    if (i == 0) return Tile.stoneTile.getTexture(0);
    if ((i == 2) || (i == 4)) return this.textureIndex + 1;
    return this.textureIndex;
  }

  @Override
  public boolean onActivated(World world, int x, int y, int z, AbstractPlayer player) {
    // Both branches report the activation as handled.
    if (world.isRemote) {
      return true;
    }
    player.activateAt(x, y, z);
    return true;
  }

  @Override
  public boolean isOpaque3() {
    return true;
  }
}
