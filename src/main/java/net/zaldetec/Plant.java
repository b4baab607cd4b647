package net.zaldetec;

/**
 * A plant with several kinds in one id: the low bits of the metadata say which kind stands there.
 */
public class Plant extends PlantBlock {

  protected Plant(int id, int textureIndex) {
    super(id, textureIndex);
  }

  /** The kind of plant a tile with this metadata is. */
  protected int getSubtype(int meta) {
    return meta & 3;
  }

  @Override
  public int getTexture(int side, int meta) {
    return this.textureIndex + getSubtype(meta);
  }

  @Override
  protected int getDropMeta(int meta) {
    return getSubtype(meta);
  }
}
