package net.zaldetec;

import java.util.ArrayList;
import java.util.Random;
import net.brironor.block.ItemStack;
import net.brironor.blocks.Jukebox;
import net.brironor.core.HitResult;
import net.brironor.entity.DroppedItem;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Vec3;
import net.garrobex.block.BoxConsumer;
import net.lannolor.feature.World;
import net.lannonia.for_.Explosion;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.Sign;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;

/**
 * Base type of every placed block. One instance stands for one block id; the world stores ids and
 * metadata only, and looks up the instance in tileTable to ask how the block looks and behaves.
 */
public class Tile {
  /** The sound of stone, which tiles make unless they set another. */
  public static final SoundType soundStone = new SoundType("stone", 1.0F, 1.0F);
  public static final SoundType soundWood = new SoundType("wood", 1.0F, 1.0F);
  /** Every registered tile by id; a free id holds null. */
  public static final Tile[] tileTable = new Tile[4096];
  /** True for the ids of liquid tiles (their material is optional); they take the light of their brightest neighbour. */
  public static final boolean[] liquid = new boolean[4096];
  /** True where the tile at that id is a full opaque cube. */
  public static final boolean[] opaqueArray = new boolean[4096];
  /** How much light the tile at that id takes away: 0 lets all through, 255 blocks it. */
  public static final int[] lightValueArray = new int[4096];
  /** Light level (0 to 15) the tile at that id gives off. */
  public static final int[] lightEmission = new int[4096];

  public static Tile ACCENT;
  public static Tile AIR;
  public static Tile BASE_BLOCK;
  public static Tile BASE_SOIL;
  public static Tile BED;
  public static Tile BED_BLOCK;
  public static Tile BIRCH;
  public static Tile CARRYABLE_1;
  public static Tile CARRYABLE_10;
  public static Tile CARRYABLE_11;
  public static Tile CARRYABLE_12;
  public static Tile CARRYABLE_13;
  public static Tile CARRYABLE_14;
  public static Tile CARRYABLE_2;
  public static Tile CARRYABLE_3;
  public static Tile CARRYABLE_4;
  public static Tile CARRYABLE_5;
  public static Tile CARRYABLE_6;
  public static Tile CARRYABLE_7;
  public static Tile CARRYABLE_8;
  public static Tile CARRYABLE_9;
  public static Tile DECAY_BLOCK;
  public static Tile DIRT;
  public static Tile ENCLOSURE;
  public static Tile FIRE;
  public static Tile GRASS;
  public static Tile HEAD_BLOCK;
  public static Tile IRON_DOOR;
  public static Tile JUKEBOX;
  public static Tile JUNGLE;
  public static Tile LEAVES;
  public static Tile NIOBIUM;
  public static Tile OAK;
  public static Tile OBSIDIAN;
  public static Tile ORB;
  public static Tile PILLAR;
  public static Tile PLANT;
  public static Tile PLATFORM;
  public static Tile REPAIR_TILE;
  public static Tile SHRINE_CORE;
  public static Tile SHRINE_WALL;
  public static Tile SOLID_BLOCK;
  public static Tile SPONGE;
  public static Tile SPRUCE;
  public static Tile STONE;
  public static Tile SUPPORT_BLOCK;
  public static Tile SURROUND_BLOCK;
  public static Tile TOP_BLOCK;
  public static Tile WOOD_DOOR;
  public static Tile absorptionEffect;
  public static Tile airBlock;
  public static Tile armorStand;
  public static Tile barTexture;
  public static Tile barrier;
  public static Tile bed;
  public static Tile blackFluid;
  public static Tile blockSnow;
  public static Tile booster;
  public static Tile brick;
  public static Tile bumper;
  public static Tile bushes;
  public static Tile chest;
  public static Tile chestBlock;
  public static Tile clayBlock;
  public static Tile clearTile;
  public static Tile climber;
  public static Tile cobbleTile;
  public static Tile cobblestone;
  public static Tile connectedBlock;
  public static Tile coolant;
  public static Tile coreBlock;
  public static Tile crusherBase;
  public static Tile dandelions;
  public static Tile defaultBlock;
  public static Tile dirt;
  public static Tile diskBlock;
  public static Tile doorBlock;
  public static Tile doorTopBlock;
  public static Tile doubleSlab;
  public static Tile emptyPipe;
  public static Tile emptyTile;
  public static Tile faceHidingBlock;
  public static Tile fence;
  public static Tile fenceGate;
  public static Tile filler;
  public static Tile fire;
  public static Tile flower;
  public static Tile flowerSoil;
  public static Tile forbiddenTile;
  public static Tile frameBlock;
  public static Tile glass;
  public static Tile glassBlock;
  public static Tile glowingRedstoneOre;
  public static Tile goldOre;
  public static Tile grass;
  public static Tile grassBlock;
  public static Tile gravel;
  public static Tile gravelBlock;
  public static Tile headTile;
  public static Tile ice;
  public static Tile indestructibleBlock;
  public static Tile ironTile;
  public static Tile jumpLiana;
  public static Tile ladder;
  public static Tile lava;
  public static Tile lavaWaterMixBlock;
  public static Tile layer;
  public static Tile leaves;
  public static Tile leverBlock;
  public static Tile logs;
  public static Tile mineable1;
  public static Tile mineable11;
  public static Tile mineable12;
  public static Tile mineable14;
  public static Tile mineable15;
  public static Tile mineable3;
  public static Tile mineable4;
  public static Tile mineable6;
  public static Tile mineable7;
  public static Tile mineable9;
  public static Tile netherBrick;
  public static Tile noneEffect;
  public static Tile objectBlock;
  public static Tile oil;
  public static Tile orangeFluid;
  public static Tile panelBlock;
  public static Tile patchPlant;
  public static Tile pillarBlock;
  public static Tile planks;
  public static Tile plasma;
  public static Tile portalBlock;
  public static Tile poweredBlock;
  public static Tile pumpkin;
  public static Tile quartzBlock;
  public static Tile rail;
  public static Tile rain;
  public static Tile rangeStartBlock;
  public static Tile redstoneOre;
  public static Tile redstoneTorchLit;
  public static Tile redstoneWire;
  public static Tile richOre;
  public static Tile ring;
  public static Tile ringEnd;
  public static Tile ringShell;
  public static Tile roofBlock;
  public static Tile roses;
  public static Tile sand;
  public static Tile sandBlock;
  public static Tile sandstone;
  public static Tile shallowMixBlock;
  public static Tile signBlock;
  public static Tile slab;
  public static Tile slabSoundSource;
  public static Tile slot187;
  public static Tile slowMineable;
  public static Tile snow;
  public static Tile snowLayer;
  public static Tile soil;
  public static Tile sourceBlock;
  public static Tile sourceMixBlock;
  public static Tile sparkle;
  public static Tile spreadBlock;
  public static Tile stairBlock;
  public static Tile stairs;
  public static Tile stone;
  public static Tile stoneBlock;
  public static Tile stoneBrick;
  public static Tile stoneSlab;
  public static Tile stoneTile;
  public static Tile sugarCane;
  public static Tile supportTile;
  public static Tile supportedTile;
  public static Tile terminal;
  public static Tile thicket;
  public static Tile thinLayer;
  public static Tile tilledField;
  public static Tile tnt;
  public static Tile topSoil;
  public static Tile torch;
  public static Tile torchBlock;
  public static Tile track;
  public static Tile trapdoorBlock;
  public static Tile trunk;
  public static Tile unlitTorch;
  public static Tile unpoweredBlock;
  public static Tile upperSlab;
  public static Tile uranium;
  public static Tile variantBlock;
  public static Tile variantOre;
  public static Tile wallBlock;
  public static Tile water;
  public static Tile waterPlasmaMixBlock;
  public static Tile waterlily;
  public static Tile weakFuel;
  public static Tile weaponTarget;
  public static Tile windowBlock;
  public static Tile wood;
  public static Tile woodPlanks;
  public static Tile woodSlab;
  public static Tile woodTile;
  public static Tile blockClay;
  public static Tile connectBlock;
  public static Tile ironDoor;
  public static Tile ironBars;
  public static Tile pistonHead;
  public static Tile pillar;
  public static Tile neighbourBlockA;
  public static Tile crops;
  public static BlockMovingPiston pistonMoving;
  public static Tile neighbourBlockB;
  public static Tile jumpPad;
  public static Tile door;
  public static Tile web;
  public static Tile waterStill;
  public static Tile snowBlock;
  public static Tile flowingWater;
  public static Tile doorWood;
  public static Tile cobweb;
  public static Tile clusterBlock;
  public static Tile woodStairs;
  public static Tile window;
  public static Tile vine;
  public static Tile surpriseBlock;
  public static Tile stoneStairs;
  public static Tile stillWater;
  public static Tile standingSign;
  public static Tile silverfishBlock;
  public static Tile flowingLava;
  public static Tile endStone;
  public static Tile dragonProofBlock;
  public static Tile doorSteel;
  public static Tile button;
  public static Tile filledPipe;
  public static Tile redstoneTorch;
  public static Tile torchOn;
  public static Tile torchOff;
  public static Tile wire;
  public static Tile driedPlant;
  public static Tile witheredPlant;
  public static Tile spentPlant;
  public static Tile plantBlock;
  public static Tile targetBlock;
  public static Tile bookShelf;
  public static Tile bookshelf;
  public static Tile coalOre;
  public static Tile farmland;
  public static Tile farmlandBlock;
  public static Tile goldTile;
  public static Tile ironOre;
  public static Tile levitationEffect;
  public static Tile linkBlock;
  public static Tile mineable10;
  public static Tile mineable13;
  public static Tile mineable2;
  public static Tile mineable5;
  public static Tile mineable8;
  public static Tile mycelium;
  public static Tile obsidian;
  public static Tile pumpkinLantern;
  public static Tile rangeEndBlock;
  public static Tile redstoneTorchUnlit;
  public static Tile seedBlock;
  public static Tile slot206;
  public static Tile slowSand;
  public static Tile stoneDoubleSlab;
  public static Tile stoneSingleSlab;
  public static Tile caveRock;
  public static Tile pillarTop;
  public static Tile mushroom;
  public static Tile hugeMushroom;
  /** Tiles the selection outline draws as one box, not part by part; and the marker and projector tiles. */
  public static Tile cauldron, brewingStand, endPortalFrame, netherFence, pane, pistonBase, stickyPiston;
  public static Tile markerBlock, projector, displayCase, displayShelf;
  /** Ids of tiles that the trading screens place and look for. */
  public static final Registry registry = new Registry();

