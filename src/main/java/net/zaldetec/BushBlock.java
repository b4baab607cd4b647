package net.zaldetec;

/**
 * A plant whose footing is decided by canPlaceOnBlock.
 */
public class BushBlock extends PlantBlock {

  protected BushBlock(int id, int textureIndex) {
    super(id, textureIndex);
  }

  @Override
  protected boolean isSupportedBy(int id) {
    return canPlaceOnBlock(id);
  }

  /** Whether the plant can stand on the tile with this id. */
  protected boolean canPlaceOnBlock(int id) {
    return super.isSupportedBy(id);
  }
}
