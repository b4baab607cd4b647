package net.obmetra.item;

import net.brironor.block.Block;
import net.brironor.block.Sapling;
import net.brironor.item.Item;
import net.zaldetec.Tile;

/**
 * Items and blocks that the game refers to by name, plus look-ups by item id.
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

  /** Tiles are the carried item of their own id; the others are the entries Block and Item name. */
  static {
    SNOW_LAYER = Tile.snowLayer;
    bed = blockTable[Tile.bed.blockId];
    coalOre = blockTable[Tile.coalOre.blockId];
    cobble = blockTable[Tile.cobblestone.blockId];
    door = blockTable[Tile.door.blockId];
    glass = blockTable[Tile.glass.blockId];
    glassPane = blockTable[Tile.pane.blockId];
    goldOre = blockTable[Tile.goldOre.blockId];
    ironOre = blockTable[Tile.ironOre.blockId];
    ladder = blockTable[Tile.ladder.blockId];
    leaves = blockTable[Tile.leaves.blockId];
    levitationEffect = blockTable[Tile.levitationEffect.blockId];
    planks = blockTable[Tile.planks.blockId];
    rail = blockTable[Tile.rail.blockId];
    seedBlock = blockTable[Tile.seedBlock.blockId];
    torch = blockTable[Tile.torch.blockId];
    woodenSlab = blockTable[Tile.woodSlab.blockId];
    // The workbench tile, which opens the crafting screen.
    craftingTable = blockTable[211];
    furnace = blockTable[212];
    cactus = Block.cactus;
    chest = Block.chest;
    slot225 = Block.slot225;
    invisibilityEffect = Item.invisibilityEffect;
    reeds = Item.reed;
    sapling = new Sapling(181);
    batteryBlock = new Item(182);
    blastFurnace = new Item(183);
    carrot = new Item(184);
    cellBlock = new Item(185);
    dispenser = new Item(187);
    dropper = new Item(188);
    energyBlock = new Item(189);
    plan = new Item(191);
    potato = new Item(192);
    rowUpgrade = new Item(193);
    stackUpgrade = new Item(194);
    trappedChest = new Item(195);
    wheat = new Item(196);
    widthUpgrade = new Item(197);
  }

  private Blocks() {
  }

  /** True if the definitions file registered a block under id (Item's registered ids). */
  public static boolean isRegistered(int id) {
    return Item.isRegistered(id);
  }

  /** True if the item with this id gives off light, and so is drawn with a glow. */
  public static boolean isGlowing(int id) {
    return id > 0 && id < Tile.lightEmission.length && Tile.lightEmission[id] > 0;
  }

  /** True if the item with this id is drawn as a voxel model in the hand, like a block (Item's voxel items). */
  public static boolean isSpecialRender(int id) {
    return Item.isVoxelItem(id);
  }
}