  /** Ids of tiles used by the trading screens, set when those tiles are registered. */
  public static final class Registry {
    /** Id of the tile that marks a trader's stall. */
    public int stallMarker;
  }

  /** The id this tile is stored under in tileTable and in the world. */
  public final int blockId;
  /** Same value as blockId, read under this name by older callers. */
  public final int id;
  /** Same value as blockId, read under this name by older callers. */
  public final int blockID;
  /** What the tile is made of: decides flammability, liquid flow and replaceability. */
  public final Modifier material;
  /** Same object as material. */
  public final Modifier blockMaterial;
  /** Same object as material. */
  public final Modifier modifier;
  /** Index of the texture in the terrain atlas, used for every side unless a subclass says otherwise. */
  public int textureIndex;
  /** First atlas index of a tile whose textures run in a row, one per metadata. */
  public int textureStart;
  /** True if the world gives this tile random update ticks. */
  public boolean needsRandomTick;
  /** Colour the tile is tinted with when drawn, as 0xRRGGBB. */
  protected int defaultRenderColor = 16777215;
  /** A value subtypes keep for their own light handling. */
  protected int lightOpacity;
  /** Metadata kept for the next placement; below zero when none is kept. */
  protected int tickMeta = -1;
  /** The sounds of stepping on, placing and breaking the tile. */
  public SoundType stepSound = soundStone;
  /** Seconds-like effort to break the tile; below zero means unbreakable. */
  protected float hardness;
  /** How well the tile stands up to explosions. */
  protected float resistance;
  /** How far a creature slides on the tile; 0.6 for ordinary ground, higher for ice. */
  public float slipperiness = 0.6F;
  /** Gravity given to the particles broken off the tile; 1 for ordinary falling bits. */
  public float gravityValue = 1.0F;
  /** Name shown for the tile. */
  public String name;
  /** Bounds of the tile inside its cell, from 0 to 1 on each axis. */
  public double minX;
  public double minY;
  public double minZ;
  public double maxX;
  public double maxY;
  public double maxZ;

  protected Tile(int id, Modifier material) {
    if (tileTable[id] != null) {
      throw new IllegalArgumentException("Slot " + id + " is already occupied by " + tileTable[id]);
    }
    this.blockId = id;
    this.id = id;
    this.blockID = id;
    this.material = material;
    this.blockMaterial = material;
    this.modifier = material;
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    tileTable[id] = this;
    liquid[id] = material != null && material.isOptional();
    opaqueArray[id] = isOpaqueCube();
    lightValueArray[id] = isOpaqueCube() ? 255 : 0;
  }

  /** A placeholder that is never registered; its id is -1. */
  protected Tile() {
    this.blockId = -1;
    this.id = -1;
    this.blockID = -1;
    this.material = null;
    this.blockMaterial = null;
    this.modifier = null;
  }

  protected Tile(int id, int textureIndex, Modifier material) {
    this(id, material);
    this.textureIndex = textureIndex;
    this.textureStart = textureIndex;
  }

  public void addBoundingBoxes(LevelAccess level, int x, int y, int z, BoxConsumer consumer) {
  }

