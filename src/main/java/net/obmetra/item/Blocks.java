package net.obmetra.item;

import net.brironor.block.Block;
import net.zaldetec.Tile;

/**
 * Items and blocks that the game refers to by name, plus look-ups by item id. Each field is set
 * when its entry is registered.
 */
public final class Blocks {
  /** Every registered item and block by id; the same array as Block.BLOCKS. */
  public static final Block[] blockTable = Block.BLOCKS;
  /** The thin snow layer tile. */
  public static Tile SNOW_LAYER;
  public static Block batteryBlock;
  public static Block bed;
  public static Block blastFurnace;
  public static Block cactus;
  public static Block carrot;
  public static Block cellBlock;
  public static Block chest;
  public static Block coalOre;
  public static Block cobble;
  public static Block craftingTable;
  public static Block dispenser;
  public static Block door;
  public static Block dropper;
  public static Block energyBlock;
  public static Block furnace;
  public static Block glass;
  public static Block glassPane;
  public static Block goldOre;
  public static Block invisibilityEffect;
  public static Block ironOre;
  public static Block ladder;
  public static Block leaves;
  public static Block levitationEffect;
  public static Block plan;
  public static Block planks;
  public static Block potato;
  public static Block rail;
  public static Block reeds;
  public static Block rowUpgrade;
  public static Block sapling;
  public static Block seedBlock;
  public static Block slot225;
  public static Block stackUpgrade;
  public static Block torch;
  public static Block trappedChest;
  public static Block wheat;
  public static Block widthUpgrade;
  public static Block woodenSlab;

  private Blocks() {
  }

  /** True if an item or block is registered under id. */
  public static boolean isRegistered(int id) {
    return id >= 0 && id < blockTable.length && blockTable[id] != null;
  }

  /** True if the item with this id gives off light, and so is drawn with a glow. */
  public static boolean isGlowing(int id) {
    return isRegistered(id) && blockTable[id].getLightLevel() > 0;
  }

  /** True if the item with this id is drawn as a block in the hand and on the ground. */
  public static boolean isSpecialRender(int id) {
    return isRegistered(id) && blockTable[id].isBlockNormalCube();
  }
}
