/*
 * Holds one static array of string constants that the class's code draws from. The entries are
 * message fragments, newline and separator pieces, section-sign formatting prefixes, placeholder
 * tokens such as "@time" and "@creator", translation keys like "gui.hint.creator", file paths for
 * a station list and accessory XML, XML tag and attribute names, and a long run of item
 * identifiers. The array is built in one step by assigning a single literal, and nothing shown
 * changes individual entries afterwards. No static initializer runs here, so the table stays empty
 * until it is explicitly built.
 */
package net.brironor.data;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member shown is
 * static and belongs to the class rather than to an object, so creating GameData objects neither
 * builds nor resets the string table.
 */
public class GameData {
    /**
     * Public, static and not final, so any code can read or overwrite this shared reference at any
     * time. It starts as null until something assigns it, so callers that read it must be ready
     * for null.
     */
    public static GameData instance;
    /**
     * Null until initStrings runs, so indexing it earlier throws NullPointerException. Because the
     * entries sit in an array and are reached by position, their order is part of the contract:
     * inserting, removing or reordering one entry shifts every later index. Many values repeat,
     * for example "\n", "item.", "title", "record" and "helmetSanta", and each copy takes its own
     * slot, so merging duplicates would also move later entries. Calling initStrings again swaps
     * in a new array holding the same values in the same order.
     */
    private static String[] strings;

    /** The shared table, built on first use; Block and Item read their text from it by index. */
    public static String[] getStrings() {
        if (strings == null) {
            initStrings();
        }
        return strings;
    }

