/*
 * Declares the Block type: the base item-and-block type that every registered entry extends,
 * holding default behaviour that subclasses override, together with a large table of public static
 * references, so that blocks can be reached by field name. Each instance registers itself in the
 * shared static BLOCKS array at construction. It also declares an array and an integer set that
 * hold blocks and ids in bulk, plus a shared random source. Configuration uses chained setters
 * that return this, and most query hooks take an ItemStack and return a fixed default. The
 * right-click handler, mining-speed classification and tooltip builder are the only methods with
 * real logic, reading stack data and shared global state.
 */
package net.brironor.block;
import net.brironor.item.ItemCategory;
import net.brironor.item.MiningSpeed;
import net.brironor.item.Item;
import net.brironor.data.GameData;
import java.util.Random;
import java.util.Set;

import net.zaldetec.DyeItem;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import net.renvatec.return_.ActionData;
import net.lorvalor.OutputSlot2;
import net.lorvalor.ReflectiveSlotPanel;
import net.lorvalor.Slot;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.Achievement;
import net.A.nullcache.BlockPos;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;
import net.raltenex.ChatSender;
import net.raltenex.LivingEntity;
import net.brironor.registry.ItemColors;
import net.lannonia.for_.ItemUseAnimation;
import net.brironor.render.SongSettings;
import net.zaldetec.Tile;
import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.A;
import org.lwjgl.input.Keyboard;

/**
 * Not declared final, so it can be extended, and subclasses inherit the protected fields below
 * along with their starting values.
 */
