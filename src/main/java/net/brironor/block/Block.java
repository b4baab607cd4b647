/*
 * Declares the Block type with a large table of public static references, so that blocks can be
 * reached by field name. It also declares an array and an integer set that hold blocks and ids in
 * bulk, plus a shared random source. Every static field is shared across all instances and has no
 * initializer, so each one is null until some code assigns it. Each instance carries a fixed int
 * id and a few mutable properties with defaults: a stack limit of 256, a light opacity of 0 and
 * four boolean flags. The class holds only state, so what a block does depends on whatever code
 * reads and writes these fields.
 */
package net.brironor.block;
import java.util.Random;
import java.util.Set;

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
   /**
    * Protected and static, so once assigned, one Random instance is shared by this class and every
    * subclass. Draws made for one block advance the same sequence that every other block reads
    * from.
    */
   protected static Random random;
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
   protected int stackLimit = 256;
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
    * flagA and flagC are set to false explicitly, while flagB and flagD rely on Java's default.
    * All four therefore begin as false.
    */
   protected boolean flagA = false;
   /**
    * Protected, so subclasses and classes in the same package can read and write it directly.
    */
   protected boolean flagB;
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
   protected boolean flagC = false;
   /**
    * Unlike the other three flags, it is private, so only Block's own code can change it.
    */
   private boolean flagD;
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
}