    // Fills the shared string table used by the rest of the class.
    private static void initStrings() {
        // The literal fixes every value and its position in one expression. Early slots are text
        // pieces meant to be joined, such as "CONFLICT: id = " followed by " , class = ", plus
        // separators like "=" and "\\.". In source that last one is a backslash then a dot, so
        // used as a regular expression it matches a literal dot rather than any character. Middle
        // slots hold XML names such as "head", "body", "other", "quest", "tilex", "tiley", "id",
        // "name" and "max". The remainder lists item identifiers; in the record run each name is
        // paired with "record", for example "13", "record", "cat".
        strings = new String[]{"CONFLICT: id = ", " , class = ", "@skill", "@skill", "./bin/media/stations.lst", "\n",
                "\u0412\u044b\u0431\u0440\u0430\u043d\u0430 \u0441\u0442\u0430\u043d\u0446\u0438\u044f: \u00a73", "=",
                "item.", "\\.", "item.", "Max stack size must be 1 for items with crafting results", ".name",
                "(\u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u043e)",
                "(\u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u043e)", "title", "title", "\n\n", "\u00a73", "\n", "\n",
                "\u00a78", "/i ", " 1 ", "\n", "\u043c\u0435\u0441 ", "\u0434 ", "\u0447 ", "\u043c\u0438\u043d ",
                "\u0441", "@time", "@timeend", "@time", "@timeend", "\u00a7c",
                "\u041e\u0441\u0442\u0430\u043b\u043e\u0441\u044c \u0432\u0440\u0435\u043c\u0435\u043d\u0438: ", "\n",
                "\u0413\u043e\u0440\u0435\u043d\u0438\u0435 \u0432 \u043f\u0435\u0447\u0438: ", "\u00a72", "c\n",
                "\u0428\u0430\u043d\u0441 \u043a\u0440\u0438\u0442\u0430: ", "\u00a72", "%\n",
                "\u0421\u0438\u043b\u0430 \u043a\u0440\u0438\u0442\u0430: ", "\u00a72", "%\n", "@creator",
                "gui.hint.creator", ": ", "@creator", "\n", "@date", "gui.hint.createdate", ": ", "\u00a72", "@date",
                "\n", "\u00a76", "gui.hint.premiumonly", "\n", "=",
                "\u0422\u0435\u043a\u0443\u0449\u0430\u044f \u0441\u0442\u0430\u043d\u0446\u0438\u044f: ", "\u00a72",
                "\n", "\u0413\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c: ", "\u00a72", "%\n",
                "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u043e: ", "\u00a72", "/", " (",
                "%)", "\n",
                "\u0412\u0430\u0440\u043a\u0430 \u043f\u0440\u0435\u043f\u0430\u0440\u0430\u0442\u043e\u0432",
                "[receipt]", "\n", "\u041a\u0440\u0430\u0444\u0442", "Gold \u043c\u0430\u0433\u0430\u0437\u0438\u043d",
                "\u0421\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c: ", "\u00a76", " Gold\n",
                "bin/media/xml/accessories.xml", "bin/minecraft.jar/xml/accessories.xml", "head", "item", "tilex",
                "tiley", "id", "flag", "head", "name", "Head accessories: + ", "body", "item", "tilex", "tiley", "id",
                "body", "name", "Body accessories: + ", "other", "item", "tilex", "tiley", "id", "item", "name", "item",
                "name", "max", "max", "Other accessories: + ", "quest", "item", "Quest XML items: + ", "flintAndSteel",
                "apple", "bow", "arrow", "coal", "emerald", "ingotIron", "ingotGold", "stick", "bowl", "mushroomStew",
                "string", "feather", "sulphur", "wheat", "bread", "helmetCloth", "chestplateCloth", "leggingsCloth",
                "bootsCloth", "helmetChain", "chestplateChain", "leggingsChain", "bootsChain", "helmetIron",
                "chestplateIron", "leggingsIron", "bootsIron", "helmetDiamond", "chestplateDiamond", "leggingsDiamond",
                "bootsDiamond", "helmetGold", "chestplateGold", "leggingsGold", "bootsGold", "flint", "porkchopRaw",
                "porkchopCooked", "painting", "sign", "minecart", "saddle", "redstone", "snowball", "boat", "leather",
                "brick", "clay", "paper", "book", "slimeball", "minecartChest", "minecartFurnace", "egg", "compass",
                "fishingRod", "clock", "yellowDust", "fishRaw", "fishCooked", "dyePowder", "bone", "sugar", "bed",
                "cookie", "map", "shears", "melon", "beefRaw", "beefCooked", "chickenCooked", "enderPearl", "blazeRod",
                "goldNugget", "potion", "glassBottle", "pickaxeBuilder", "eyeOfEnder", "monsterPlacer", "emerald",
                "netherquartz", "statueAtlantEarth", "statueRomeWarrior", "statueThrowerDisk", "13", "record", "cat",
                "record", "smells", "record", "vortex", "record", "firestars", "record", "mall", "record", "mellohi",
                "record", "stal", "record", "strad", "record", "ward", "record", "11", "record", "fishGold",
                "hwSwordPart", "hwSwordIngot", "hwSword", "wreath2014", "bengalFlare", "nySock", "bengalMatrix", "gold",
                "cloak", "magik", "containerEmpty", "containerPlasma", "helmetPlasma", "chestplatePlasma",
                "leggingsPlasma", "bootsPlasma", "helmetHeal", "chestplateHeal", "leggingsHeal", "bootsHeal",
                "pickaxeObsidian", "vodka", "largeTreeSeed", "userPainting", "slingshot", "rubber", "chisel", "spanner",
                "dron", "battery", "cogwheel", "syringe", "syringeRed", "syringeYellow", "syringeBlue", "plastic",
                "radar", "path", "hammer", "doorGlass", "keyPortal", "glassCutter", "hardHat", "boer", "ingotSteel",
                "chip", "silicon", "chestplateMiner", "legsMiner", "bootsMiner", "helmetEngineer", "plateEngineer",
                "legsEngineer", "bootsEngineer", "poison", "dagger", "helmetHunter", "plateHunter", "legsHunter",
                "bootsHunter", "keyPortal2", "keyPortal3", "tomato", "tomatoSeeds", "ogreBone", "helmetDwarf",
                "plateDwarf", "legsDwarf", "bootsDwarf", "batteryPlutoniy", "batteryBio", "dna", "blobRoot", "heart",
                "creditCard", "boer1", "boer2", "boer3", "boer4", "helmetSanta", "helmetSanta", "helmetSanta",
                "helmetSanta", "leatherCreeper", "ingotPlumbum", "helmetPlumbum", "platePlumbum", "legsPlumbum",
                "bootsPlumbum", "newYearTree", "petard", "gunBlue", "laserGunBlue", "gunRed", "laserGunRed",
                "shieldCreeper", "shieldCapAmerica", "shieldGold", "shieldHelper", "shieldNuclear", "shieldEmerald",
                "shieldProtector", "shieldEbony", "shieldGnomeMaster", "shieldClan", "shieldClan2", "shieldClan3",
                "shieldClan4", "shieldMcgl10", "bandage", "bagCloth", "bagLeather", "backpackCloth", "backpackCloth",
                "lvlBuildPotion1", "lvlBuildPotion2", "lvlBuildPotion3", "lvlBuildPotion4", "lvlCrushPotion1",
                "lvlCrushPotion2", "lvlCrushPotion3", "lvlCrushPotion4", "exoskeleton", "skalpel", "bomb", "modelT800",
                "bowHunter", "modelMan", "modelElf", "charmBlank", "charmDark", "charmSnow", "charmFlame", "blood",
                "karmaPotion1", "karmaPotion2", "helmetBio", "chestplateBio", "leggingsBio", "bootsBio", "keyEgg",
                "robocop", "triangleTemplate", "backpackGreen", "diamondOre", "coneTemplate", "easterEgg",
                "helmetBuilder", "plateBuilder", "legsBuilder", "bootsBuilder", "armyTank", "armyFly", "armyCopter",
                "armySoldier", "niobium", "modelOgr", "modelVampire", "warAxeWood", "warAxeStone", "warAxeSteel",
                "warAxeGold", "warAxeDiamond", "nickel", "brickChalk", "charmDruid", "megaphone", "oxygentank",
                "aquamask", "aquaflipper", "aquaBody", "aquaLegs", "warAxeDiamond", "express", "electroClub",
                "charmNiobium", "plutoniumRod", "footBall", "deskPaint", "brush", "randTeleport", "noteBook",
                "timeFreeze", "saiDiamondPoison", "arrowFoam", "arrowFire", "arrowDouble", "arrowImpact", "arrowTNT",
                "arrowElectric", "arrowFoamHead", "arrowKnockBack", "arrowStan", "builderGlover", "nanoHat",
                "binoculars", "cocacola", "helmetSnowmaiden", "plateSnowmaiden", "legsSnowmaiden", "bootsSnowmaiden",
                "wordM", "wordC", "wordG", "wordL", "wordI", "wordN", "wordE", "wordR", "wordA", "wordF", "wordT",
                "club", "caramel", "godric", "blueBook", "redBook", "skull", "homeTeleport", "gps", "helmetBamboo",
                "plateBamboo", "legsBamboo", "bootsBamboo", "hacksaw", "android", "modelAmfibia", "bigdog", "cpu",
                "ewire", "t800moduleSolarPwr", "t800moduleRegen", "t800moduleHydraulic", "t800moduleBooster",
                "t800moduleInfrav", "t800moduleInv", "t800backpack", "t800moduleExHealth", "t800moduleMonocle",
                "t800moduleDamper", "t800moduleTemperature", "skeletonPowder", "waterTub", "t800MountElement",
                "solarBatteryPart", "Creeper", "statueCreeper", "Zombie", "statueZombie", "t800moduleNightV",
                "helmetEnigma", "plateEnigma", "legsEnigma", "bootsEnigma", "flag", "bearClaw", "bearLeather",
                "varanLeather", "boatMetal", "flagBase", "flagBase", "locationTeleport", "charmRainbow", "present",
                "winters", "winters100x", "shovelSnowman", "key", "matrix", "canister05", "perfume", "penguinegg",
                "pandaLeather", "backphone", "hellmanStone", "tablet", "turel", "craftbook", "garland", "puck",
                "helmetHockey1", "plateHockey1", "legsHockey1", "bootsHockey1", "helmetHockey2", "plateHockey2",
                "legsHockey2", "bootsHockey2", "hockeyStick", "scrapPlate", "scrapTube", "scrapMechanic",
                "rocketlauncher", "pickaxepneumatic", "tntlauncher", "ammoRocket6x", "valentineCard", "catalog",
                "headPlayer", "pickaxeObsidian", "tongs", "glassCutter2", "lighter", "fuelCanister24", "oilBarrel32",
                "octanBarrel64", "endkey", "scimitar", "summonDragon", "scythe", "shostStone", "ghostScytheDetail",
                "pumpkinPart", "hwSwordDetector", "firToy", "typeFirToy", "eggShell", "petardPart", "winterSkipetr",
                "sandpaper", "aerosol", "spike", "clubSpike", "arrowBlob", "arrowRadiation", "arrowBoer", "arrowTorch",
                "arrowBlood", "arrowClone", "hockeyStick", "bookStory", "broom", "ruby", "rubyFlame", "halloween_candy",
                "halloween_crossbow_plan", "halloween_egg", "halloween_crossbow", "mandarin", "ivy", "manganese",
                "sled_part", "sled", "iceGolem", "iceHummer", "ogreHummer", "ogreHummerPart1", "ogreHummerPart2",
                "ogreCharm", "ogreChain", "ogreBone2", "ogreBootsPart", "ogreBoots", "clanRent", "flag2", "candyClone",
                "wolfram", "bronze", "adamantiy", "stannum", "cuprum", "wolframPowder", "diamondPath", "handClamp",
                "bagHeart", "shopChestGold", "shopChestBlue", "shopChestRed", "doorWood1", "doorWood2", "doorWood3",
                "doorWood4", "doorWood5", "doorWood6", "handClamp2", "handClamp3", "buildPlan", "buildMarker",
                "moduleAcceleration", "moduleStorage", "moduleStorageOptimization", "moduleProductivity", "buildSphere",
                "buildCube", "buildUp", "buildDown", "buildReplace", "buildUndo", "buildPlaneAdd", "buildPlaneRemove",
                "castleChest", "castleChestSmall", "halloween2017Module", "halloween2017ClownInBox",
                "halloween2017Skeleton", "newYearGoblinPhone", "newYearEMI", "newYear IceSword", "newYearIcePickaxe",
                "newYearIcePickaxe", "newYearIcePickaxe", "newYearPaper", "newYearMoneyQuest", "newYearMoney",
                "newYearWolfCollar", "newYearSlimeCollar", "newYearMoneyPart", "newYearBowIce", "newYearArrowIce",
                "charmLove", "loveCandies", "valentineHeartFull", "valentineHeartPart", "sword8mGold", "sword8mDiamond",
                "sword8mParts", "diadem8mParts", "rocketLauncherArena", "flagRed", "flagBlue", "paintGunRed",
                "paintGunBlue", "magicEffect", "frame", "chalkPart", "cloakInvisible", "injector", "thorHummer",
                "engineerKey", "copter", "hwPumpkinHelmet", "hwPumpkinPlate", "hwPumpkinLegs", "hwPumpkinBoots",
                "hwSword", "questXmlItem", "halloween/hell_coin", "hwHellCoin", "hwReward1", "hwReward2", "hwReward3",
                "hwReward4", "hwReward5", "hwSwordDetector2", "petIceHelmet", "petIceBody", "petIceLegs", "petExp",
                "graveMaterial", "gameLines", "jetPack2", "jetPack3", "traderTerminal", "dropMagnet", "potato",
                "potatoSoup", "batteryPotato", "mcgl9", "armorStand", "tubeNode", "craftPlan", "tubePart",
                "productionProto", "ingotTitan", "ingotTitanNickel", "ingotTitanSi", "chunkLevel", "acidContainerEmpty",
                "acidContainerFull", "craftPlanUp", "animalCell", "muttonRaw", "muttonCooked", "scareCrow", "candle",
                "charmVampire", "penguinCollar", "chinaHelmet", "chinaPlate", "chinaLegs", "chinaBoots",
                "pickaxeWeapon", "hacksawWeapon", "blkToolLighter", "blkToolGrass", "blkToolForest", "blkToolMountains",
                "edgeCrystal", "armorPack", "liquidAnnihilator", "liquidBarrel", "guardPackFire", "guardPackFreeze",
                "guardPackPoison", "guardPackRocket", "guardPackDesiccant", "tabletPot", "quiver", "portalPlatform",
                "galaxyMCGL11", "soulCharm", "flashlightSoul", "goldCheque", "flask", "newYearSnowmanCollar",
                "tableCloth", "snowmanCollarParts", "bedRockRemover", "thanosCup", "cloudTeleport", "cupidArrowLove",
                "cupidArrowLove", "ironMeteor", "multiTool", "thanosCupPart", "boerMachine", "charmBD12", "tentacles",
                "carrot", "midass", "newYearCube", "doorHC12wood", "doorHC12iron", "clanStandard", "pickaxeMCGL13",
                "triggerBox", "hwAngelStatue", "bagSkull", "newYearBox", "petIceHelmet", "petIceBody", "petIceLegs",
                "part-", "shovelIron", "pickaxeIron", "hatchetIron", "swordIron", "swordWood", "shovelWood",
                "pickaxeWood", "hatchetWood", "swordStone", "shovelStone", "pickaxeStone", "hatchetStone",
                "swordDiamond", "shovelDiamond", "pickaxeDiamond", "hatchetDiamond", "swordGold", "shovelGold",
                "pickaxeGold", "hatchetGold", "hoeWood", "hoeStone", "hoeIron", "hoeDiamond", "hoeGold", "seeds",
                "appleGold", "doorWood", "bucket", "bucketWater", "bucketLava", "doorIron", "milk", "reeds", "cake",
                "diode", "seeds_pumpkin", "seeds_melon", "chickenRaw", "rottenFlesh", "ghastTear", "netherStalkSeeds",
                "spiderEye", "fermentedSpiderEye", "blazePowder", "magmaCream", "cauldron", "speckledMelon",
                "bucketOil", "guard"};
    }
}
