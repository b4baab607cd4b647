package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

/**
 * A tile that light and sight pass through (glass, portals, barriers). Faces between two tiles of
 * the same kind are left out unless renderInside is set.
 */
public class TransparentBlock extends Tile {
  /** Whether the faces between two tiles of this kind are drawn. */
  protected final boolean renderInside;

  protected TransparentBlock(int id, int textureIndex, Modifier material, boolean renderInside) {
    super(id, textureIndex, material);
    this.renderInside = renderInside;
  }

  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public boolean shouldRenderSide(LevelAccess level, int x, int y, int z, int side) {
    if (!this.renderInside && level.getTileId(x, y, z) == this.blockId) {
      return false;
    }
    return super.shouldRenderSide(level, x, y, z, side);
  }
}
