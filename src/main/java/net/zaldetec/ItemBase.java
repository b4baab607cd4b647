package net.zaldetec;

import net.lannonia.for_.Modifier;

/**
 * A tile placed from an item and dropped as that item: idx is the item's id. The low two bits of
 * the metadata carry the material variant.
 */
public class ItemBase extends Tile {
  /** Id of the item this tile stands for. */
  protected final int idx;

  protected ItemBase(int idx) {
    super(idx, Modifier.PLANT_ONE);
    this.idx = idx;
  }

  /** The material variant (0 to 3) stored in meta. */
  public static int getMaterial(int meta) {
    return meta & 3;
  }
}
