/*
 * Loads item definitions from an XML file, builds tooltip text for item stacks, and sorts numeric
 * ids into buff, debuff and other groups. loadDefinitions reads four sections in order: level
 * holders, slab blocks (whose ids go into registeredIds), plain items, and spell entries, which
 * are handed to noneEffect. The tooltip methods append into caller-supplied StringBuilders, and
 * every fixed piece of text comes from the shared strings table. Before any method runs, strings
 * and registeredIds must be filled in. The static effect fields must also be set before isBuff,
 * isDebuff or isSpecial read their blockId.
 */
package net.brironor.item;

import net.brironor.block.SlabBlock;
import net.brironor.block.BlockItem;
import net.brironor.block.DeployerBlock;
import net.brironor.block.ItemMultiName;
import net.brironor.block.SeedPlanterItem;
import net.brironor.block.ShieldItem;
import net.brironor.block.ArrowTypeEnchantment;
import net.brironor.block.Bow;
import net.brironor.block.EffectsItem;
import net.brironor.block.HealingBlock;
import net.brironor.block.ItemBow;
import net.brironor.block.Ranged;
import net.brironor.block.SeedItem;
import net.brironor.block.SlotItem;
import net.brironor.block.SlotStorage;
import net.brironor.block.ThrowItem;
import net.brironor.data.GameData;
import net.brironor.block.LevelHolder;
import net.brironor.block.DamageEnchantment;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import net.lannonia.for_.Config;
import net.lannonia.for_.Language;
import net.lannonia.for_.RecipeSink;
import net.lannonia.for_.RenderTarget;
import net.raltenex.LivingEntity;
import net.brironor.block.Block;
import net.brironor.block.ContainerItem;
import net.brironor.block.ItemStack;
import net.brironor.tile.TileHelper;
import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.minecraft.client.A;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Item extends Block {

    /**
     * Shared text table used by every method by fixed index; it must be populated before any
     * method here runs or the lookups fail.
     */
    private static String[] strings;

    /** Entries the item classes refer to by name; null until the definitions are loaded. */
    public static Block SOUL, SOUL_FRAGMENT, SOUL_ESSENCE, LEECH_ITEM, EFFECT_ITEM, modifierItem, ARROW, ARROW_STACK;
    public static Block PRIMARY_SLOT_ITEM, SECONDARY_SLOT_ITEM, PARTICLE_ITEM, inkSac, PAINTING_FRAME, CANVAS, PAINT_BRUSH,
            leather, ENDER_PEARL, HELLMAN_DROP, THROWN, redstoneDust;
    /** The quiver: the container arrows are drawn from. */
    public static ContainerItem AMMO_CONTAINER;
    public static Block CHARM, COMBAT_TURRET, DROP_BLOCK, GOGGLES, MASK, NICKEL, OVERLAY_HELMET, SEEDS,
            UNLOCK_FLAG, VISOR, apple, book, bow, bread, breathingTube, chainArmorBase, clanBanner, clanCape, clanFlag,
            clanShield, coal, compass, crossbow, crystalBoots, crystalHelmet, diamond, dyePowder, egg, emptyMap,
            filterItem, fishingRod, flintAndSteel, goldBoots, goldHelmet, goldIngot, guardDrop, guardWeapon, ironIngot,
            ironPickaxe, leftGlove, lightPen, map, melonSeeds, miningBackpack, outlineItem, paper, pearl, pixelScreen,
            pumpkinBoots, pumpkinChest, pumpkinHelmet, pumpkinLegs, rabbitBoots, redstone, redstoneTorch, reed,
            restrictedItem1, restrictedItem2, restrictedItem3, rightGlove, rocketJetpack, rollerSkates, sign, skates,
            slimeBall, slingshot, slotItem, snowball, softArmorBase, sparkler, specialItem, stonePressurePlate,
            storageJetpack, tileItem, turboHelmet, vampireCape, wheatSeeds, wrench, enderEye;
    /** The potion entry, whose damage value picks its effects. */
    public static Potion potion;
    /** Every registered entry by id (the same array as Block.BLOCKS). */
    public static final Block[] itemsList = BLOCKS;
    /** Id of what a coloured block drops. */
    public static int coloredBlockDropId;
    /** The tool a block needs, by world block id; null where any will do. */
    public static final Block[] toolsByBlockId = new Block[4096];
    /** Icons drawn over stacks lying on a plate. */
    public static final ItemOverlays overlays = new ItemOverlays();
    public static Item hasteEffect;
    public static Item speedEffect;
    public static Item jumpEffect;
    public static Item resistanceEffect;
    public static Item absorptionEffect;
    public static Item poisonEffect;
    public static Item waterEffect;
    public static Item regenEffect;
    public static Item invisibilityEffect;

    public static Item nightVisionEffect;


    public static Item dirtBlock;
 
    public static Item strengthEffect;
    public static Item noneEffect;

    public static Item blindnessEffect;
    public static Item levitationEffect;



    /**
     * Holds the slab ids added by loadDefinitions, unshifted; it must be non-null before loading
     * or isRegistered.
     */
    public static Set<Integer> registeredIds;


    /** Registers the entry at 256 + id, like every Block. */
    public Item(int id) {
        super(id);
    }

    // The setters below return Item, so definitions built here chain on as Item.
    @Override
    public Item setTextureCoords(int x, int y) {
        super.setTextureCoords(x, y);
        return this;
    }

    @Override
    public Item setMaxStackSize(int maxStackSize) {
        super.setMaxStackSize(maxStackSize);
        return this;
    }

    @Override
    public Item setHarvestLevel(int level) {
        super.setHarvestLevel(level);
        return this;
    }

    public Item setName(String name) {
        setUnlocalizedName(name);
        return this;
    }

    // Shows at most the two largest units; a month counts as 31 days.
    protected void appendDuration(StringBuilder sb, long time) {
        // Negative input is clamped to zero, so an expired cooldown shows as zero seconds. For
        // example, 90061 splits into 1 day, 1 hour, 1 minute and 1 second; only the day and hour
        // are appended because i reaches 2.
        long seconds, minutes, hours, days, months;
        if (time < 0) {
            time = 0;
        }
        seconds = time % 60 ;
        minutes = time / 60 % 60 ;
        hours = time / 3600 % 24;
        days = time / 60 / 60 / 24 % 31;
        months = time / 60 / 60 / 24 / 31;
        int i = 0;

        if (months > 0) {         
            sb.append(months).append(strings[25]);
            i++;
        }

        if (days > 0) {         
            sb.append(days).append(strings[26]);
            i++;
        }
        if (hours > 0 && i < 2) {         
            sb.append(hours).append(strings[27]);
            i++;
        }
        if (minutes > 0 && i < 2) {         
            sb.append(minutes).append(strings[28]);
            i++;
        }
        // Seconds are always written when fewer than two larger units were shown, so an input of 0
        // still yields "0" plus the seconds suffix.
        if (i < 2) {
            sb.append(seconds).append(strings[29]);
        }

    }
    public void appendDescription(ItemStack itemStack, StringBuilder sb) {

        float p;

        if (itemStack.hasTag(strings[30]) && itemStack.hasTag(strings[31])) {
            // Elapsed whole seconds since the stored millisecond timestamp; the second value is
            // stored in minutes, so the remainder is in seconds. For example, 5 minutes with 120 s
            // elapsed leaves 180, shown as 3 minutes 0 seconds.
            long cooldown = (System.currentTimeMillis() - itemStack.getLong(strings[32], 0L)) / 1000;
            long cooldownMax = itemStack.getInt(strings[33], 0) * 60 - cooldown;

            sb.append(strings[34]).append(strings[35]);
            appendDuration(sb, cooldownMax);
            sb.append(strings[36]);

        }
        int value = TileHelper.getRemainingTicks(itemStack);

        if (value > 0) {
            // The tick count is integer-divided by 20 before rounding, so 130 shows as 6.
            sb.append(strings[37]).append(strings[38]).append(Math.round(value / 20)).append(strings[39]);
        }



        p = getBlockHardness(itemStack, xab.StringObject.ôÔ0000, null);

        // The hardness fraction is shown as a percentage, for example 0.25 becomes 25.
        if (p > 0) {
            sb.append(strings[40]).append(strings[41]).append(Math.round(p * 100)).append(strings[42]);
        }

        float multiplier = getPlayerRelativeHardness(itemStack, xab.StringObject.ôÔ0000, null, 0);

        // The multiplier line also appears at exactly 1 whenever hardness was shown.
        if (p > 0 || multiplier != 1) {
            sb.append(strings[43]).append(strings[44]).append(Math.round(multiplier * 100)).append(strings[45]);
        }

        if (itemStack.getMaxDamage() > 1 || itemStack.getItem() instanceof DamageEnchantment) {
            appendAmplifierPercent(itemStack, sb);
        }

        // Tagged text is added only for single-item stacks.
        if (itemStack.stackSize == 1) {
            if (itemStack.hasTag(strings[46])) {
                sb.append(Language.getInstance().translate(strings[47])).append(strings[48]);
                sb.append(itemStack.getString(strings[49]));
                sb.append(strings[50]);
            }
            if (itemStack.hasTag(strings[51])) {

                sb.append(Language.getInstance().translate(strings[52])).append(strings[53]);
                sb.append(strings[54]);
                sb.append(itemStack.getString(strings[55]));
                sb.append(strings[56]);

            }
        }

        if (isTransparentFlag(itemStack)) {
            sb.append(strings[57]);
            sb.append(Language.getInstance().translate(strings[58]));
            sb.append(strings[59]);
        }


        if (itemStack.matchesIds(800, 876, 1514)) {
            // Only the first segment of the split event text is shown; the bonus rate is shown as
            // a percentage.
            String[] split = Config.eventInfo.text.split(strings[60]);

            sb.append(strings[61]).append(strings[62]).append(split[0]).append(strings[63]);
            sb.append(strings[64]).append(strings[65]).append(Math.round(Config.eventBonus.rate * 100)).append(strings[66]);
        }
    }
    protected void appendAmplifierPercent(ItemStack itemStack, StringBuilder sb) {

        int d  = itemStack.getMaxDamage();
        int p = itemStack.getDurability();

        // The 1.0f factor forces float division, so 30 of 120 gives 25 instead of truncating to 0.
        sb.append(strings[67]).append(strings[68]).append(p).append(strings[69]).append(d).append(strings[70]).append(Math.round(1.0f * p / d * 100)).append(strings[71]);
        sb.append(strings[72]);
    }



    public void appendEffectNames(ItemStack itemStack, StringBuilder sb0, StringBuilder sb2) {
        String meta = net.A.io.EffectRegistry.describeCombo(itemStack);

        // The label goes into sb0 and the text into sb2 only when the description is non-empty, so
        // the two builders stay paired.
        if (!meta.isEmpty()) {
            sb0.append(strings[73]);
            sb2.append(meta);
        }
    }

    public void appendSources(final ItemStack itemStack, final StringBuilder sb0, final StringBuilder sb2) {

        int i = 0;

        RecipeSink rs = RecipeSink.getInstance();
        // Lists at most three matching recipes, because the check runs after each increment and
        // stops once i reaches 3.
        for (RenderTarget recipe : rs.recipes  ){
            if (recipe.getOutput().isItemEqual(itemStack)) {
                sb2.append(strings[74]).append(recipe.getName()).append(strings[75]);
                i ++;
            }
            if (i > 2) {
                break;
            }

        }
        // Any recipe match ends the method, so shop entries are consulted only for items that no
        // recipe makes.
        if (i != 0) {
            sb0.append(strings[76]);
            return;
        }


        // Only the first matching shop item is added, and it gets its own label.
        for (net.A.io.ShopItem item : net.A.io.ShopItem.allItems) {
            if (item.entity.isItemEqual(itemStack)) {

                sb0.append(strings[77]);
                sb2.append(strings[78]).append(strings[79]).append(item.label).append(strings[80]);

                return;
            }
        }
    }


    /**
     * Base value returned for every stack; subclasses may override it.
     */
    public double getSpeedFactor(ItemStack stack) {
        return 0.13;
    }
    private static int parseNodeInt(Node node) {
        // A missing attribute reads as 0. Non-numeric text throws NumberFormatException, which
        // escapes loadDefinitions because only SAX, IO and parser-configuration exceptions are
        // caught.
        if (node == null) {
            return 0;
        }
        return Integer.parseInt(node.getNodeValue());
    }
    public static void loadDefinitions() {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();


        documentBuilderFactory.setValidating(false);

        try {
            // The definitions file is read without resolving external entities.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            File definitions = new File(strings[81]);
            // Falls back to a second path when the first file is absent.
            if (!definitions.exists()) definitions = new File(strings[82]);
            // The second path names the file inside the game's jar (from /xml on); where the jar is
            // not unpacked there, the file is read from the classpath.
            Document document = definitions.exists() ? documentBuilder.parse(definitions)
                    : documentBuilder.parse(Item.class.getResourceAsStream(strings[82].substring(strings[82].indexOf('/', 4))));
            // Each section reads the children of the first element with its tag; the name check
            // below skips text and other nodes.
            NodeList equipItems = document.getElementsByTagName(strings[83]).item(0).getChildNodes();

            if (equipItems != null) {
                int size = 0;
                for (int i = 0; i < equipItems.getLength(); i++) {
                    Node node = equipItems.item(i);
                    if (node.getNodeName().equals(strings[84])) {
                        size++;

                        NamedNodeMap attrs = node.getAttributes();
                        int  textureX = parseNodeInt(attrs.getNamedItem(strings[85]));
                        int  textureY = parseNodeInt(attrs.getNamedItem(strings[86]));
                        int  id       = parseNodeInt(attrs.getNamedItem(strings[87]));

                        // Ids are shifted down by 256 for the constructor. Attributes that are
                        // absent default to 0 here, unlike the later sections, which require them.
                        LevelHolder levelhodler = new LevelHolder(id - 256);
                        int  level    = parseNodeInt(attrs.getNamedItem(strings[88]));
                        levelhodler.setLevel(level)
                                .setTextureCoords(textureX, textureY)
                                .setName(strings[89] + attrs.getNamedItem(strings[90]).getNodeValue());
                    }
                }
                A.Ó00000.Ó00000(strings[91] + size);
            }
            NodeList blocks = document.getElementsByTagName(strings[92]).item(0).getChildNodes();
            if (blocks != null) {
                for (int i = 0; i < blocks.getLength(); i++) {
                    Node node = blocks.item(i);

                    if (node.getNodeName().equals(strings[93])) {
                        NamedNodeMap attrs = node.getAttributes();

                        int textureX = Integer.parseInt(attrs.getNamedItem(strings[94]).getNodeValue());
                        int textureY = Integer.parseInt(attrs.getNamedItem(strings[95]).getNodeValue());
                        int id = Integer.parseInt(attrs.getNamedItem(strings[96]).getNodeValue());
                        // Slab attributes are required because they are parsed directly, and every
                        // slab gets harvest level 400.
                        Item slabBlock = new SlabBlock(id - 256).setTextureCoords(textureX, textureY)
                                .setName(strings[97] +  attrs.getNamedItem(strings[98]).getNodeValue())
                                .setHarvestLevel(400);
                        if (slabBlock.blockId == 1406) {
                            slabBlock.enableGui();
                        }
                        // The unshifted id is recorded, so isRegistered expects file ids.
                        registeredIds.add(id);
                    }
                }
                // This count is the set size, so duplicate ids collapse and any entries present
                // before loading are included.
                A.Ó00000.Ó00000(strings[99] + registeredIds.size());
            }
            NodeList items = document.getElementsByTagName(strings[100]).item(0).getChildNodes();

            if (items != null) {
                int size = 0;
                for (int i = 0; i < items.getLength(); i++) {
                    Node node = items.item(i);
                    if (node.getNodeName().equals(strings[101])) {
                        size++;
                        NamedNodeMap attrs = node.getAttributes();

                        int textureX    = Integer.parseInt(attrs.getNamedItem(strings[102]).getNodeValue());
                        int textureY    = Integer.parseInt(attrs.getNamedItem(strings[103]).getNodeValue());
                        int id          = Integer.parseInt(attrs.getNamedItem(strings[104]).getNodeValue());

                        // Id 887 becomes a PassiveAbility with only a name; every other entry
                        // becomes a plain Item limited to stacks of one.
                        if (id == 887) {
                            new PassiveAbility(id - 256)
                                    .setName(strings[105] + attrs.getNamedItem(strings[106]).getNodeValue());
                        } else {
                            Item NA;
                            NA = new Item(id - 256)
                                    .setTextureCoords(textureX, textureY)
                                    .setName(strings[107] +  attrs.getNamedItem(strings[108]).getNodeValue())
                                    .setMaxStackSize(1);

                            // Harvest level is set only when the optional attribute exists.
                            if (attrs.getNamedItem(strings[109]) != null) {
                                NA.setHarvestLevel(Integer.parseInt(attrs.getNamedItem(strings[110]).getNodeValue()));
                            }

                        }
                    }
                }
                A.Ó00000.Ó00000(strings[111] + size);
            }


            NodeList spellItems = document.getElementsByTagName(strings[112]).item(0).getChildNodes();

            if (spellItems != null) {

                int size = 0;

                for (int i = 0; i < spellItems.getLength(); i++) {
                    Node node = spellItems.item(i);

                    // Each spell entry's attributes are passed to noneEffect, which must already
                    // be an AbilityLoader or the cast fails.
                    if (node.getNodeName().equals(strings[113])) {
                        size++;

                        NamedNodeMap attrs = node.getAttributes();
                        ((AbilityLoader) noneEffect).load(attrs);
                    }
                }
                A.Ó00000.Ó00000(strings[114]+ size);
            }




        } catch (SAXException ex) {
            // A failure is logged and stops loading, so sections already read stay created.
            Logger.getLogger(Item.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Item.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(Item.class.getName()).log(Level.SEVERE, null, ex);
        }


    }
    /** A new single stack of the item, damage 0. */
    public ItemStack createItem() {
        return this.createItemStack(0);
    }

    /** Whether the id is an item held as a voxel model rather than a flat icon: the weapons. */
    public static boolean isVoxelItem(int id) {
        Block item = id >= 0 && id < itemsList.length ? itemsList[id] : null;
        return item instanceof net.brironor.block.WeaponBase || item instanceof net.brironor.block.ItemSoulSword;
    }

    /** Whether the id is a block that is drawn as a flat sprite (a torch, a flower...) rather than as a block model. */
    public static boolean isFlatItem(int id) {
        Tile tile = id > 0 && id < Tile.tileTable.length ? Tile.tileTable[id] : null;
        return tile != null && !tile.renderAsNormalBlock();
    }

    /** Whether the id is one of the flying chest items (item 1406 and the two jetpacks), which also slow a fall. */
    public static boolean isGliderId(int id) {
        return id == 1406 || storageJetpack != null && id == storageJetpack.blockId
                || rocketJetpack != null && id == rocketJetpack.blockId;
    }

    public static boolean isRegistered(int id){
        return registeredIds.contains(id);
    }
    public static boolean isDebuff(int id) {
        // In an active game mode the water effect is never a debuff.
        if (net.brironor.core.GameMode.current.isActive() && id == waterEffect.blockId) {
            return false;
        }
        if (id == 773) {
            return false;
        }
        // Id 773 was already excluded above even though it lies inside 657–799.
        return (id >= 657 && id < 800) || id == 3256 || id == 3257 || (id >= 1000 && id <= 1120) || id == 2051 ;
    }
    public static boolean isBuff(int id) {
        // In an active game mode these five effect ids count as buffs before any range check.
        if (net.brironor.core.GameMode.current.isActive() && (id == hasteEffect.blockId || id == resistanceEffect.blockId || id == speedEffect.blockId || id == waterEffect.blockId || id == regenEffect.blockId)) {
            return true;
        }
        // Ids 2047–2050 are carved out of the 2000–2060 buff range.
        if (id >= 2047 && id <= 2050)  {
            return false;
        }
        return (id >= 1181 && id < 1299) || (id >= 2000 && id < 2061);
    }
    public static boolean isExtended(int id) {
        // Starts at 2061, right where isBuff's upper range stops.
        return id >= 2061 && id <= 2200;
    }
    public static boolean isSpecial(int id) {
        return id ==  noneEffect.blockId;
    }
    public static boolean isTiered(int id) {
        return (id >= 800 && id < 1000) ||  (id >= 1500 && id < 1700) ;

    }
    /**
     * Does nothing here; it receives the stack, its holder and a random source for per-tick
     * behavior.
     */
    public void update(ItemStack is, LivingEntity le, Random random) {
    }

    /**
     * Creates the named entries when the class is first used, numbered in order from 256 and
     * clear of the ids the code names by number (884, 887, 973, 995, 1406, 1565), which the
     * definitions file holds; the effect entries sit in the buff and debuff ranges that isBuff and
     * isDebuff read.
     */
    static {
        strings = GameData.getStrings();
        registeredIds = new HashSet<Integer>();
        flintAndSteel =
            new Item(0).setName(strings[115]).setTextureCoords(5, 0).setMaxStackSize(1).setMaxDamage(64);
        apple = new HealingBlock(1, 4, 0.3F, false).setName(strings[116]).setTextureCoords(10, 0);
        bow = new Bow(2).setName(strings[117]).setTextureCoords(5, 1);
        ARROW = new ArrowTypeEnchantment(3, 37, false, 64).setName(strings[118]).setTextureCoords(5, 2);
        coal = new Item(4).setName(strings[119]).setTextureCoords(7, 0);
        diamond = new Item(5).setTextureCoords(7, 3);
        ironIngot = new Item(6).setName(strings[121]).setTextureCoords(7, 1);
        goldIngot = new Item(7).setName(strings[122]).setTextureCoords(7, 2);
        bread = new HealingBlock(8, 5, 0.6F, false).setName(strings[130]).setTextureCoords(9, 2);
        chainArmorBase = new Item(9).setName(strings[135]).setMaxStackSize(1);
        new Item(10).setName(strings[136]).setMaxStackSize(1);
        new Item(11).setName(strings[137]).setMaxStackSize(1);
        new Item(12).setName(strings[138]).setMaxStackSize(1);
        softArmorBase = new Item(13).setName(strings[131]).setMaxStackSize(1);
        new Item(14).setName(strings[132]).setMaxStackSize(1);
        new Item(15).setName(strings[133]).setMaxStackSize(1);
        new Item(16).setName(strings[134]).setMaxStackSize(1);
        crystalHelmet = new Item(17).setMaxStackSize(1);
        new Item(18).setMaxStackSize(1);
        new Item(19).setMaxStackSize(1);
        crystalBoots = new Item(20).setMaxStackSize(1);
        goldHelmet = new Item(21).setName(strings[147]).setMaxStackSize(1);
        new Item(22).setName(strings[148]).setMaxStackSize(1);
        new Item(23).setName(strings[149]).setMaxStackSize(1);
        goldBoots = new Item(24).setName(strings[150]).setMaxStackSize(1);
        pumpkinHelmet = new Item(25).setName(strings[653]).setMaxStackSize(1);
        pumpkinChest = new Item(26).setName(strings[654]).setMaxStackSize(1);
        pumpkinLegs = new Item(27).setName(strings[655]).setMaxStackSize(1);
        pumpkinBoots = new Item(28).setName(strings[656]).setMaxStackSize(1);
        sign = new Item(29).setName(strings[155]).setTextureCoords(10, 2).setMaxStackSize(1);
        redstone = redstoneDust = new Item(30).setName(strings[158]).setTextureCoords(8, 3);
        snowball = new ThrowItem(31).setName(strings[159]).setTextureCoords(14, 0);
        leather = new Item(32).setName(strings[161]).setTextureCoords(7, 6);
        paper = new Item(33).setName(strings[164]).setTextureCoords(10, 3);
        book = new Item(34).setName(strings[165]).setTextureCoords(11, 3);
        slimeBall = new Item(35).setName(strings[166]).setTextureCoords(14, 1);
        egg = new ThrowItem(36).setName(strings[169]).setTextureCoords(12, 0);
        compass = new Item(37).setName(strings[170]).setTextureCoords(6, 3).setMaxStackSize(1);
        fishingRod = new Item(38).setName(strings[171]).setTextureCoords(5, 4).setMaxStackSize(1);
        dyePowder = new Item(39).setName(strings[176]).setTextureCoords(14, 4).setHasSubtypes(true);
        map = new Item(40).setName(strings[181]).setTextureCoords(12, 3).setMaxStackSize(1);
        emptyMap = new Item(41).setTextureCoords(13, 3);
        pearl = ENDER_PEARL = new ThrowItem(42).setName(strings[187]).setTextureCoords(11, 6);
        enderEye = new Item(43).setName(strings[193]).setTextureCoords(11, 9);
        potion = new Potion(44);
        potion.setName(strings[190]).setTextureCoords(13, 8);
        reed = new Item(45).setName(strings[789]).setTextureCoords(11, 1);
        wheatSeeds = SEEDS = new SeedItem(46).setName(strings[781]).setTextureCoords(9, 0);
        melonSeeds = new SeedItem(47).setName(strings[793]).setTextureCoords(14, 3);
        ironPickaxe = new Item(48).setName(strings[757]).setTextureCoords(2, 6).setMaxStackSize(1);
        redstoneTorch = new Item(49).setTextureCoords(3, 6);
        stonePressurePlate = new Item(50).setTextureCoords(1, 0);
        SOUL = new Item(51).setTextureCoords(0, 10);
        SOUL_FRAGMENT = new Item(52).setTextureCoords(1, 10);
        SOUL_ESSENCE = new Item(53).setTextureCoords(2, 10);
        LEECH_ITEM = new Item(54).setTextureCoords(3, 10);
        EFFECT_ITEM = new EffectsItem(55).setTextureCoords(4, 10);
        modifierItem = new Item(56).setTextureCoords(5, 10);
        ARROW_STACK = new Item(57).setTextureCoords(6, 10);
        PRIMARY_SLOT_ITEM = new Item(58).setTextureCoords(7, 10);
        SECONDARY_SLOT_ITEM = new Item(59).setTextureCoords(8, 10);
        PARTICLE_ITEM = new Item(60).setTextureCoords(9, 10);
        inkSac = new Item(61).setTextureCoords(10, 10);
        PAINTING_FRAME = new Item(62).setTextureCoords(11, 10);
        CANVAS = new Item(63).setTextureCoords(12, 10);
        PAINT_BRUSH = new Item(64).setName(strings[402]).setTextureCoords(13, 10).setMaxStackSize(1);
        HELLMAN_DROP = new Item(65).setTextureCoords(14, 10);
        THROWN = new ThrowItem(66).setTextureCoords(15, 10);
        AMMO_CONTAINER = new ContainerItem(67);
        AMMO_CONTAINER.setName(strings[720]).setTextureCoords(0, 11);
        CHARM = new Item(68).setTextureCoords(1, 11).setMaxStackSize(1);
        COMBAT_TURRET = new Item(69).setTextureCoords(2, 11);
        DROP_BLOCK = new Item(70).setTextureCoords(3, 11);
        GOGGLES = new Item(71).setTextureCoords(4, 11).setMaxStackSize(1);
        MASK = new Item(72).setTextureCoords(5, 11).setMaxStackSize(1);
        NICKEL = new Item(73).setName(strings[386]).setTextureCoords(6, 11);
        OVERLAY_HELMET = new Item(74).setTextureCoords(7, 11).setMaxStackSize(1);
        UNLOCK_FLAG = new Item(75).setTextureCoords(8, 11).setMaxStackSize(1);
        VISOR = new Item(76).setTextureCoords(9, 11).setMaxStackSize(1);
        breathingTube = new Item(77).setTextureCoords(10, 11).setMaxStackSize(1);
        clanBanner = new Item(78).setTextureCoords(11, 11).setMaxStackSize(1);
        clanCape = new Item(79).setTextureCoords(12, 11).setMaxStackSize(1);
        clanFlag = new Item(80).setTextureCoords(13, 11).setMaxStackSize(1);
        clanShield = new Item(81).setName(strings[327]).setTextureCoords(14, 11).setMaxStackSize(1);
        crossbow = new ItemBow(82).setTextureCoords(15, 11);
        filterItem = new Item(83).setTextureCoords(0, 12);
        guardDrop = new Item(84).setTextureCoords(1, 12);
        guardWeapon = new Item(85).setTextureCoords(2, 12).setMaxStackSize(1);
        leftGlove = new Item(86).setTextureCoords(3, 12).setMaxStackSize(1);
        rightGlove = new Item(87).setTextureCoords(4, 12).setMaxStackSize(1);
        lightPen = new Item(88).setTextureCoords(5, 12).setMaxStackSize(1);
        miningBackpack = new Item(89).setTextureCoords(6, 12).setMaxStackSize(1);
        outlineItem = new Item(90).setTextureCoords(7, 12);
        pixelScreen = new Item(91).setTextureCoords(8, 12).setMaxStackSize(1);
        rabbitBoots = new Item(92).setTextureCoords(9, 12).setMaxStackSize(1);
        restrictedItem1 = new Item(93).setTextureCoords(10, 12);
        restrictedItem2 = new Item(94).setTextureCoords(11, 12);
        restrictedItem3 = new Item(95).setTextureCoords(12, 12);
        rocketJetpack = new Item(96).setName(strings[674]).setTextureCoords(13, 12).setMaxStackSize(1);
        storageJetpack = new SlotStorage(97).setName(strings[673]).setTextureCoords(14, 12);
        rollerSkates = new Item(98).setTextureCoords(15, 12).setMaxStackSize(1);
        skates = new Item(99).setTextureCoords(0, 13).setMaxStackSize(1);
        slingshot = new Ranged(100).setName(strings[247]).setTextureCoords(1, 13);
        slotItem = new SlotItem(101).setTextureCoords(2, 13);
        sparkler = new Item(102).setTextureCoords(3, 13);
        specialItem = new Item(103).setTextureCoords(4, 13);
        tileItem = new Item(104).setTextureCoords(5, 13);
        turboHelmet = new Item(105).setTextureCoords(6, 13).setMaxStackSize(1);
        vampireCape = new Item(106).setTextureCoords(7, 13).setMaxStackSize(1);
        wrench = new Item(107).setTextureCoords(8, 13).setMaxStackSize(1);
        noneEffect = new AbilityLoader(108).setTextureCoords(9, 13);
        hasteEffect = new Item(925);
        speedEffect = new Item(926);
        resistanceEffect = new Item(927);
        regenEffect = new Item(928);
        invisibilityEffect = new Item(929);
        waterEffect = new Item(401);
        // Every tile is carried as the item of its own id; these few draw or place it their own way.
        new DeployerBlock(Tile.slab.blockId - 256);
        new ShieldItem(Tile.variantBlock.blockId - 256);
        new ItemMultiName(Tile.LEAVES.blockId - 256);
        new SeedPlanterItem(Tile.waterlily.blockId - 256);
        for (int id = 1; id < 256; ++id) {
            if (Tile.tileTable[id] != null && itemsList[id] == null) {
                new BlockItem(id - 256);
            }
        }
    }
}