public class Block {
   /**
    * Being a Set, it holds each Integer id at most once, and adding an id that is already present
    * leaves it unchanged. The field is public and non-final, so any code can replace the whole
    * set, not only change its contents.
    */
   public static Set<Integer> idSet;
   /** Colour (0xRRGGBB) that world blocks are tinted with when drawn; white draws them unchanged. */
   public static int renderTint = 16777215;
   /**
    * Protected and static, so once assigned, one Random instance is shared by this class and every
    * subclass. Draws made for one block advance the same sequence that every other block reads
    * from.
    */
   protected static Random random = new Random();
   /**
    * Once assigned, its length is fixed, and indexes outside 0 to length minus 1 throw
    * ArrayIndexOutOfBoundsException. A new Block array starts with every slot null until it is
    * filled.
    */
   public static Block[] blockArray;
   /**
    * The numbered fields run from block1 to block360 in counting order, with named and typed
    * fields mixed in among them. The number in a name is only part of the name: nothing here ties
    * it to blockId or to a position in blockArray.
    */
   public static Block block1;
   public static Block block2;
   public static Block block3;
   public static Block block4;
   public static Block block5;
   public static Block block6;
   public static Block block7;
   public static Block block8;
   public static Block block9;
   public static Block block10;
   public static Block block11;
   public static Block block12;
   public static Block block13;
   public static Block block14;
   public static Block block15;
   public static Block block16;
   public static Block block17;
   public static Block block18;
   public static Block block19;
   public static Block block20;
   public static Block block21;
   public static Block block22;
   public static Block block23;
   public static Block block24;
   /**
    * Has the same plain Block type as the numbered fields, as do dirtBlock, stoneBlock and
    * cobbleBlock below, so only its name sets it apart.
    */
   public static Block grassBlock;
   public static Block block25;
   public static Block block26;
   public static Block block27;
   public static Block block28;
   public static Block block29;
   public static Block block30;
   public static Block block31;
   public static Block block32;
   public static Block block33;
   public static Block block34;
   public static Block block35;
   public static Block block36;
   public static Block block37;
   public static Block block38;
   public static Block block39;
   public static Block block40;
   public static Block block41;
   public static Block block42;
   public static Block block43;
   public static Block block44;
   public static Block block45;
   public static Block block46;
   public static Block block47;
   public static Block block48;
   public static Block block49;
   public static Block block50;
   public static Block block51;
   public static Block block52;
   public static Block block53;
   public static Block block54;
   public static Block block55;
   public static Block block56;
   public static Block block57;
   public static Block block58;
   public static Block block59;
   public static Block block60;
   public static Block block61;
   public static Block block62;
   public static Block block63;
   public static Block block64;
   public static Block block65;
   public static Block block66;
   public static Block block67;
   public static Block dirtBlock;
   /**
    * Declared as Block, like resistanceEffect and regenEffect, so it holds a Block reference and
    * is used only through Block's members.
    */
   public static Block hasteEffect;
   public static Block block68;
   public static Block resistanceEffect;
   public static Block block69;
   public static Block block70;
   public static Block block71;
   public static Block stoneBlock;
   public static Block block72;
   public static Block block73;
   public static Block block74;
   public static Block regenEffect;
   public static Block block75;
   public static Block block76;
   public static Block block77;
   public static Block block78;
   public static Block block79;
   public static Block block80;
   public static Block block81;
   public static Block block82;
   public static Block block83;
   public static Block cobbleBlock;
   public static Block block84;
   public static Block block85;
   public static Block block86;
   public static Block block87;
   public static Block block88;
   public static Block block89;
   public static Block block90;
   public static Block block91;
   public static Block block92;
   public static Block block93;
   public static Block block94;
   public static Block block95;
   public static Block block96;
   /**
    * Typed as SandBlock rather than Block, so only a SandBlock can be assigned here. Callers can
    * use SandBlock's own members through this field without a cast.
    */
   public static SandBlock sandBlock;
   public static Block block97;
   public static Block block98;
   public static Block block99;
   public static Block block100;
   public static Block block101;
   public static Block block102;
   public static Block block103;
   public static Block block104;
   public static Block block105;
   public static Block block106;
   public static Block block107;
   public static Block block108;
   public static Block block109;
   /**
    * Typed as SpecialBlock, so the assigned object's SpecialBlock members can be used directly. A
    * plain Block cannot be stored here.
    */
   public static SpecialBlock specialBlock;
   public static Block block110;
   public static Block block111;
   public static Block block112;
   public static Block block113;
   public static Block block114;
   public static Block block115;
   public static Block block116;
   public static Block block117;
   public static Block block118;
   public static Block block119;
   public static Block block120;
   public static Block block121;
   public static Block block122;
   public static Block block123;
   public static Block block124;
   public static Block block125;
   public static Block block126;
   public static Block block127;
   public static Block block128;
   public static Block block129;
   public static Block block130;
   public static Block block131;
   public static Block block132;
   public static Block block133;
   public static Block block134;
   public static Block block135;
   /**
    * Final, so it must be assigned exactly once while the object is being constructed, and a block
    * keeps that id for its whole lifetime. It is public, so it can be read directly. Nothing here
    * stops two blocks from holding the same value.
    */
   public final int blockId;
   /**
    * Every instance starts at 256, and subclasses can change it per block because the field is
    * protected. No range is enforced here, so zero or negative values are not rejected.
    */
   protected int maxStackSize = 256;
  /** Same value as blockId, for the callers that read it under this name. */
  public final int id;
  /** Same value as blockId, under the name the player code reads it by. */
  public final int shiftedIndex;
   /**
    * Private, so only Block's own code can change it, and subclasses see the starting value of 0
    * unless Block changes it.
    */
   private int lightOpacity = 0;
   /**
    * Has no initializer, so it starts at 0, the default for an int field.
    */
   protected int textureIndex;
   /**
    * hasTileEntity and guiEnabled are set to false explicitly, while isFlammable and isTransparent rely on Java's default.
    * All four therefore begin as false.
    */
   protected boolean hasTileEntity = false;
   /**
    * Protected, so subclasses and classes in the same package can read and write it directly.
    */
   protected boolean isFlammable;
   /**
    * A private link to another Block that starts as null, so any code that follows it has to
    * handle the null case. Its type allows a block to point to itself.
    */
   private Block parentBlock;
   /**
    * Starts as null, so any code that reads the name has to handle the case where it was never
    * set.
    */
   private String unlocalizedName;
   protected boolean guiEnabled = false;
   /**
    * Unlike the other three flags, it is private, so only Block's own code can change it.
    */
   private boolean isTransparent;
   /**
    * The static list resumes here after the instance fields. Where a static field sits makes no
    * difference at runtime, because it belongs to the class and is not stored in each object.
    */
   public static Block block136;
   public static Block block137;
   public static Block block138;
   public static Block block139;
   public static Block block140;
   /**
    * Typed as ExtraBlock, so only an ExtraBlock can be assigned, and its own members can be used
    * through this field without a cast.
    */
   public static ExtraBlock extraBlock;
   public static Block block141;
   public static Block block142;
   public static Block block143;
   public static Block block144;
   public static Block block145;
   public static Block block146;
   public static Block block147;
   public static Block block148;
   public static Block block149;
   public static Block block150;
   public static Block block151;
   public static Block block152;
   public static Block block153;
   public static Block block154;
   public static Block block155;
   public static Block block156;
   public static Block block157;
   public static Block block158;
   public static Block block159;
   public static Block block160;
   public static Block block161;
   public static Block block162;
   public static Block block163;
   public static Block block164;
   public static Block block165;
   public static Block block166;
   public static Block block167;
   public static Block block168;
   public static Block block169;
   public static Block block170;
   public static Block block171;
   public static Block block172;
   public static Block block173;
   public static Block block174;
   public static Block block175;
   public static Block block176;
   public static Block block177;
   public static Block block178;
   public static Block block179;
   public static Block block180;
   public static Block block181;
   public static Block block182;
   public static Block block183;
   public static Block block184;
   public static Block block185;
   public static Block block186;
   public static Block block187;
   public static Block block188;
   public static Block block189;
   public static Block block190;
   public static Block block191;
   public static Block block192;
   public static Block block193;
   public static Block block194;
   public static Block block195;
   public static Block block196;
   public static Block block197;
   public static Block block198;
   public static Block block199;
   public static Block block200;
   public static Block block201;
   public static Block block202;
   public static Block block203;
   public static Block block204;
   public static Block block205;
   public static Block block206;
   public static Block block207;
   public static Block block208;
   public static Block block209;
   public static Block block210;
   public static Block block211;
   public static Block block212;
   public static Block block213;
   public static Block block214;
   public static Block block215;
   public static Block block216;
   public static Block block217;
   public static Block block218;
   public static Block block219;
   public static Block block220;
   public static Block block221;
   public static Block block222;
   public static Block block223;
   public static Block block224;
   public static Block block225;
   public static Block block226;
   public static Block block227;
   public static Block block228;
   public static Block block229;
   public static Block block230;
   public static Block block231;
   public static Block block232;
   public static Block block233;
   public static Block block234;
   public static Block block235;
   public static Block block236;
   public static Block block237;
   public static Block block238;
   public static Block block239;
   public static Block block240;
   /**
    * Each of the four VariantBlock fields accepts only a VariantBlock or a subtype of it. They are
    * independent, so assigning one leaves the other three unchanged.
    */
   public static VariantBlock variantBlock1;
   public static VariantBlock variantBlock2;
   public static VariantBlock variantBlock3;
   public static VariantBlock variantBlock4;
   /**
    * Typed as BlockHolder rather than Block, so its members are reached through BlockHolder's
    * type. It is the one reference in this list not declared as a Block or a named block subtype.
    */
   public static BlockHolder objectHolder;
   /**
    * From here to the end, the numbered run continues with plain Block fields that are public,
    * non-final and null until assigned.
    */
   public static Block block241;
   public static Block block242;
   public static Block block243;
   public static Block block244;
   public static Block block245;
   public static Block block246;
   public static Block block247;
   public static Block block248;
   public static Block block249;
   public static Block block250;
   public static Block block251;
   public static Block block252;
   public static Block block253;
   public static Block block254;
   public static Block block255;
   public static Block block256;
   public static Block block257;
   public static Block block258;
   public static Block block259;
   public static Block block260;
   public static Block block261;
   public static Block block262;
   public static Block block263;
   public static Block block264;
   public static Block block265;
   public static Block block266;
   public static Block block267;
   public static Block block268;
   public static Block block269;
   public static Block block270;
   public static Block block271;
   public static Block block272;
   public static Block block273;
   public static Block block274;
   public static Block block275;
   public static Block block276;
   public static Block block277;
   public static Block block278;
   public static Block block279;
   public static Block block280;
   public static Block block281;
   public static Block block282;
   public static Block block283;
   public static Block block284;
   public static Block block285;
   public static Block block286;
   public static Block block287;
   public static Block block288;
   public static Block block289;
   public static Block block290;
   public static Block block291;
   public static Block block292;
   public static Block block293;
   public static Block block294;
   public static Block block295;
   public static Block block296;
   public static Block block297;
   public static Block block298;
   public static Block block299;
   public static Block block300;
   public static Block block301;
   public static Block block302;
   public static Block block303;
   public static Block block304;
   public static Block block305;
   public static Block block306;
   public static Block block307;
   public static Block block308;
   public static Block block309;
   public static Block block310;
   public static Block block311;
   public static Block block312;
   public static Block block313;
   public static Block block314;
   public static Block block315;
   public static Block block316;
   public static Block block317;
   public static Block block318;
   public static Block block319;
   public static Block block320;
   public static Block block321;
   public static Block block322;
   public static Block block323;
   public static Block block324;
   public static Block block325;
   public static Block block326;
   public static Block block327;
   public static Block block328;
   public static Block block329;
   public static Block block330;
   public static Block block331;
   public static Block block332;
   public static Block block333;
   public static Block block334;
   public static Block block335;
   public static Block block336;
   public static Block block337;
   public static Block block338;
   public static Block block339;
   public static Block block340;
   public static Block block341;
   public static Block block342;
   public static Block block343;
   public static Block block344;
   public static Block block345;
   public static Block block346;
   public static Block block347;
   public static Block block348;
   public static Block block349;
   public static Block block350;
   public static Block block351;
   public static Block block352;
   public static Block block353;
   public static Block block354;
   public static Block block355;
   public static Block block356;
   public static Block block357;
   public static Block block358;
   public static Block block359;
   /**
    * Field names are fixed when the code is compiled, so a block can be reached this way only if
    * its field is known in advance. To go through blocks at runtime, code has to use blockArray or
    * idSet instead.
    */
   public static Block block360;

