/*
 * Declares one class that works as a table of shared, class-level references. Almost every member
 * is a public static field of type Block, with a few fields of other types mixed in and a private
 * string array at the end. There are no instance fields or methods, so the class carries no
 * per-object state. Every caller sees the same values through the class name. The non-final fields
 * start out null and any code can reassign them at any time. The blank final fields get one value
 * while the class initializes and keep it from then on.
 */
package net.brironor.block;

/**
 * All members are static, so fields are read as Block.name. Creating a Block object never gives
 * access to a separate copy of these values.
 */
public class Block {
    /**
     * Each public static slot holds one shared reference and reads as null until some code assigns
     * it. A caller that dereferences a slot therefore depends on an earlier step having set it.
     */
    public static Block slot001;
    public static Block slot002;
    public static Block slot003;
    public static Block slot004;
    public static Block slot005;
    public static Block slot006;
    /**
     * These are plain statics without volatile. Under the Java memory model, a write from one
     * thread is not guaranteed to be visible to another thread unless some other synchronization
     * orders the two.
     */
    public static Block block1;
    public static Block block2;
    public static Block block3;
    public static Block slot010;
    public static Block slot011;
    public static Block block4;
    public static Block slot013;
    public static Block slot014;
    public static Block slot015;
    public static Block slot016;
    public static Block block5;
    public static Block slot018;
    public static Block block6;
    public static Block slot020;
    public static Block slot021;
    public static Block slot022;
    public static Block slot023;
    public static Block slot024;
    public static Block slot025;
    public static Block slot026;
    public static Block slot027;
    public static Block slot028;
    public static Block block7;
    public static Block slot030;
    public static Block slot031;
    public static Block block9;
    public static Block block10;
    public static Block slot034;
    public static Block block11;
    public static Block block12;
    public static Block block13;
    public static Block slot039;
    public static Block block14;
    public static Block block15;
    public static Block slot042;
    public static Block block16;
    public static Block block17;
    public static Block slot045;
    public static Block slot046;
    /**
     * slot047 is declared as a Holder, not a Block. Code that reads or stores every slot as a
     * Block cannot handle this one the same way.
     */
    public static Holder slot047;
    public static Block slot048;
    public static Block slot049;
    public static Block slot050;
    /**
     * NONE through NULL_BLOCK are blank finals. Java requires each to be assigned exactly once
     * during class initialization, and the compiler rejects any later assignment. Unlike the
     * surrounding slots, these references cannot be swapped at run time.
     */
    public static final Block NONE;
    public static final Block block19;
    public static final Block slot053;
    public static final Block slot054;
    public static final Block slot055;
    public static final Block slot056;
    public static final Block slot057;
    public static final Block slot058;
    public static final Block slot059;
    public static final Block NULL_BLOCK;
    /**
     * The run of final fields ends at NULL_BLOCK. From here on the slots are mutable again.
     */
    public static Block slot061;
    public static Block slot062;
    public static Block slot063;
    public static Block block20;
    public static Block slot065;
    public static Block slot066;
    /**
     * levitationEffect is typed Block like its neighbours, so it holds a Block reference and can
     * be reassigned whatever its name suggests.
     */
    public static Block levitationEffect;
    public static Block slot068;
    public static Block slot069;
    /**
     * block21 is typed Entry, which breaks the run of Block slots. A Block value cannot be stored
     * in it.
     */
    public static Entry block21;
    public static Block slot071;
    public static Block slot072;
    public static Block slot073;
    public static Block slot074;
    public static Block slot075;
    public static Block slot076;
    public static Block block18;
    public static Block slot078;
    public static Block slot079;
    public static Block slot080;
    public static Block slot081;
    public static Block block22;
    public static Block slot083;
    public static Block block23;
    public static Block slot085;
    public static Block slot086;
    public static Block slot087;
    public static Block block24;
    public static Block slot089;
    public static Block slot090;
    public static Block slot091;
    public static Block block25;
    public static Block slot093;
    public static Block slot094;
    public static Block slot095;
    public static Block slot096;
    public static Block block26;
    public static Block slot098;
    public static Block slot099;
    public static Block slot100;
    public static Block slot101;
    public static Block slot102;
    public static Block block27;
    public static Block block28;
    public static Block block29;
    public static Block block30;
    public static Block block31;
    public static Block block32;
    public static Block block33;
    public static Block block34;
    public static Block slot111;
    public static Block block35;
    public static Block block36;
    public static Block block37;
    public static Block block38;
    public static Block slot116;
    public static Block slot117;
    public static Block slot118;
    public static Block slot119;
    public static Block slot120;
    public static Block block39;
    public static Block block40;
    public static Block slot123;
    public static Block slot124;
    public static Block slot125;
    public static Block slot126;
    public static Block block41;
    public static Block slot128;
    public static Block slot129;
    public static Block slot130;
    public static Block slot131;
    public static Block slot132;
    public static Block block42;
    public static Block slot134;
    public static Block slot135;
    public static Block slot136;
    public static Block block43;
    public static Block slot138;
    public static Block slot139;
    public static Block slot140;
    public static Block slot141;
    public static Block block44;
    public static Block slot143;
    public static Block slot144;
    public static Block block46;
    public static Block block47;
    public static Block slot147;
    public static Block slot148;
    public static Block slot149;
    public static Block block48;
    public static Block block49;
    public static Block slot152;
    public static Block block50;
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
    public static Block block51;
    public static Block slot166;
    public static Block slot167;
    public static Block slot168;
    public static Block slot169;
    public static Block slot170;
    public static Block slot171;
    public static Block slot172;
    /**
     * Names do not follow declaration order. block45 is declared here, after block51, and block46
     * comes well before it. Code must find a field by its name, never by counting positions.
     */
    public static Block block45;
    public static Block block52;
    public static Block slot175;
    public static Block block53;
    public static Block aboveBlock;
    public static Block slot178;
    public static Block block54;
    public static Block slot180;
    public static Block slot181;
    public static Block block55;
    public static Block slot183;
    public static Block block56;
    public static Block slot185;
    public static Block block57;
    public static Block slot187;
    public static Block slot188;
    public static Block block58;
    public static Block slot190;
    public static Block block59;
    public static Block block60;
    public static Block block61;
    public static Block block62;
    public static Block block63;
    public static Block block64;
    public static Block slot197;
    public static Block slot198;
    public static Block slot199;
    public static Block slot200;
    public static Block slot201;
    public static Block slot202;
    public static Block slot203;
    public static Block slot204;
    public static Block slot205;
    public static Block slot206;
    public static Block block65;
    public static Block slot208;
    public static Block slot209;
    public static Block slot210;
    /**
     * noneEffect is an ordinary mutable Block slot. It is not final, unlike NONE above, so its
     * value can change after initialization.
     */
    public static Block noneEffect;
    public static Block block66;
    public static Block block67;
    public static Block slot214;
    public static Block slot215;
    public static Block block68;
    public static Block slot217;
    public static Block slot218;
    public static Block slot219;
    public static Block slot220;
    public static Block slot221;
    public static Block slot222;
    public static Block slot223;
    public static Block block69;
    public static Block slot225;
    public static Block block70;
    public static Block slot227;
    public static Block slot228;
    /**
     * sentinel228 is typed Handle and falls between slot228 and slot230. A numeric-looking name
     * does not promise a Block type or a fixed position.
     */
    public static Handle sentinel228;
    /**
     * absorptionEffect is a mutable Block slot, just like levitationEffect and noneEffect.
     */
    public static Block absorptionEffect;
    public static Block slot230;
    public static Block slot231;
    public static Block block71;
    public static Block slot233;
    public static Block slot234;
    public static Block slot235;
    public static Block block72;
    public static Block slot237;
    public static Block block73;
    public static Block slot239;
    public static Block block74;
    public static Block slot241;
    public static Block block75;
    public static Block slot243;
    public static Block block76;
    public static Block block77;
    public static Block block78;
    public static Block block79;
    public static Block slot248;
    public static Block slot249;
    public static Block slot250;
    /**
     * block83 is declared before block80, block81 and block82, which is another case of the
     * numbering not matching the order of declaration.
     */
    public static Block block83;
    public static Block slot252;
    public static Block slot253;
    public static Block slot254;
    public static Block block80;
    public static Block slot256;
    public static Block slot257;
    public static Block slot258;
    public static Block slot259;
    public static Block slot260;
    public static Block slot261;
    public static Block slot262;
    public static Block block81;
    public static Block slot264;
    public static Block slot265;
    public static Block slot266;
    public static Block block82;
    public static Block slot268;
    public static Block slot269;
    public static Block slot270;
    /**
     * slot271, slot273 and slot279 are declared as Registry, ParticleSettings and DyeItem. Like
     * the other slots they are mutable and null until set, and a Block cannot be assigned to them.
     */
    public static Registry slot271;
    public static Block slot272;
    public static ParticleSettings slot273;
    public static Block slot274;
    public static Block block84;
    public static Block slot276;
    public static Block block85;
    public static Block slot278;
    public static DyeItem slot279;
    public static Block slot280;
    public static Block slot281;
    public static Block slot282;
    public static Block slot283;
    public static Block block86;
    public static Block block87;
    public static Block slot286;
    public static Block slot287;
    public static Block slot288;
    public static Block slot289;
    public static Block slot290;
    public static Block block88;
    public static Block slot292;
    public static Block slot293;
    public static Block slot294;
    public static Block block89;
    public static Block block90;
    public static Block slot297;
    public static Block slot298;
    public static Block slot299;
    public static Block slot300;
    public static Block block91;
    public static Block slot302;
    public static Block slot303;
    public static Block slot304;
    public static Block slot305;
    /**
     * strings is the only private field, so only Block's own code can read or replace it. Until it
     * is assigned it holds null, not an empty array, so indexing it earlier throws a
     * NullPointerException instead of returning an element.
     */
    private static String[] strings;
}