  public void addBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
  }

  /** Adds the boxes of this tile that meet mask to list; the world calls this. */
  public void addCollisionBoxes(World world, int x, int y, int z, AxisAlignedBB mask, ArrayList list) {
    addCollisionBoxesToList(world, x, y, z, mask, list);
  }

  public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, ArrayList list) {
    collectBoundingBoxes(world, x, y, z, mask, list);
  }

  public void addVelocityToEntity(World world, int x, int y, int z, Entity entity, Vec3 velocity) {
  }

  protected int adjustMeta(int md) {
    return 0;
  }

  public void animateTick(World world, int x, int y, int z, Random random) {
  }

  /** The tile was removed from the world. */
  public void breakBlock(World world, int x, int y, int z) {
    onBlockRemoval(world, x, y, z);
  }

  public boolean canAttachToFace(World world, int x, int y, int z, int side) {
    return canPlaceBlockAt(world, x, y, z);
  }

  /** Whether the tile can stay where it is; a tile that cannot is dropped. */
  public boolean canBlockStay(World world, int x, int y, int z) {
    return canStay(world, x, y, z);
  }

  public boolean canConnectFromSide(World world, int x, int y, int z, int side) {
    return false;
  }

  public boolean canConnectInDirection(LevelAccess level, int x, int y, int z, int side) {
    return false;
  }

  public boolean canConnectTo(World world, int x, int y, int z, int side) {
    return false;
  }

  public boolean canPass(LevelAccess level, int x, int y, int z, int side) {
    return false;
  }

  public boolean canPlaceAgainst(LevelAccess level, int x, int y, int z, int side) {
    return false;
  }

  public boolean canPlaceAt(World world, int x, int y, int z) {
    int id = world.getTileId(x, y, z);
    return id == 0 || tileTable[id] == null || tileTable[id].material.isMarked();
  }

  /** Whether the tile may be placed at x, y, z. */
  public boolean canPlaceBlockAt(World world, int x, int y, int z) {
    return canPlaceAt(world, x, y, z);
  }

  public boolean canPlaceBlockAt(World world, int x, int y, int z, int side) {
    return world.getTileId(x, y, z) == 0;
  }

  /** Whether the tile may be placed at x, y, z against the face side of its neighbour. */
  public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side) {
    return canAttachToFace(world, x, y, z, side);
  }

  /** True for tiles that can power redstone. */
  public boolean canProvidePower() {
    return isProvidingPower();
  }

  public boolean canReplace(World world, int x, int y, int z, int side) {
    return world.getTileId(x, y, z) == 0;
  }

  public boolean canStay(World world, int x, int y, int z) {
    return true;
  }

  @SuppressWarnings("unchecked")
  public void collectBoundingBoxes(World world, int x, int y, int z, AxisAlignedBB mask, ArrayList list) {
    AxisAlignedBB box = getCollisionBoundingBox(world, x, y, z);
    if (box != null && mask.intersectsWith(box)) {
      list.add(box);
    }
  }

  public void collectBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
  }

  /** Where the line from start to end first meets this tile, or null; the world calls this. */
  public HitResult collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
    return rayTrace(world, x, y, z, start, end);
  }

  /** The tint the tile is drawn with at x, y, z, as 0xRRGGBB; white leaves it as it is. */
  public int colorMultiplier(LevelAccess level, int x, int y, int z) {
    return getBlendedColor(level, x, y, z);
  }

  public AxisAlignedBB createTileEntity(World world, int x, int y, int z) {
    return null;
  }

  /**
   * Drops what this tile leaves when broken: quantityDropped items of idDropped, each kept with
   * the given chance. Only the side that owns the world drops items.
   */
  public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance) {
    if (world.isRemote) {
      return;
    }
    int count = quantityDropped(meta, world.rand);
    for (int i = 0; i < count; i++) {
      if (world.rand.nextFloat() > chance) {
        continue;
      }
      int itemId = idDropped(meta, world.rand);
      if (itemId > 0) {
        dropBlockAsItem(world, x, y, z, new ItemStack(itemId, 1, getDroppedMeta(meta)));
      }
    }
  }

  public void dropBlockAsItem(World world, int x, int y, int z, int meta) {
    dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F);
  }

  /** Throws stack into the world at a random spot inside the cell. */
  public void dropBlockAsItem(World world, int x, int y, int z, ItemStack stack) {
    if (world.isRemote || stack == null) {
      return;
    }
    float spread = 0.7F;
    double dx = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
    double dy = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
    double dz = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
    DroppedItem item = new DroppedItem(world, x + dx, y + dy, z + dz, stack);
    item.delayBeforeCanPickup = 10;
    world.spawnEntityInWorld(item);
  }

  public int getBlendedColor(LevelAccess level, int x, int y, int z) {
    return getColorMultiplier(level, x, y, z);
  }

  public int getBlockColor() {
    return 0;
  }

  public Tile getBlockForMeta(int value) {
    return this;
  }

  public Tile getBlockForSubtype(int subtype) {
    return this;
  }

  /** The box that stops entities, in world coordinates, or null for none; the world calls this. */
  public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
    return getCollisionBox(world, x, y, z);
  }

  public AxisAlignedBB getCollisionBox(World world, int x, int y, int z) {
    return getBoundsAt(x, y, z);
  }

  public int getColor(int md) {
    return 16777215;
  }

  public int getColorMultiplier(LevelAccess level, int x, int y, int z) {
    return 16777215;
  }

  public int getDamageValue(int side) {
    return this.textureIndex;
  }

  public int getDropCount() {
    return 1;
  }

  public int getDropCount(int meta, Random rnd) {
    return 1;
  }

  public int getDropCount(Random random) {
    return getItemQuantity(random);
  }

  public int getDropId(int meta, Random random) {
    return getDroppedId(meta, random);
  }

  public int getDroppedId(int meta, Random random) {
    return getDroppedItemId();
  }

  protected int getDropMeta(int meta) {
    return adjustMeta(meta);
  }

  /** The damage of the dropped item for a tile with this metadata. */
  protected int getDroppedMeta(int meta) {
    return getDropMeta(meta);
  }

  public int getFlagValue(int i) {
    return 0;
  }

  public int getFlammability() {
    return 0;
  }

  /** Effort needed to break a tile with this metadata; below zero it cannot be broken. */
  public float getHardness(int meta) {
    return this.hardness;
  }

  public int getIcon(int side, int meta) {
    return getTextureForSide(side, meta);
  }

  public int getIconIndex(int side, int meta) {
    return getIcon(side, meta);
  }

  public int getItemDropped() {
    return this.blockId;
  }

  public int getItemDropped(int meta, Random random) {
    return getItemIdDropped(meta, random);
  }

  public int getItemIdDropped(int meta, Random random) {
    return getDropId(meta, random);
  }

  public int getDroppedItemId() {
    return getItemDropped();
  }

  public int getItemIdForMeta(int metadata) {
    return metadata;
  }

  public int getItemQuantity(Random random) {
    return getQuantityDropped(random);
  }

  public int getLightOpacity() {
    return lightValueArray[this.blockId];
  }

  public float getLiquidHeight(LevelAccess level, int x, int y, int z) {
    return 0.0F;
  }

  public int getMapColor(int i) {
    return 0;
  }

  public int getMapColor(LevelAccess level, int x, int y, int z) {
    return 0;
  }

  public int getMapColorAt(LevelAccess level, int x, int y, int z) {
    return 0;
  }

  public int getMetaColor(int i) {
    return 16777215;
  }

  /** The packed sky and block light at x, y, z, the block light at least what the tile there gives off. */
  public int getMixedBrightness(LevelAccess level, int x, int y, int z) {
    int id = level.getTileId(x, y, z);
    return level.getData(x, y, z, id > 0 && id < lightEmission.length ? lightEmission[id] : 0);
  }

  public int getMobilityFlag() {
    return 0;
  }

  public int getPackedLightLevel(LevelAccess level, int x, int y, int z) {
    return 0;
  }

  public int getPickedMeta(World world, int x, int y, int z, int side, int subMeta, int meta, float hitX, float hitY, float hitZ) {
    return meta;
  }

  public int getPlacedBlockId(World world, int x, int y, int z, int side, int item_meta, int meta, float xClick, float yClick, float zClick) {
    return this.blockId;
  }

  public int getPlacedDamage(World world, int x, int y, int z, int side, int meta, int subMeta, float hitX, float hitY, float hitZ) {
    return meta;
  }

  protected int getPlacedMeta(int i) {
    return i;
  }

  public int getPlacedMeta(World world, int x, int y, int z, int item_meta, float xClick, float yClick, float zClick, int side) {
    return 0;
  }

  public int getPlacedMeta(LevelAccess level, int x, int y, int z, int side) {
    return 0;
  }

  public int getPlacedMetadata(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
    return meta;
  }

  public int getPlacementMeta(World world, int x, int y, int z, int side, int item_meta, int meta, float xClick, float yClick, float zClick) {
    return meta;
  }

  public int getPlacementMetadata(World world, int x, int y, int z, int side, float cx, float cy, float cz, int meta) {
    return meta;
  }

  public int getQuantityDropped(Random random) {
    return quantityDroppedRandom(random);
  }

  public int getRandomTickDelay() {
    return 10;
  }

  public int getRenderColor(int side, int metadata) {
    return this.defaultRenderColor;
  }

  /** The render type; the tiles name it under several names, each default passing to the next. */
  public int getRenderId() {
    return getRenderType2();
  }

  public int getRenderLayer() {
    return 0;
  }

  /** How the tile is drawn; 0 is a plain cube. */
  public int getRenderType() {
    return getRenderId();
  }

  public int getRenderType10() {
    return getRenderType11();
  }

  public int getRenderType11() {
    return 0;
  }

  public int getRenderType2() {
    return getRenderType6();
  }

  public int getRenderType6() {
    return getRenderType7();
  }

  public int getRenderType7() {
    return getRenderType10();
  }

  public int getRenderTypeFor(int side) {
    return 0;
  }

  /** The outline drawn around the tile the player looks at. */
  public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
    return getSelectionBox(world, x, y, z);
  }

  public AxisAlignedBB getSelectionBox(World world, int x, int y, int z) {
    return getSelectedBox(world, x, y, z);
  }

  public AxisAlignedBB getSelectedBox(World world, int x, int y, int z) {
    return getBoundingBox(world, x, y, z);
  }

  public AxisAlignedBB getBoundingBox(World world, int x, int y, int z) {
    return getBoundsAt(x, y, z);
  }

  public int getSideTexture(int side) {
    return getTextureIndex(side);
  }

  public float getSlabProperty(int meta) {
    return 0.0F;
  }

  public int getSpecialId(int meta) {
    return meta;
  }

  protected int getSubtype(int meta) {
    return meta;
  }

  /** Render state lent by the tile drawn with this one (a sticky piston base to its head); -1 when none. */
  protected int renderState = -1;

  public void setRenderState(int renderState) {
    this.renderState = renderState;
  }

  public void clearRenderState() {
    this.renderState = -1;
  }

  public int getTexture(int side) {
    return getTextureForSide(side);
  }

  public int getTextureForSide(int side) {
    return getSideTexture(side);
  }

  /** The atlas index of the face toward side for a tile with this metadata. */
  public int getTexture(int side, int meta) {
    return getIconIndex(side, meta);
  }

  /** The atlas index of the face toward side of the tile at x, y, z, which may depend on its neighbours. */
  public int getTextureAt(LevelAccess level, int x, int y, int z, int side) {
    return getIcon(side, level.getMetadata(x, y, z));
  }

  public int getTextureForMeta(int value) {
    return this.textureIndex;
  }

  public int getTextureForSide(int side, int meta) {
    return getTextureId(side, meta);
  }

  public int getTextureId(int side, int meta) {
    return getTextureIndex(side, meta);
  }

  public int getTextureIndex(int side) {
    return this.textureIndex;
  }

  public int getTickRate() {
    return 10;
  }

  public int getTickRate(int i) {
    return 10;
  }

  public AxisAlignedBB getTileEntity(World world, int x, int y, int z) {
    return null;
  }

  public int getTintColor(int meta) {
    return 16777215;
  }

  public void harvestBlock(World world, int x, int y, int z, AbstractPlayer player) {
    harvestBlock(world, player, x, y, z, world.getBlockMetadata(x, y, z));
  }

  /** The player took the tile out of the world (before any drops); kinds that react to it override this. */
  public void harvest(World world, AbstractPlayer player, int x, int y, int z, int meta) {
  }

  /** player broke the tile; it drops its items. */
  public void harvestBlock(World world, AbstractPlayer player, int x, int y, int z, int meta) {
    dropBlockAsItem(world, x, y, z, meta);
  }

  /** Lines shown over the tile while the player looks at it with the info key held; null for none. */
  public String[] getHoverInfo(World world, int x, int y, int z) {
    return null;
  }

  public boolean hasCustomBehavior() {
    return false;
  }

  public boolean hasCustomRender() {
    return false;
  }

  public boolean hasSolidFace(LevelAccess level, int x, int y, int z, int side) {
    return false;
  }

  /** Whether a tile entity goes with this tile; the world makes one for each tile entity block. */
  public boolean hasTileEntity() {
    return this instanceof TileEntityBlock;
  }

  /** The id of the item a tile with this metadata drops; 0 for none. */
  public int idDropped(int meta, Random random) {
    return getItemDropped(meta, random);
  }

  public boolean isActive(LevelAccess level, int x, int y, int z, int side) {
    return false;
  }

  /** True if fire can spread to this tile. */
  public boolean isFlammable() {
    return getFlammability() > 0;
  }

  public boolean isFlat() {
    return false;
  }

  public boolean isFullCube() {
    return isNormalCube();
  }

  public boolean isNormalCube() {
    return rendersAsCube();
  }

  public boolean isOpaque() {
    return isOpaque2();
  }

  public boolean isOpaque2() {
    return isOpaque3();
  }

  public boolean isOpaque3() {
    return isSolid();
  }

  /** True for a full cube that hides the faces of its neighbours. */
  public boolean isOpaqueCube() {
    return isOpaque();
  }

  public boolean isOpaqueStairs() {
    return false;
  }

  public boolean isPartialSlab() {
    return false;
  }

  public boolean isPowering(LevelAccess level, int x, int y, int z, int side) {
    return isActive(level, x, y, z, side);
  }

  public boolean isProvidingPower() {
    return false;
  }

  /** Whether the tile powers its neighbour toward side. */
  public boolean isProvidingWeakPower(World world, int x, int y, int z, int side) {
    return isIndirectlyPowering(world, x, y, z, side);
  }

  public boolean isIndirectlyPowering(World world, int x, int y, int z, int side) {
    return isProvidingWeakPower((LevelAccess) world, x, y, z, side);
  }

  public boolean isProvidingWeakPower(LevelAccess level, int x, int y, int z, int side) {
    return isPowering(level, x, y, z, side);
  }

  /** Whether the face toward side is solid enough to attach to. */
  public boolean isSideSolid(World world, int x, int y, int z, int side) {
    return isOpaqueCube();
  }

  public boolean isSideVisible(int side, boolean isHidden) {
    return !isHidden;
  }

  public boolean isSolid() {
    return true;
  }

  public boolean isSolidBlock() {
    return true;
  }

  public boolean isSolidCube() {
    return isSolidBlock();
  }

  public boolean isStairs() {
    return false;
  }

  public boolean isTriggered() {
    return false;
  }

  public boolean isValidFace(int meta, boolean includeLiquids) {
    return false;
  }

  public void neighborBlockChanged(World world, int x, int y, int z, int side) {
  }

  public boolean onActivated(World world, int x, int y, int z, AbstractPlayer player) {
    return false;
  }

  /** The player right-clicked this tile; true if the tile used the click. */
  public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
    return onActivated(world, x, y, z, player);
  }

  /** The player right-clicked face side of this tile at hit point hitX, hitY, hitZ inside it. */
  public boolean onBlockActivated(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, AbstractPlayer player) {
    return onBlockActivated(world, x, y, z, player);
  }

  /** The tile was just set into the world. */
  public void onBlockAdded(World world, int x, int y, int z) {
    onPlaced(world, x, y, z);
  }

  public void onBlockAdded(World world, int x, int y, int z, int side) {
  }

  public void onBlockAdded(LevelAccess level, int x, int y, int z) {
  }

  /** The player started hitting this tile. */
  public void onBlockClicked(World world, int x, int y, int z, AbstractPlayer player) {
    onClicked(world, x, y, z, player);
  }

  /** The tile was placed against side of its neighbour. */
  public void onBlockPlaced(World world, int x, int y, int z, int side) {
    onPlacedOnSide(world, x, y, z, side);
  }

  public void onBlockPlaced(World world, int x, int y, int z, MobLiving entity) {
    rotateByYaw(world, x, y, z, entity);
  }

  public void onBlockPlacedBy(World world, int x, int y, int z, int side, int meta) {
  }

  /** entity placed the tile. */
  public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving entity) {
    onBlockPlaced(world, x, y, z, entity);
  }

  public void onBlockPreDestroy(World world, int x, int y, int z, Explosion explosion) {
  }

  public void onBlockRemoval(World world, int x, int y, int z) {
    onBlockRemoved(world, x, y, z);
  }

  public void onBlockRemoved(World world, int x, int y, int z) {
    onRemoved(world, x, y, z);
  }

  public void onClicked(World world, int x, int y, int z, AbstractPlayer entityplayer) {
  }

  /** entity is inside this tile's cell. */
  public void onEntityCollision(World world, int x, int y, int z, Entity entity) {
    onEntityInside(world, x, y, z, entity);
  }

  public void onEntityInside(World world, int x, int y, int z, Entity entity) {
    slowEntity(world, x, y, z, entity);
  }

  /** entity standing on this tile hit something above or below; by default it stops moving up or down. */
  public void onEntityLanded(World world, Entity entity) {
    entity.motionY = 0.0D;
  }

  /** entity walks on this tile; nothing by default. */
  public void onEntityWalk(World world, int x, int y, int z, Entity entity) {
  }

  public void onFallenUpon(World world, int x, int y, int z, int md, float fallDistance) {
  }

  public void onNeighborBlockChange(World world, int x, int y, int z) {
  }

  /** The tile next to this one changed to id; the world calls this. */
  public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
    onNeighborChange(world, x, y, z, id);
    onNeighborChanged(world, x, y, z, id);
    neighborBlockChanged(world, x, y, z, id);
    onNeighborBlockChange(world, x, y, z);
  }

  public void onNeighborChange(World world, int x, int y, int z, int tileId) {
  }

  public void onNeighborChanged(World world, int x, int y, int z, int side) {
  }

  public void onPlaced(World world, int x, int y, int z) {
  }

  public void onPlacedOnSide(World world, int x, int y, int z, int side) {
  }

  public void onRemoved(World world, int x, int y, int z) {
  }

  public boolean placeBlock(World world, int x, int y, int z, int side, int meta, int item_meta, float xClick, float yClick, float zClick) {
    return world.getTileId(x, y, z) == 0;
  }

  public boolean placeBlockAt(World world, int x, int y, int z, int side, int subMeta, int meta, float hitX, float hitY, float hitZ) {
    return world.getTileId(x, y, z) == 0;
  }

  /** How many items a tile with this metadata drops. */
  public int quantityDropped(int meta, Random random) {
    return quantityDropped(random);
  }

  public int quantityDropped(Random random) {
    return getDropCount(random);
  }

  public int quantityDroppedRandom(Random random) {
    return 1;
  }

  /** Client-side effects shown now and then (particles, sounds). */
  public void randomDisplayTick(World world, int x, int y, int z, Random random) {
    animateTick(world, x, y, z, random);
  }

  public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
    setBlockBoundsBasedOnState(world, x, y, z);
    HitResult hit = getBoundsAt(x, y, z).calculateIntercept(start, end);
    return hit == null ? null : new HitResult(x, y, z, hit.sideHit, hit.hitVec);
  }

  public boolean removeBlockByPlayer(World world, int x, int y, int z, AbstractPlayer player) {
    return false;
  }

  /** True if the tile is drawn and lit as a full cube. */
  public boolean renderAsNormalBlock() {
    return isFullCube();
  }

  public boolean renderInventory() {
    return true;
  }

  public int renderItem(int pass) {
    return this.textureIndex;
  }

  public boolean rendersAsCube() {
    return isSolidCube();
  }

  public void rotateByYaw(World world, int x, int y, int z, MobLiving entity) {
  }

  public void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    this.minX = minX;
    this.minY = minY;
    this.minZ = minZ;
    this.maxX = maxX;
    this.maxY = maxY;
    this.maxZ = maxZ;
  }

  /** Sets the bounds for the tile as it stands at x, y, z. */
  public void setBlockBoundsBasedOnState(LevelAccess level, int x, int y, int z) {
    updateBounds(level, x, y, z);
  }

  /** Sets the bounds used when the tile is drawn as an item. */
  public void setBlockBoundsForItemRender() {
    setItemBounds();
  }

  public void setItemBounds() {
  }

  public boolean shouldRenderSide(int value, boolean flag) {
    return !flag;
  }

  public boolean shouldSideBeRendered(World world, int x, int y, int z, int side) {
    return shouldSideBeRendered((LevelAccess) world, x, y, z, side);
  }

  /** Whether the face toward side is drawn; x, y, z is the neighbour on that side. */
  public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
    return shouldSideBeRenderedFromOther(level, x, y, z, side);
  }

  public boolean shouldSideBeRenderedFromOther(LevelAccess level, int x, int y, int z, int side) {
    return shouldRenderSide(level, x, y, z, side);
  }

  public boolean shouldRenderSide(LevelAccess level, int x, int y, int z, int side) {
    if (side == 0 && this.minY > 0.0D || side == 1 && this.maxY < 1.0D || side == 2 && this.minZ > 0.0D
        || side == 3 && this.maxZ < 1.0D || side == 4 && this.minX > 0.0D || side == 5 && this.maxX < 1.0D) {
      return true;
    }
    return !level.isOpaque(x, y, z);
  }

  public void slowEntity(World world, int x, int y, int z, Entity entity) {
  }

  public void spawnDrop(World world, AbstractPlayer entityplayer, int i, int j, int k, int l) {
  }

  /** Ticks between two scheduled updates of this tile. */
  public int tickRate() {
    return getTickRate();
  }

  public boolean triggerBlockEvent(World world, int x, int y, int z, int clickX, int clickY, int clickZ, float cx, float cy, float cz) {
    return false;
  }

  public boolean triggersOnEntities() {
    return true;
  }

  public void updateAttachedFace(World world, int x, int y, int z, int side) {
  }

  public void updateBounds(LevelAccess level, int x, int y, int z) {
  }

  public void updatePowerState(World world, int x, int y, int z) {
  }

  public void updateTick(World world, int x, int y, int z, Random random) {
  }

  /** The same as setBlockBounds. */
  public void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
  }

  /** The current bounds moved to the cell at x, y, z. */
  public AxisAlignedBB getBoundsAt(int x, int y, int z) {
    return AxisAlignedBB.getBoundingBox(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
  }

  /** Whether the world gives this tile random update ticks. */
  public void setTickRandomly(boolean tick) {
    this.needsRandomTick = tick;
  }

  public Tile setHardness(float hardness) {
    this.hardness = hardness;
    if (this.resistance < hardness * 5.0F) {
      this.resistance = hardness * 5.0F;
    }
    return this;
  }

  public Tile setResistance(float resistance) {
    this.resistance = resistance * 3.0F;
    return this;
  }

  /** How much light the tile takes away, from 0 (none) to 255 (all). */
  public Tile setLightOpacity(int opacity) {
    lightValueArray[this.blockId] = opacity;
    return this;
  }

  /** The light the tile gives off, as a fraction of full light. */
  public Tile setLightLevel(float level) {
    lightEmission[this.blockId] = (int) (15.0F * level);
    return this;
  }

  /** Leaves drawn with fancy graphics let the faces behind them show, so they hide no face. */
  public Tile setFancyGraphics(boolean fancy) {
    opaqueArray[this.blockId] = !fancy && isOpaqueCube();
    return this;
  }

  /** The light the tile gives off, from 0 to 15. */
  public Tile setLightValue(int level) {
    lightEmission[this.blockId] = level;
    return this;
  }

  /** Whether a metadata was kept for the next placement. */
  public boolean isTickMetaSaved() {
    return this.tickMeta >= 0;
  }

  public int getTickMeta() {
    return this.tickMeta;
  }

  /** Keeps meta for the next placement, as the placement preview shows it. */
  public void setPreviewMetadata(int meta) {
    this.tickMeta = meta;
  }

  /** True for a tile that comes in several kinds told apart by metadata. */
  protected boolean hasVariants;

  public boolean hasVariants() {
    return this.hasVariants;
  }

  /**
   * Hands consumer each box the outline of the tile at x, y, z is made of: its pieces, or its
   * bounds when it has no separate pieces. Boxes are in world coordinates.
   */
  public void forEachSelectionBox(LevelAccess level, int x, int y, int z, BoxConsumer consumer) {
    final boolean[] any = new boolean[1];
    this.addBoundingBoxes(level, x, y, z, box -> {
      if (box != null) {
        any[0] = true;
        consumer.accept(box);
      }
    });
    if (!any[0]) {
      consumer.accept(AxisAlignedBB.getBoundingBox(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ));
    }
  }

  /** The atlas index of the face toward side for a tile with this metadata. */
  public int getTextureIndex(int side, int meta) {
    return getTexture(side);
  }

  public Tile setStepSound(SoundType sound) {
    this.stepSound = sound;
    return this;
  }

  /** The light this tile gives off where it stands. */
  public int getLightValue(World world, int x, int y, int z) {
    return lightEmission[this.blockId];
  }

  /** Shading of the tile as an item, for a given metadata; 1 is full light. */
  public float getBrightness(int meta) {
    return 1.0F;
  }

  /** How much of a break the player does each tick: 1 breaks the tile at once. */
  public float getPlayerRelativeBlockHardness(EntityPlayer player, int meta) {
    float hardness = getHardness(meta);
    if (hardness < 0.0F) {
      return 0.0F;
    }
    if (!player.canHarvestBlock(this)) {
      return 1.0F / hardness / 100.0F;
    }
    return player.getCurrentPlayerStrVsBlock(this) / hardness / 30.0F;
  }

  /** How much of an explosion's power this tile takes up. */
  public float getExplosionResistance(Entity exploder) {
    return this.resistance / 5.0F;
  }

  /** The tile was blown away by an explosion. */
  public void onBlockDestroyedByExplosion(World world, int x, int y, int z) {
  }

  /** Charge stored in the tile at x, y, z; 0 for tiles that hold none. */
  public int getCharge(World world, int x, int y, int z) {
    return 0;
  }

  /** What building this tile costs at the given level. */
  public int getCost(int level) {
    return Math.max(1, (int) this.hardness) * (level + 1);
  }

  /** Places the tile on the given side of the tile at x, y, z, if it may stand there. */
  public boolean tryPlaceOnSide(World world, int x, int y, int z, int side) {
    if (!world.isAirBlock(x, y, z) || !canPlaceBlockOnSide(world, x, y, z, side)) {
      return false;
    }
    world.setBlock(x, y, z, this.blockId);
    onBlockPlaced(world, x, y, z, side);
    return true;
  }

  /**
   * Creates the named tiles when the class is first used. Several names stand for one tile; the
   * ids the world generators place by number (1 stone, 2 grass, 3 dirt, 8 and 9 water, 10 and 11
   * lava, 17 trunk, 18 leaves, 35 wool) are kept, and the others follow in order.
   */
  static {
    stone = STONE = stoneTile = stoneBlock = caveRock = defaultBlock =
        new Tile(1, 1, Modifier.ROCK_DISABLED).setHardness(1.5F).setResistance(10.0F);
    grass = GRASS = grassBlock = topSoil = flowerSoil = BASE_SOIL = new BlockGrass(2).setHardness(0.6F);
    dirt = DIRT = new FlatBlock(3, 2).setHardness(0.5F);
    cobblestone = cobbleTile = shallowMixBlock =
        new Tile(4, 16, Modifier.ROCK_DISABLED).setHardness(2.0F).setResistance(10.0F);
    planks = woodPlanks = woodTile = sourceBlock =
        new Tile(5, 4, Modifier.WOOD_PINNED).setHardness(2.0F).setResistance(5.0F).setStepSound(soundWood);
    ACCENT = new Tile(6, 23, Modifier.ROCK_DISABLED);
    AIR = new GasBlock(7);
    flowingWater = new BlockFlowing(8, Modifier.WATER_FLAT_ONE).setHardness(100.0F).setLightOpacity(3);
    water = waterStill = stillWater =
        new BlockMushroomSpread(9, Modifier.WATER_FLAT_ONE).setHardness(100.0F).setLightOpacity(3);
    flowingLava = new BlockFlowing(10, Modifier.FIRE_FLAT_ONE).setHardness(0.0F).setLightValue(15);
    lava = orangeFluid =
        new BlockMushroomSpread(11, Modifier.FIRE_FLAT_ONE).setHardness(100.0F).setLightValue(15);
    sand = sandBlock = supportedTile = new SupportedBlock(12, 18, Modifier.SAND).setHardness(0.5F);
    gravel = gravelBlock = new SupportedBlock(13, 19, Modifier.SAND).setHardness(0.6F);
    BASE_BLOCK = new Tile(14, 24, Modifier.ROCK_DISABLED);
    BED = BED_BLOCK = bed = new BlockBed(15).setHardness(0.2F);
    BIRCH = new Leaves(16, 2).setHardness(0.2F).setLightOpacity(1);
    trunk = wood = logs = targetBlock = new Log(17, 20).setHardness(2.0F).setStepSound(soundWood);
    leaves = OAK = new Leaves(18, 0).setHardness(0.2F).setLightOpacity(1);
    SPRUCE = new Leaves(19, 1).setHardness(0.2F).setLightOpacity(1);
    JUNGLE = new Leaves(20, 3).setHardness(0.2F).setLightOpacity(1);
    LEAVES = new FoliageBlock(21, 52).setHardness(0.2F);
    CARRYABLE_1 = new Tile(22, 25, Modifier.ROCK_DISABLED);
    CARRYABLE_2 = new Tile(23, 26, Modifier.ROCK_DISABLED);
    CARRYABLE_3 = new Tile(24, 27, Modifier.ROCK_DISABLED);
    CARRYABLE_4 = new Tile(25, 28, Modifier.ROCK_DISABLED);
    CARRYABLE_5 = new Tile(26, 29, Modifier.ROCK_DISABLED);
    CARRYABLE_6 = new Tile(27, 30, Modifier.ROCK_DISABLED);
    CARRYABLE_7 = new Tile(28, 32, Modifier.ROCK_DISABLED);
    CARRYABLE_8 = new Tile(29, 33, Modifier.ROCK_DISABLED);
    CARRYABLE_9 = new Tile(30, 34, Modifier.ROCK_DISABLED);
    CARRYABLE_10 = new Tile(31, 35, Modifier.ROCK_DISABLED);
    CARRYABLE_11 = new Tile(32, 36, Modifier.ROCK_DISABLED);
    CARRYABLE_12 = new Tile(33, 37, Modifier.ROCK_DISABLED);
    CARRYABLE_13 = new Tile(34, 38, Modifier.ROCK_DISABLED);
    new WoolBlock().setHardness(0.8F);
    CARRYABLE_14 = new Tile(36, 39, Modifier.ROCK_DISABLED);
    DECAY_BLOCK = new Tile(37, 40, Modifier.ROCK_DISABLED);
    ENCLOSURE = new Tile(38, 41, Modifier.ROCK_DISABLED);
    FIRE = fire = spreadBlock =
        new Tile(39, 31, Modifier.NONE_FLAT_DISABLED).setHardness(0.0F).setLightValue(15);
    HEAD_BLOCK = headTile = new Tile(40, 42, Modifier.ROCK_DISABLED);
    WOOD_DOOR = doorWood = door = doorBlock = doorTopBlock =
        new DoorBlock2(41, 81).setHardness(3.0F).setStepSound(soundWood);
    IRON_DOOR = ironDoor = doorSteel = new DoorBlock2(42, 82).setHardness(5.0F);
    JUKEBOX = new Jukebox(43, 74).setHardness(2.0F).setStepSound(soundWood);
    NIOBIUM = new Tile(44, 43, Modifier.METAL_DISABLED).setHardness(5.0F);
    OBSIDIAN = obsidian = lavaWaterMixBlock =
        new Tile(45, 37, Modifier.ROCK_DISABLED).setHardness(10.0F).setResistance(2000.0F);
    ORB = new Tile(46, 44, Modifier.ROCK_DISABLED);
    PILLAR = pillar = pillarBlock = new Tile(47, 45, Modifier.ROCK_DISABLED).setHardness(2.0F);
    PLANT = plantBlock = patchPlant = new Plant(48, 39).setHardness(0.0F);
    PLATFORM = new Tile(49, 46, Modifier.ROCK_DISABLED);
    REPAIR_TILE = new Tile(50, 47, Modifier.METAL_DISABLED).setHardness(5.0F);
    SHRINE_CORE = new BlockShrine(51, 48).setHardness(3.0F);
    SHRINE_WALL = new Tile(52, 50, Modifier.ROCK_DISABLED);
    SOLID_BLOCK = new Tile(53, 51, Modifier.METAL_DISABLED);
    SPONGE = new Tile(54, 48, Modifier.CLOTH).setHardness(0.6F);
    SUPPORT_BLOCK = new Tile(55, 53, Modifier.METAL_DISABLED);
    SURROUND_BLOCK = new Tile(56, 54, Modifier.ROCK_DISABLED);
    TOP_BLOCK = new Tile(57, 55, Modifier.ROCK_DISABLED);
    absorptionEffect = new Tile(58, 56, Modifier.ROCK_DISABLED);
    airBlock = redstoneTorch = new RedstoneWire(59);
    armorStand = new Tile(60, 57, Modifier.WOOD_PINNED);
    new BlockFlowing(61, Modifier.WATER_FLAT_ONE_4).setHardness(100.0F);
    blackFluid = oil = new BlockMushroomSpread(62, Modifier.WATER_FLAT_ONE_4).setHardness(100.0F);
    new BlockFlowing(63, Modifier.WATER_FLAT_ONE_2).setHardness(100.0F).setLightValue(12);
    plasma = new BlockMushroomSpread(64, Modifier.WATER_FLAT_ONE_2).setHardness(100.0F).setLightValue(12);
    barTexture = new Tile(65, 58, Modifier.METAL_DISABLED);
    barrier = new BarrierBlock(66, 59).setHardness(-1.0F);
    snow = blockSnow = snowBlock = new Tile(67, 66, Modifier.SNOW_DISABLED).setHardness(0.2F);
    booster = new PoweredToggleBlock(68, 179).setHardness(0.7F);
    brick = new Tile(69, 7, Modifier.ROCK_DISABLED).setHardness(2.0F).setResistance(10.0F);
    bumper = new Tile(70, 60, Modifier.METAL_DISABLED);
    bushes = new DoublePlantBlock(71);
    chest = chestBlock = new ConnectingBlock(72).setHardness(2.5F).setStepSound(soundWood);
    clayBlock = blockClay = diskBlock = new Tile(73, 72, Modifier.CLAY).setHardness(0.6F);
    clearTile = new Tile(74, 61, Modifier.ROCK_DISABLED);
    vine = climber = new VineBlock(75).setHardness(0.2F);
    connectedBlock = new Tile(76, 62, Modifier.METAL_DISABLED);
    coolant = new Tile(77, 63, Modifier.METAL_DISABLED);
    coreBlock = new Tile(78, 64, Modifier.METAL_DISABLED);
    crusherBase = new Tile(79, 65, Modifier.METAL_DISABLED);
    flower = dandelions = new TallPlantBlock(80, 13);
    roses = new TallPlantBlock(81, 12);
    emptyPipe = filledPipe = new PipeBlock(82).setHardness(1.0F);
    emptyTile = new Tile(83, 67, Modifier.METAL_DISABLED);
    glass = glassBlock = faceHidingBlock = new BarrierBlock(84, 49).setHardness(0.3F);
    fence = new FenceBlock(85, 4).setHardness(2.0F).setStepSound(soundWood);
    fenceGate = new FenceBlock4(86, 4).setHardness(2.0F).setStepSound(soundWood);
    filler = new Tile(87, 68, Modifier.ROCK_DISABLED);
    forbiddenTile = new Tile(88, 69, Modifier.ROCK_DISABLED);
    frameBlock = new Tile(89, 70, Modifier.WOOD_PINNED);
    glowingRedstoneOre = new RedstoneWire3(90, 51, true).setHardness(3.0F).setLightValue(9);
    redstoneOre = new RedstoneWire3(91, 51, false).setHardness(3.0F);
    goldOre = new Tile(92, 32, Modifier.ROCK_DISABLED).setHardness(3.0F);
    ironOre = new Tile(93, 33, Modifier.ROCK_DISABLED).setHardness(3.0F);
    coalOre = new Tile(94, 34, Modifier.ROCK_DISABLED).setHardness(3.0F);
    ice = new Tile(95, 67, Modifier.ICE_LOCKED).setHardness(0.5F).setLightOpacity(3);
    ice.slipperiness = 0.98F;
    indestructibleBlock =
        new Tile(96, 17, Modifier.ROCK_DISABLED).setHardness(-1.0F).setResistance(6000000.0F);
    ironTile = redstoneTorchLit = new RedstoneTorch(97, true).setLightValue(7);
    unlitTorch = redstoneTorchUnlit = new RedstoneTorch(98, false);
    jumpLiana = new Tile(99, 71, Modifier.PLANT_PASSIVE_ONE);
    ladder = new PaneBlock(100, Modifier.NONE_PASSIVE_ONE).setHardness(0.4F).setStepSound(soundWood);
    layer = new BlockSnowLayer(101, 66).setHardness(0.1F);
    thinLayer = new SnowBlock(102).setHardness(0.1F);
    snowLayer = new SnowLayer(103, 66).setHardness(0.1F);
    leverBlock = new LeverBlock(104, 96).setHardness(0.5F);
    mineable1 = new Tile(105, 73, Modifier.ROCK_DISABLED);
    mineable2 = new Tile(106, 75, Modifier.ROCK_DISABLED);
    mineable3 = new Tile(107, 76, Modifier.ROCK_DISABLED);
    mineable4 = new Tile(108, 77, Modifier.ROCK_DISABLED);
    mineable5 = new Tile(109, 78, Modifier.ROCK_DISABLED);
    mineable6 = new Tile(110, 79, Modifier.ROCK_DISABLED);
    mineable7 = new Tile(111, 80, Modifier.ROCK_DISABLED);
    mineable8 = new Tile(112, 84, Modifier.ROCK_DISABLED);
    mineable9 = new Tile(113, 85, Modifier.ROCK_DISABLED);
    mineable10 = new Tile(114, 86, Modifier.ROCK_DISABLED);
    mineable11 = new Tile(115, 88, Modifier.ROCK_DISABLED);
    mineable12 = new Tile(116, 89, Modifier.ROCK_DISABLED);
    mineable13 = new Tile(117, 90, Modifier.ROCK_DISABLED);
    mineable14 = new Tile(118, 91, Modifier.ROCK_DISABLED);
    mineable15 = new Tile(119, 92, Modifier.ROCK_DISABLED);
    slowMineable = new Tile(120, 93, Modifier.ROCK_DISABLED).setHardness(10.0F);
    netherBrick = new Tile(121, 224, Modifier.ROCK_DISABLED).setHardness(2.0F);
    quartzBlock = new Tile(122, 225, Modifier.ROCK_DISABLED).setHardness(0.8F);
    sandstone = new Tile(123, 192, Modifier.ROCK_DISABLED).setHardness(0.8F);
    stoneBrick = new StoneVariantBlock(124).setHardness(1.5F);
    noneEffect = new Tile(125, 94, Modifier.ROCK_DISABLED);
    objectBlock = new Tile(126, 95, Modifier.METAL_DISABLED);
    linkBlock = new Tile(127, 97, Modifier.METAL_DISABLED);
    panelBlock = new Tile(128, 98, Modifier.WOOD_PINNED);
    portalBlock = new PortalBlock2(129, 14).setHardness(-1.0F).setLightValue(11);
    pumpkin = new Tile(130, 102, Modifier.PLANT_ONE).setHardness(1.0F);
    pumpkinLantern = new Tile(131, 103, Modifier.PLANT_ONE).setHardness(1.0F).setLightValue(15);
    rail = track = new DoorBlock(132, 128, false).setHardness(0.7F);
    rain = new Tile(133, 205, Modifier.NONE_FLAT_DISABLED);
    richOre = new Tile(134, 99, Modifier.ROCK_DISABLED).setHardness(3.0F);
    ring = new Tile(135, 100, Modifier.METAL_DISABLED);
    ringEnd = new Tile(136, 101, Modifier.METAL_DISABLED);
    ringShell = new Tile(137, 104, Modifier.METAL_DISABLED);
    roofBlock = new Tile(138, 105, Modifier.WOOD_PINNED);
    stoneSlab = slab = stoneSingleSlab = woodSlab = slabSoundSource =
        new BlockSlab(139, false).setHardness(2.0F);
    upperSlab = doubleSlab = stoneDoubleSlab = new BlockSlab(140, true).setHardness(2.0F);
    signBlock = standingSign =
        new WallMountedBlock2(141, Sign.class, true).setHardness(1.0F).setStepSound(soundWood);
    slot187 = new Tile(142, 106, Modifier.ROCK_DISABLED);
    slot206 = new Tile(143, 107, Modifier.ROCK_DISABLED);
    seedBlock = new Tile(144, 108, Modifier.PLANT_ONE);
    levitationEffect = new Tile(145, 109, Modifier.ROCK_DISABLED);
    soil = farmland = farmlandBlock = tilledField = new Tile(146, 87, Modifier.DIRT_PLAIN).setHardness(0.6F);
    sparkle = new Tile(147, 110, Modifier.NONE_FLAT_DISABLED);
    stairBlock = stairs = woodStairs = new StairBlock(148, planks, 0);
    stoneStairs = new StairBlock(149, cobblestone, 0);
    sugarCane = new SugarCaneBlock2(150, Modifier.PLANT_PASSIVE_ONE).setHardness(0.0F);
    supportTile = new Tile(151, 111, Modifier.ROCK_DISABLED);
    terminal = new Tile(152, 112, Modifier.METAL_DISABLED);
    thicket = new Tile(153, 113, Modifier.PLANT_ONE);
    tnt = new TNT(154, 8).setHardness(0.0F);
    torch = torchBlock =
        new Tile(155, 80, Modifier.NONE_PASSIVE_ONE).setHardness(0.0F).setLightValue(14).setStepSound(soundWood);
    trapdoorBlock = new Trapdoor(156, Modifier.WOOD_PINNED).setHardness(3.0F).setStepSound(soundWood);
    uranium = new Tile(157, 114, Modifier.ROCK_DISABLED).setHardness(3.0F).setLightValue(4);
    variantBlock = new ThickBlock(158).setHardness(1.5F);
    variantOre = new Tile(159, 115, Modifier.ROCK_DISABLED).setHardness(3.0F);
    wallBlock = new Tile(160, 116, Modifier.ROCK_DISABLED).setHardness(2.0F);
    waterPlasmaMixBlock = new Tile(161, 117, Modifier.ROCK_DISABLED);
    sourceMixBlock = new Tile(162, 118, Modifier.ROCK_DISABLED);
    waterlily = new Tile(163, 76, Modifier.PLANT_ONE);
    weakFuel = new Tile(164, 119, Modifier.ROCK_DISABLED);
    weaponTarget = new Tile(165, 120, Modifier.CLOTH);
    windowBlock = window = new BarrierBlock(166, 49).setHardness(0.3F);
    connectBlock = new FenceBlock2(167, 121);
    ironBars = new PaneBlock(168, Modifier.METAL_DISABLED).setHardness(5.0F);
    pistonHead = new Tile(169, 107, Modifier.ROCK_TWO);
    neighbourBlockA = new Tile(170, 122, Modifier.METAL_DISABLED);
    neighbourBlockB = new Tile(171, 123, Modifier.METAL_DISABLED);
    crops = new CropBlock(172, 88);
    pistonMoving = new BlockMovingPiston(173);
    jumpPad = new BouncyBlock(174, 124);
    web = cobweb = new Tile(175, 11, Modifier.CLOTH).setHardness(4.0F).setLightOpacity(1);
    clusterBlock = new Tile(176, 125, Modifier.ICE_LOCKED).setLightValue(10);
    surpriseBlock = new Tile(177, 126, Modifier.WOOD_PINNED);
    silverfishBlock = new SimpleBlock(178);
    endStone = new Tile(179, 175, Modifier.ROCK_DISABLED).setHardness(3.0F);
    dragonProofBlock = new Tile(180, 127, Modifier.ROCK_DISABLED).setHardness(-1.0F);
    button = new ButtonBlock(181).setHardness(0.5F);
    torchOn = new RedstoneRepeater(182, true);
    torchOff = new RedstoneRepeater(183, false);
    wire = new RedstoneWireBlock(184, 164);
    redstoneWire = new RedstoneWire2(185);
    driedPlant = new Tile(186, 129, Modifier.PLANT_ONE);
    witheredPlant = new Tile(187, 130, Modifier.PLANT_ONE);
    spentPlant = new Tile(188, 131, Modifier.PLANT_ONE);
    bookShelf = bookshelf = new Tile(189, 35, Modifier.WOOD_PINNED).setHardness(1.5F).setStepSound(soundWood);
    goldTile = new Tile(190, 23, Modifier.METAL_DISABLED).setHardness(3.0F);
    mycelium = new Tile(191, 77, Modifier.GRASS_PLAIN).setHardness(0.6F);
    rangeStartBlock = new Tile(192, 132, Modifier.ROCK_DISABLED);
    rangeEndBlock = new Tile(193, 133, Modifier.ROCK_DISABLED);
    slowSand = new Tile(194, 104, Modifier.SAND).setHardness(0.5F);
    pillarTop = new Tile(195, 134, Modifier.WOOD_PINNED);
    mushroom = new Mushroom(196, 29).setHardness(0.0F);
    hugeMushroom = new Tile(197, 142, Modifier.WOOD_PINNED).setHardness(0.2F);
    poweredBlock = new BlockRedstoneSwitch(198, true);
    unpoweredBlock = new BlockRedstoneSwitch(199, false);
    cauldron = new Tile(200, 154, Modifier.METAL_DISABLED);
    brewingStand = new AlchemyTable(201, 157);
    endPortalFrame = new Tile(202, 159, Modifier.ROCK_DISABLED);
    netherFence = new FenceBlock(203, 224);
    pane = new PaneBlock(204, Modifier.NONE_LOCKED).setHardness(0.3F);
    pistonBase = new Tile(205, 108, Modifier.ROCK_TWO);
    stickyPiston = new Tile(206, 106, Modifier.ROCK_TWO);
    markerBlock = new MarkerBlock(207, 135);
    registry.stallMarker = markerBlock.blockId;
    projector = new Tile(208, 136, Modifier.METAL_DISABLED);
    displayCase = new Tile(209, 137, Modifier.WOOD_PINNED);
    displayShelf = new Tile(210, 138, Modifier.WOOD_PINNED);
    new InteractiveBlock(211).setHardness(2.5F).setStepSound(soundWood);
    new Furnace(212).setHardness(3.5F);
    new Crop(213, 121);
  }
}