    /**
     * Each public static slot holds one shared reference and reads as null until some code assigns
     * it. A caller that dereferences a slot therefore depends on an earlier step having set it.
     */
    public static Block slot001;
    public static Block slot002;
    public static Block slot004;
    public static Block slot005;
    public static Block slot006;
    public static Block slot010;
    public static Block slot011;
    public static Block slot013;
    public static Block slot014;
    public static Block slot015;
    public static Block slot016;
    public static Block slot018;
    public static Block slot020;
    public static Block slot021;
    public static Block slot022;
    public static Block slot023;
    public static Block slot024;
    public static Block slot025;
    public static Block slot026;
    public static Block slot027;
    public static Block slot028;
    public static Block slot030;
    public static Block slot031;
    public static Block slot034;
    public static Block slot039;
    public static Block slot042;
    public static Block slot045;
    public static Block slot046;
    public static Block slot048;
    public static Block slot049;
    public static Block slot050;
    public static Block slot053;
    public static Block slot054;
    public static Block slot055;
    public static Block slot056;
    public static Block slot057;
    public static Block slot058;
    public static Block slot059;
    /**
     * The run of final fields ends at NULL_BLOCK. From here on the slots are mutable again.
     */
    public static Block slot061;
    public static Block slot062;
    public static Block slot063;
    public static Block slot065;
    public static Block slot066;
    public static Block slot068;
    public static Block slot069;
    public static Block slot071;
    public static Block slot072;
    public static Block slot073;
    public static Block slot074;
    public static Block slot075;
    public static Block slot076;
    public static Block slot078;
    public static Block slot079;
    public static Block slot080;
    public static Block slot081;
    public static Block slot083;
    public static Block slot085;
    public static Block slot086;
    public static Block slot087;
    public static Block slot089;
    public static Block slot090;
    public static Block slot091;
    public static Block slot093;
    public static Block slot094;
    public static Block slot095;
    public static Block slot096;
    public static Block slot098;
    public static Block slot099;
    public static Block slot100;
    public static Block slot101;
    public static Block slot102;
    public static Block slot111;
    public static Block slot116;
    public static Block slot117;
    public static Block slot118;
    public static Block slot119;
    public static Block slot120;
    public static Block slot123;
    public static Block slot125;
    public static Block slot126;
    public static Block slot129;
    public static Block slot130;
    public static Block slot131;
    public static Block slot132;
    public static Block slot134;
    public static Block slot135;
    public static Block slot136;
    public static Block slot138;
    public static Block slot139;
    public static Block slot140;
    public static Block slot141;
    public static Block slot143;
    public static Block slot144;
    public static Block slot147;
    public static Block slot148;
    public static Block slot149;
    public static Block slot152;
    public static Block slot154;
    public static Block slot155;
    public static Block slot156;
    public static Block slot157;
    public static Block slot158;
    public static Block slot159;
    public static Block slot160;
    public static Block slot161;
    public static Block slot162;
    public static Block slot163;
    public static Block slot164;
    public static Block slot166;
    public static Block slot167;
    public static Block slot168;
    public static Block slot169;
    public static Block slot170;
    public static Block slot171;
    public static Block slot172;
    public static Block slot175;
    public static Block slot178;
    public static Block slot180;
    public static Block slot181;
    public static Block slot183;
    public static Block slot185;
    public static Block slot187;
    public static Block slot188;
    public static Block slot190;
    public static Block slot197;
    public static Block slot198;
    public static Block slot199;
    public static Block slot200;
    public static Block slot202;
    public static Block slot203;
    public static Block slot204;
    public static Block slot205;
    public static Block slot206;
    public static Block slot208;
    public static Block slot209;
    public static Block slot210;
    /**
     * noneEffect is an ordinary mutable Block slot. It is not final, unlike NONE above, so its
     * value can change after initialization.
     */
    public static Block noneEffect;
    public static Block slot214;
    public static Block slot215;
    public static Block slot217;
    public static Block slot218;
    public static Block slot219;
    public static Block slot220;
    public static Block slot221;
    public static Block slot222;
    public static Block slot223;
    public static Block slot225;
    public static Block slot227;
    public static Block slot228;
    public static Block slot230;
    public static Block slot231;
    public static Block slot233;
    public static Block slot234;
    public static Block slot237;
    public static Block slot239;
    public static Block slot241;
    public static Block slot243;
    public static Block slot248;
    public static Block slot249;
    public static Block slot250;
    public static Block slot252;
    public static Block slot253;
    public static Block slot254;
    public static Block slot256;
    public static Block slot257;
    public static Block slot258;
    public static Block slot259;
    public static Block slot260;
    public static Block slot261;
    public static Block slot262;
    public static Block slot264;
    public static Block slot265;
    public static Block slot266;
    public static Block slot268;
    public static Block slot269;
    public static Block slot270;
    /**
     * slot279 is declared as DyeItem. Like the other slots it is mutable and null until set, and a
     * Block cannot be assigned to it.
     */
    public static Block slot272;
    public static Block slot274;
    public static Block slot276;
    public static Block slot278;
    public static DyeItem slot279;
    public static Block slot280;
    public static Block slot281;
    public static Block slot282;
    public static Block slot283;
    public static Block slot286;
    public static Block slot287;
    public static Block slot288;
    public static Block slot289;
    public static Block slot290;
    public static Block slot292;
    public static Block slot293;
    public static Block slot294;
    public static Block slot297;
    public static Block slot298;
    public static Block slot299;
    public static Block slot300;
    public static Block slot302;
    public static Block slot303;
    public static Block slot304;
    public static Block slot305;

  /**
   * Entries that shops, traders, mobs and screens refer to by name. Like the rest of the table
   * they are null until registry setup assigns them.
   */
  public static Block tomatoSeeds, pumpkinSeeds, humanAnatomy, t800Schema, elfAnatomy, amphibianAnatomy, vampireGenome,
      vodka, obsidianPickaxe, guard, clothBackpack, leatherBackpack, demonBlood, timeFreeze, buildLevel5000,
      buildLevel10000, buildLevel20000, buildLevel40000, destroyLevel5000, destroyLevel10000, destroyLevel20000,
      destroyLevel40000, radio, oxygenTanks, cloak, upgradeClamps, heartBag, goldChest, goldChest50, goldChest150,
      spawnEgg, airplane, helicopter, soldier, tank, tradeTerminal, chunkWipe;
  public static Block ARMOR_PLACEHOLDER, TRADE_PLACEHOLDER, TRADE_ITEM_1, TRADE_ITEM_2, TRADE_ITEM_3, TRADE_ITEM_4,
      BLOCK_SLOT, drawing, slot142, slot291, defaultSearchItem, goldCheck, chest;
  /** The entry whose texture index is where the item icons start in the atlas. */
  public static Block iconBase;
  /** What the spruce, birch and jungle leaves drop (their saplings). */
  public static Block SPRUCE_BLOCK, BIRCH_BLOCK, JUNGLE_BLOCK;

  /**
   * Global registry indexed by blockId, written only by the constructor; it must be large enough
   * to hold 256 plus the largest id passed in.
   */
  public static Block[] BLOCKS = new Block[32768];
  public static Block NONE;
  public static Block sand;
  public static Block sand2;
  public static Block wool;
  public static Block slot003;
  public static Block invisibilityEffect;
  
  
  
  public static Block air;
  public static Block jumpEffect;
  public static Block bedrock;
  public static Block gravel;
  public static Block log;
  public static Block leaves;
  public static Block glass;
  public static Block ore;
  public static Block blindnessEffect;
  public static Block NULL_BLOCK;
  public static Block levitationEffect;
  public static Block slot124;
  public static Block slot128;
  public static Block aboveBlock;
  public static Block slot201;
  public static Block absorptionEffect;
  public static Block slot235;
  public static Block cactus;
  /**
   * Lookup table for every literal text used here (message parts, file path, separators, tag keys,
   * name prefixes), indexed by position.
   */
  private static String[] strings;
  
  protected Block(int id)
  {
    // Registry slots are offset by 256
    this.blockId = (256 + id);
    this.id = this.blockId;
    this.shiftedIndex = this.blockId;
    // A taken slot produces a report through A built from the new id and the existing occupant's
    // class name, but the new instance still overwrites the slot on the next line.
    if (BLOCKS[(256 + id)] != null) {
      A.Ó00000.Ò00000(strings[0] + id + strings[1] + BLOCKS[(256 + id)].getClass().getName());
      A.Ó00000.o00000();
    }
    BLOCKS[(256 + id)] = this;
  }
  
  public void onStackCreated(ItemStack stack) {}
  
  public ItemStack createItemStack(int damage)
  {
    return new ItemStack(this, 1, damage);
  }
  
  public ItemStack createStack(int damage, int count)
  {
    return new ItemStack(this, count, damage);
  }
  
  public ItemStack createSingleStack(int damage)
  {
    return new ItemStack(this, 1, damage);
  }
  
  public Block setTextureIndex(int textureIndex)
  {
    this.textureIndex = textureIndex;
    return this;
  }
  
  public Block setMaxStackSize(int maxStackSize)
  {
    this.maxStackSize = maxStackSize;
    return this;
  }
  
  /**
   * Textures sit in a grid sixteen columns wide, so for example (3, 2) gives index 3 + 2 * 16 =
   * 35.
   */
  public Block setTextureCoords(int x, int y)
  {
    this.textureIndex = (x + y * 16);
    return this;
  }
  
  /**
   * The side argument is ignored, so every face shares one index.
   */
  public int getTextureIndex(int side)
  {
    return this.textureIndex;
  }
  
  public int getTextureIndexFor(ItemStack stack)
  {
    // The stack's damage value is passed where a side is expected, which has no effect in this
    // base version.
    return getTextureIndex(stack.getItemDamage());
  }
  
  public int getBlockTextureOffset(ItemStack stack)
  {
    // Uses the offset id, so the constructor argument 1 becomes blockId 257 and yields 257 << 8 =
    // 65792.
    return this.blockId << 8;
  }
  
  public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
  {
    // Drops the hit position and meta and forwards to the shorter overload, so subclasses can
    // override whichever signature they need.
    return useOn(stack, player, world, x, y, z, side);
  }
  
  public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side)
  {
    return false;
  }
  
  public float getDestroySpeed(ItemStack stack, Tile tile)
  {
    return 1.0F;
  }
  
  public ItemStack onItemRightClick(ItemStack stack, World world, AbstractPlayer player)
  {
    int k;
    // The player must be a ChatSender or the casts throw, and the stored value k must be a valid
    // Achievement ordinal or values()[k] throws.
    if (stack.hasTag(strings[2]))
    {
      k = stack.getInt(strings[3], 0);
      ((ChatSender)player).sendPacket(new ActionData(k));
      if (!((ChatSender)player).achievements.isUnlocked(Achievement.values()[k])) {
        switch (Achievement.values()[k])
        {
        case FALL_RESET: 
          player.fallDistance = 1.0F;
          break;
        }
      }
    }
    // Cycles the active song through a list read from a text file on every use.
    if (stack.matchesIds(800, 876, 1514)) {
      try
      {
        String[] lines = new String(Files.readAllBytes(Paths.get(strings[4]))).split(strings[5]);
        int index = -1;
        // Stops at the first line equal to the current song, so a duplicated entry always resolves
        // to its earliest position.
        for (int i = 0; (i < lines.length) && (index == -1); i++) 
          if (lines[i].equals(SongSettings.active.currentSong)) {
            index = i;
          }
        // Advance to the next listed entry, wrapping around to the first
        if ((index == -1) || (index == lines.length - 1)) {
          index = 0;
        } else {
          index++;
        }
        SongSettings.active.setSong(lines[index]);
        // Only the part of the line before the strings[7] separator is shown in chat.
        player.addChatMessage(strings[6] + lines[index].split(strings[7])[0]);
      }
      catch (IOException e)
      {
        // A read failure is printed and leaves the song unchanged, and the stack is still
        // returned.
        e.printStackTrace();
      }
    }
    return stack;
  }
  
  public ItemStack onItemUseFinish(ItemStack stack, World world, AbstractPlayer player)
  {
    return stack;
  }
  
  public int getMaxStackSize()
  {
    return this.maxStackSize;
  }
  
  /** Uses before a damageable entry wears out; 0 means it takes no damage. */
  private int maxDamage = 0;
  /** Whether the damage value picks a subtype instead of counting wear. */
  protected boolean hasSubtypes = false;
  /** Whether the entry is held like a tool. */
  private boolean handheld;
  /** How the entry is used: 0 plainly, 1 drawn like a bow. */
  protected int useMode;

  /** The broad kind of the entry. */
  protected ItemCategory category = ItemCategory.GENERAL;

  public ItemCategory getCategory()
  {
    return this.category;
  }

  public Block setMaxDamage(int maxDamage)
  {
    this.maxDamage = maxDamage;
    return this;
  }

  public int getMaxDamage()
  {
    return this.maxDamage;
  }

  public Block setHasSubtypes(boolean hasSubtypes)
  {
    this.hasSubtypes = hasSubtypes;
    return this;
  }

  public boolean getHasSubtypes()
  {
    return this.hasSubtypes;
  }

  public int getMaxItemUseDuration(ItemStack stack)
  {
    return 0;
  }

  /** How a use that started on this entry ends once the player lets go early. */
  public void onPlayerStoppedUsing(ItemStack stack, World world, AbstractPlayer player, int timeLeft) {}

  /** Whether stack may be mended with the material in repair. */
  public boolean canRepair(ItemStack stack, ItemStack repair)
  {
    return false;
  }

  /** Whether using this entry on the block yields the block's drops. */
  public boolean canHarvestBlock(Tile block)
  {
    return false;
  }

  /** Called after the holder broke block blockId at x, y, z; true when the stack was used. */
  public boolean onBlockDestroyed(ItemStack stack, int blockId, int x, int y, int z, MobLiving user)
  {
    return false;
  }

  /** Called after the holder hit target with the stack; true when the stack was used. */
  public boolean onHitEntity(ItemStack stack, MobLiving target, MobLiving attacker)
  {
    return false;
  }

  /** Called before the holder breaks the block at i, j, k; true cancels the break. */
  public boolean onBlockStartBreak(ItemStack stack, EntityPlayer player, World world, int i, int j, int k, int side)
  {
    return false;
  }

  /** Level of a crystal effect on the stack: its potency, rounded. */
  public long getEnchantmentLevel(EnderCrystal effect, ItemStack stack)
  {
    return Math.round(stack.getFloat(effect.key, 0.0F));
  }

  /** How many crystal effects the stack carries. */
  public int countModifiers(ItemStack stack)
  {
    int count = 0;
    for (EnderCrystal effect : EnderCrystal.values()) {
      if (stack.getFloat(effect.key, 0.0F) > 0.0F) {
        ++count;
      }
    }
    return count;
  }

  /** Damage dealt when target is hit with the stack. */
  public int getAttackDamage(ItemStack stack, EntityPlayer player, Entity target)
  {
    return 1;
  }

  public boolean isEnchantable(ItemStack stack)
  {
    return this.maxStackSize == 1 && this.maxDamage > 0;
  }

  public int getEnchantability(ItemStack stack)
  {
    return 0;
  }

  /** Called when the stack's damage should be brought up to date with its contents. */
  public void updateDamage(ItemStack stack) {}

  /** Whether the entry is held like a tool rather than flat. */
  public boolean isFull3D()
  {
    return this.handheld;
  }

  public Block setHandheld(boolean handheld)
  {
    this.handheld = handheld;
    return this;
  }

  /** Whether the entry places a world block: a tile is registered under its id. */
  public boolean isBlockItem()
  {
    return this.blockId < Tile.tileTable.length && Tile.tileTable[this.blockId] != null;
  }

  /** Whether the entry is drawn back like a bow while used (use mode 1). */
  public boolean isUsingBow()
  {
    return this.useMode == 1;
  }

  /** Whether the entry is held in both hands (use mode 2). */
  public boolean isTwoHanded()
  {
    return this.useMode == 2;
  }

  /** Whether a two-handed entry is held the other way round (use mode 3). */
  public boolean isHandedFlipped()
  {
    return this.useMode == 3;
  }

  /** Whether the entry has a model of its own instead of a flat icon. */
  public boolean isCustomRender(ItemStack stack)
  {
    return getItemModel(stack) != null;
  }

  /** Whether the entry is drawn with the enchantment glint; enchantments always are. */
  public boolean hasGlint()
  {
    return this instanceof Enchantment;
  }

  /** Sets the uses the stack has left, as damage counted from the maximum. */
  public void setDurability(ItemStack stack, int durability)
  {
    stack.setDamage(Math.max(0, this.maxDamage - durability));
  }

  /** Sets the damage value (the variant or wear) of a stack of this entry. */
  public void setDamage(ItemStack stack, int damage)
  {
    stack.setDamage(damage);
  }

  /** Stamps the stack with the blueprint level it is made at (the "@lvl" tag Assembly reads). */
  public void setLevel(ItemStack stack, int level)
  {
    stack.setInt("@lvl", level);
  }

  /** Whether the held stack is left out when the holder is drawn. */
  public boolean shouldHide(MobLiving holder, ItemStack stack)
  {
    return false;
  }

  /** Whether the entry is the special effect entry (Item.noneEffect). */
  public boolean isSpecial()
  {
    return net.brironor.item.Item.noneEffect != null && this.blockId == net.brironor.item.Item.noneEffect.blockId;
  }

  /** What taking the stack apart gives back; null when nothing. */
  public ItemStack getSalvage(ItemStack stack)
  {
    return null;
  }

  /** The stack that stands for this one in special uses; null when none. */
  public ItemStack getSpecialItem(ItemStack stack)
  {
    return null;
  }

  public boolean requiresMultipleRenderPasses()
  {
    return false;
  }

  public int getIconForRenderPass(ItemStack stack, int pass)
  {
    return getTextureIndexFor(stack);
  }

  // Entries that carry stacks inside them override these; plain entries have no inner slots.
  public int getSlotCount(ItemStack stack)
  {
    return 0;
  }

  public ItemStack getSlot(ItemStack stack, int slot)
  {
    return null;
  }

  public void setSlot(ItemStack stack, int slot, ItemStack contained) {}

  public ItemStack decrStackSize(ItemStack stack, int slot, int amount)
  {
    return null;
  }

  public int getDamageValue(int damage)
  {
    return 0;
  }
  
  public boolean isFlammable()
  {
    return this.isFlammable;
  }
  
  protected Block setFlammable(boolean isFlammable)
  {
    this.isFlammable = isFlammable;
    return this;
  }
  
  public int getHarvestLevel(ItemStack stack)
  {
    return getHarvestLevelValue();
  }
  
  public int getHarvestLevelValue()
  {
    return this.lightOpacity;
  }
  
  protected Block setHarvestLevel(int level)
  {
    this.lightOpacity = level;
    return this;
  }
  
  public boolean canBeHarvested()
  {
    // Requires a positive harvest level and a non-flammable entry; the default level of 0 makes
    // this false.
    return (this.lightOpacity > 0) && (!this.isFlammable);
  }
  
  public boolean canSpawn(ItemStack stack, LivingEntity entity1, LivingEntity entity2)
  {
    return false;
  }
  
  public boolean onBlockEvent(ItemStack stack, int x, int y, int z, int side, LivingEntity entity)
  {
    return false;
  }
  
  public void onStackChanged(ItemStack stack, int damage) {}
  
  public int canPlaceBlock(ItemStack stack, AbstractPlayer player, DamageSource source)
  {
    return 1;
  }
  
  public float getBlockHardness(ItemStack stack, AbstractPlayer player, DamageSource source)
  {
    return 0.0F;
  }
  
  public float getPlayerRelativeHardness(ItemStack stack, AbstractPlayer player, DamageSource source, int side)
  {
    return 1.0F;
  }
  
  public boolean canPlaceCrystal(ItemStack stack, ItemStack stack2, EnderCrystal crystal)
  {
    return false;
  }
  
  public boolean canCombine(ItemStack stack1, ItemStack stack2)
  {
    return false;
  }
  
  public boolean canBeReplaced(Tile tile)
  {
    return false;
  }
  
  public boolean canBeReplaced(ItemStack stack, Tile tile)
  {
    return canBeReplaced(tile);
  }
  
  public void onEntityCollision(ItemStack stack, LivingEntity entity) {}
  
  /** Ticks an item worn on the player's back (or in the back equipment slot); worn items with an effect override this. */
  public void onWornTick(ItemStack stack, EntityPlayer player, Random random) {}

  /**
   * Items that switch on and off (a lit sparkler, a running pixel screen) keep that state in their
   * damage value: above zero is on.
   */
  public boolean isActive(ItemStack stack)
  {
    return stack != null && stack.getItemDamage() > 0;
  }

  /** Throws the sparks of a lit item held at x, y, z; items that spark override this. */
  public void spawnSparks(World world, double x, double y, double z) {}

  /** Using the stack on a living entity; items that act on creatures override this. */
  public void useItemOnEntity(ItemStack stack, MobLiving target) {}

  /** What stack adds to its holder's effects in world; items that give an effect override this. */
  public int getEffectValue(ItemStack stack, World world) {
    return 0;
  }

  /** Whether the stack may be used on entity; items limited to some targets override this. */
  public boolean canTarget(MobLiving entity, ItemStack stack) {
    return true;
  }
  
  public Block enableTileEntity()
  {
    this.hasTileEntity = true;
    return this;
  }
  
  public boolean hasTileEntity()
  {
    return this.hasTileEntity;
  }
  
  public boolean isOpaque()
  {
    return false;
  }
  
  public Block enableGui()
  {
    this.guiEnabled = true;
    return this;
  }
  
  public boolean hasGuiFlag()
  {
    // Both the instance flag and the global flag on xab must be set.
    return (this.guiEnabled) && (xab.StringObject.privateObject.ôo0000);
  }
  
  public boolean canRenderTop(ItemStack stack)
  {
    return false;
  }
  
  public boolean isClickable(LivingEntity entity, ItemStack stack)
  {
    return false;
  }
  
  public ItemModel getItemModel(ItemStack stack)
  {
    return null;
  }
  
  public boolean isFullCube()
  {
    return false;
  }
  
  public boolean isBlockNormalCube()
  {
    return false;
  }
  
  public Block setUnlocalizedName(String name)
  {
    this.unlocalizedName = (strings[8] + name);
    return this;
  }
  
  public String getUnlocalizedName()
  {
    if (this.unlocalizedName == null)
    {
      // Derives a name from the class when none was set: the last segment of the class name loses
      // its first four characters and its first letter is lowercased, so a segment "ItemFoo"
      // becomes "foo"; that segment must be longer than four characters.
      String[] parts = getClass().getName().split(strings[9]);
      String name = parts[(parts.length - 1)].substring(4);
      return strings[10] + name.substring(0, 1).toLowerCase() + name.substring(1);
    }
    return this.unlocalizedName;
  }
  
  public String getItemName(ItemStack stack)
  {
    // Returns the stored field directly, so unlike getUnlocalizedName this is null when no name
    // was set.
    return this.unlocalizedName;
  }

  /** The picture drawn on a clan item (shield, banner, cape, flag): the flag of the clan its "@clanId" tag names. */
  public String getName(ItemStack stack)
  {
    return net.brironor.util.ForumUrls.clanFlagUrl(stack.getInt("@clanId", -1));
  }
  
  public Block setParentBlock(Block block)
  {
    // A parent may only be set on entries whose max stack size is 1 or less; the default of 256
    // makes this throw.
    if (this.maxStackSize > 1) {
      throw new IllegalArgumentException(strings[11]);
    }
    this.parentBlock = block;
    return this;
  }
  
  public boolean canSilkHarvest(ItemStack stack)
  {
    return true;
  }
  
  public Block getParentBlock()
  {
    return this.parentBlock;
  }
  
  public boolean hasParentBlock()
  {
    return this.parentBlock != null;
  }
  
  public String getLocalizedName()
  {
    return net.lannonia.for_.Translate.translate(getUnlocalizedName() + strings[12]);
  }
  
  public int getRenderColor(int x, int y)
  {
    return 16777215;
  }
  
  public int getBlockColor(ItemStack stack, int tint)
  {
    // Damage is passed as x and tint as y to getRenderColor.
    return getRenderColor(stack.getItemDamage(), tint);
  }
  
  public void onNeighborChange(ItemStack stack, World world, BlockPos pos, int side, boolean flag) {}
  
  public void onBlockAdded(ItemStack stack, World world, AbstractPlayer player) {}
  
  public ItemUseAnimation getItemUseAnimation(ItemStack stack)
  {
    return ItemUseAnimation.NONE;
  }
  
  public int getExplosionResistance2(ItemStack stack)
  {
    return 0;
  }
  
  public Block setTransparent(boolean isTransparent)
  {
    this.isTransparent = isTransparent;
    return this;
  }
  
  public boolean isTransparentFlag(ItemStack stack)
  {
    return this.isTransparent;
  }
  
  public void onBlockDestroyed(ItemStack stack, World world, AbstractPlayer player, int side) {}
  
  public boolean isSideSolid(ItemStack stack, AbstractPlayer player)
  {
    return false;
  }
  
  public String getDisplayName(ItemStack stack)
  {
    return getUnlocalizedName();
  }
  
  public Class<? extends ReflectiveSlotPanel> getItemClass(ItemStack stack)
  {
    return ReflectiveSlotPanel.class;
  }
  
  public Class<? extends Slot> getSlotClassFor(ItemStack stack, int slotIndex)
  {
    return OutputSlot2.class;
  }
  
  public int[][] getHitboxes(ItemStack stack, AbstractPlayer player, int x, int y, int z)
  {
    return null;
  }
  
  public int getLightLevel()
  {
    return 0;
  }
  
  public boolean isTileEntityBlock()
  {
    return false;
  }
  
  public int getItemColorFor(ItemStack stack, int tint)
  {
    // Returns the texture index for the stack's damage, not a colour, and ignores tint.
    return getTextureIndex(stack.getItemDamage());
  }
  
  public boolean isFlameSource(ItemStack stack)
  {
    return false;
  }
  
  public int getMapColor(ItemStack stack)
  {
    return 16777215;
  }
  
  public boolean canUseItem(AbstractPlayer player, ItemStack stack)
  {
    return true;
  }
  
  public int getDropCount(ItemStack stack)
  {
    return 0;
  }
  
  public ItemStack getContainerItem(ItemStack stack)
  {
    // A parent yields a fresh stack of the parent and leaves the input untouched.
    if (hasParentBlock()) {
      return new ItemStack(getParentBlock());
    }
    // Exactly one item left means nothing remains; otherwise the input is decremented in place,
    // for example 3 becomes 2, and the same instance is returned.
    if (stack.stackSize == 1) {
      return null;
    }
    stack.stackSize -= 1;
    return stack;
  }
  
  public int getExpDrop(ItemStack stack)
  {
    return 0;
  }
  
  public ItemStack getDroppedStack(ItemStack stack, int meta)
  {
    return null;
  }
  
  public ItemStack getPickBlock(ItemStack stack, int x, int y)
  {
    return null;
  }
  
  public void onStackChangedAt(ItemStack stack, int meta, ItemStack stack2) {}
  
  public int getStackLimit(ItemStack stack)
  {
    return 64;
  }
  
  public void onBlockClicked(ItemStack stack) {}
  
  public boolean canHarvestFrom(ItemStack stack, int meta)
  {
    return true;
  }
  
  public ItemStack getRecipeResult(ItemStack stack)
  {
    return stack;
  }
  
  public boolean hasSpecialDrops()
  {
    return false;
  }
  
  public MiningSpeed getMiningSpeedType(ItemStack stack)
  {
    // Checks run in order, so id 973 is SPECIAL even if it would also pass a later test.
    if (stack.itemId == 973) {
      return MiningSpeed.SPECIAL;
    }
    if ((stack.itemId == 1540) || (stack.itemId == 1541) || (stack.itemId == 1542) || (stack.isItem(slot201))) {
      return MiningSpeed.MARKED;
    }
    if (stack.isItem(slot124, levitationEffect)) {
      return MiningSpeed.MARKED;
    }
    if (stack.isItem(aboveBlock)) {
      return MiningSpeed.MARKED;
    }
    return MiningSpeed.PLAIN;
  }
  
  /** Adds the item's parameters (damage, armour and the like) to the hint; none by default. */
  public void appendDescription(ItemStack stack, StringBuilder builder) {}

  /** Adds the names of the item's effects, and their details, to the hint; none by default. */
  public void appendEffectNames(ItemStack stack, StringBuilder builder, StringBuilder details) {}

  /** Adds the crafting requirements, and their details, to the hint; none by default. */
  public void appendLore(ItemStack stack, StringBuilder builder, StringBuilder details) {}

  public void appendTooltip(ItemStack stack, StringBuilder builder, StringBuilder builder1)
  {
    // A missing colour entry falls back to fixed text for both the name and the description.
    ItemColor color = ItemColors.get(stack.itemId, stack.getItemDamage());
    builder.append(color == null ? strings[13] : color.displayName);
    builder1.append(color == null ? strings[14] : color.description);
    // The tag is probed with strings[15] but read with strings[16], and the suffix is added only
    // when the value read is non-empty.
    if ((stack.tag != null) && (stack.tag.hasKey(strings[15]))) {
      String s1 = stack.tag.getString(strings[16]);
      if (!s1.isEmpty()) {
        builder1.append(strings[17]).append(strings[18]).append(s1).append(strings[19]);
      }
    }
    // Item id and damage are added to the description only while the global xab flag is set and
    // key code 29 is held.
    if ((xab.Õ00000) && (Keyboard.isKeyDown(29))) {
      builder1.append(strings[20]).append(strings[21]).append(strings[22]).append(stack.itemId).append(strings[23]).append(stack.getItemDamage()).append(strings[24]);
    }
  }

  /** Creates the named entries when the class is first used; the item classes add theirs. */
  static {
    strings = GameData.getStrings();
    stoneBlock = new Item(109).setTextureCoords(1, 0);
    slot015 = new Item(110);
    slot039 = new Item(111);
    slot050 = new Item(112);
    slot073 = new Item(113);
    slot076 = new Item(114);
    slot138 = new Item(115);
    slot141 = new Item(116);
    slot142 = new Item(117);
    slot143 = new Item(118);
    slot168 = new Item(119);
    slot175 = new Item(120);
    slot190 = new Item(121);
    slot204 = new Item(122);
    slot210 = new Item(123);
    slot233 = new Item(124);
    slot264 = new PotionEnchantment(125);
    slot291 = new Item(126);
    slot294 = new Item(127);
    tomatoSeeds = new SeedItem(128).setName(strings[286]);
    pumpkinSeeds = new SeedItem(129).setName(strings[792]);
    humanAnatomy = new Item(130).setName(strings[350]);
    t800Schema = new Item(131).setName(strings[348]);
    elfAnatomy = new Item(132).setName(strings[351]);
    amphibianAnatomy = new Item(133).setName(strings[449]);
    vampireGenome = new Item(134).setName(strings[380]);
    vodka = new ItemDrink(135).setName(strings[244]);
    obsidianPickaxe = new Guard(136).setName(strings[243]);
    guard = new Item(137).setName(strings[805]);
    clothBackpack = new Item(138).setName(strings[335]).setMaxStackSize(1);
    leatherBackpack = new Item(139).setMaxStackSize(1);
    demonBlood = new Item(140);
    timeFreeze = new Item(141).setName(strings[405]);
    buildLevel5000 = new Item(142);
    buildLevel10000 = new Item(143);
    buildLevel20000 = new Item(144);
    buildLevel40000 = new Item(145);
    destroyLevel5000 = new Item(146);
    destroyLevel10000 = new Item(147);
    destroyLevel20000 = new Item(148);
    destroyLevel40000 = new Item(149);
    radio = new Item(150).setMaxStackSize(1);
    oxygenTanks = new Item(151).setName(strings[390]).setMaxStackSize(1);
    cloak = new Item(152).setName(strings[231]).setMaxStackSize(1);
    upgradeClamps = new Item(153);
    heartBag = new Item(154).setName(strings[587]).setMaxStackSize(1);
    goldChest = new Item(155);
    goldChest50 = new Item(156);
    goldChest150 = new Item(157);
    spawnEgg = new Item(158).setName(strings[194]).setHasSubtypes(true);
    airplane = new Item(159).setName(strings[375]);
    helicopter = new Item(160).setName(strings[376]);
    soldier = new Item(161).setName(strings[377]);
    tank = new Item(162).setName(strings[374]);
    tradeTerminal = new Item(163).setName(strings[675]);
    chunkWipe = new ChunkWipe(164);
    ARMOR_PLACEHOLDER = new Item(165);
    TRADE_PLACEHOLDER = new Item(166);
    TRADE_ITEM_1 = new Item(167);
    TRADE_ITEM_2 = new Item(168);
    TRADE_ITEM_3 = new Item(169);
    TRADE_ITEM_4 = new Item(170);
    BLOCK_SLOT = new Item(171).setHasSubtypes(true);
    drawing = new Item(172).setMaxStackSize(1);
    defaultSearchItem = new Item(173);
    goldCheck = new Item(174).setName(strings[725]).setMaxStackSize(1);
    chest = new Item(175);
    iconBase = new Item(176).setTextureCoords(0, 14);
    SPRUCE_BLOCK = new Sapling(177).setTextureCoords(15, 4);
    BIRCH_BLOCK = new Sapling(178).setTextureCoords(15, 5);
    JUNGLE_BLOCK = new Sapling(179).setTextureCoords(15, 6);
    NULL_BLOCK = new Item(180);
    new BuildToolsItem(186).setTextureCoords(11, 13);
    cactus = new Item(203);
    slot225 = new Item(204);
  }
}
