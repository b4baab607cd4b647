/*
 * Keeps two static lookup tables: effect types by effect id, and item combinations by combo id,
 * where each combination links an item or block id (and optionally a damage value) to up to three
 * effect ids. Both tables are filled once, when the class is first loaded, and the effects are
 * registered before the combinations because combination registration looks effects up. The find
 * methods scan the combination table with the same match rule to turn an ItemStack into its
 * effects, chance, power or combo id. findCombo and describeCombo then build on those matches,
 * using per-effect flags and StateHandler's active-slot masks to pick shared or active effects and
 * to build tooltip text.
 */
package net.A.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.brironor.item.ItemType;
import net.lannonia.for_.Language;
import net.brironor.stat.StatType;
import net.brironor.world.BlockType;
import net.minecraft.B.xab;

/**
 * Полный реестр эффектов и комбинаций предметов.
 *
 * <p>Все строковые литералы собраны в массиве {@code strings}.
 *
 * <p>Индексы строк массива {@code strings}:
 * <pre>
 *   0  — §a (зелёный)
 *   1  — §e (жёлтый)
 *   2  — §c (красный)
 *   3  — §b (голубой)
 *   4  — §7 (серый)
 *   5  — "Error: link "
 *   6  — " already exists"
 *   7  — ""
 *   8  — "\n"
 *   9  — "&lt;"
 *   10 — "effect.unknown"
 *   11 — "&gt;"
 *   12 — "\n"
 *   13 — "\n"
 *   14 — "gui.hint.activemass"
 *   15 — ": "
 *   16 — "criticalpower"
 *   17 — "%"
 *   18 — "criticalchance"
 *   19 — "%"
 *   20 — "dodgechance"
 *   21 — "%"
 *   22 — "attack"
 *   23 — "+"
 *   24 — "speed"
 *   25 — "+"
 *   26 — "%"
 *   27 — "highjump"
 *   28 — "maxhp"
 *   29 — "+"
 *   30 — "pt"
 *   31 — "regeneratehp"
 *   32 — "HP/сек"
 *   33 — "shieldblock"
 *   34 — "%"
 *   35 — "destroyspeed"
 *   36 — "+"
 *   37 — "%"
 *   38 — "metabolism"
 *   39 — "+"
 *   40 — "%"
 *   41 — "wind"
 *   42 — "resistcrit"
 *   43 — "%"
 *   44 — "defence"
 *   45 — "%"
 *   46 — "stunresist"
 *   47 — "%"
 *   48 — "fireresist"
 *   49 — "pt"
 *   50 — "resistpoison"
 *   51 — "%"
 *   52 — "resistradiation"
 *   53 — "%"
 *   54 — "resisttoxin"
 *   55 — "resistfail"
 *   56 — "%"
 *   57 — "resistblob"
 *   58 — "%"
 *   59 — "resistexplosion"
 *   60 — "%"
 *   61 — "resistbleed"
 *   62 — "%"
 *   63 — "oil"
 *   64 — "underwaterwind"
 *   65 — "buildermode"
 *   66 — "Очистка бафов"
 *   67 — "Урон"
 * </pre>
 */
public class EffectRegistry {

    // =========================================================================
    // Строки
    // =========================================================================

    private static String[] strings;
    static { initStrings(); }

    /**
     * Fills the table that every other member reads by index. Its static block comes before the
     * registry maps and the initialisation block, so Java's textual order of static initialisers
     * guarantees strings is set before register reads strings[16] and later entries.
     */
    private static void initStrings() {
        strings = new String[]{
            "\u00a7a",   // 0  §a
            "\u00a7e",   // 1  §e
            "\u00a7c",   // 2  §c
            "\u00a7b",   // 3  §b
            "\u00a77",   // 4  §7
            "Error: link ",                   // 5
            " already exists",                // 6
            "",                               // 7
            "\n",                             // 8
            "<",                              // 9
            "effect.unknown",                 // 10
            ">",                              // 11
            "\n",                             // 12
            "\n",                             // 13
            "gui.hint.activemass",            // 14
            ": ",                             // 15
            "criticalpower",                  // 16
            "%",                              // 17
            "criticalchance",                 // 18
            "%",                              // 19
            "dodgechance",                    // 20
            "%",                              // 21
            "attack",                         // 22
            "+",                              // 23
            "speed",                          // 24
            "+",                              // 25
            "%",                              // 26
            "highjump",                       // 27
            "maxhp",                          // 28
            "+",                              // 29
            "pt",                             // 30
            "regeneratehp",                   // 31
            "HP/\u0441\u0435\u043a",          // 32 HP/сек
            "shieldblock",                    // 33
            "%",                              // 34
            "destroyspeed",                   // 35
            "+",                              // 36
            "%",                              // 37
            "metabolism",                     // 38
            "+",                              // 39
            "%",                              // 40
            "wind",                           // 41
            "resistcrit",                     // 42
            "%",                              // 43
            "defence",                        // 44
            "%",                              // 45
            "stunresist",                     // 46
            "%",                              // 47
            "fireresist",                     // 48
            "pt",                             // 49
            "resistpoison",                   // 50
            "%",                              // 51
            "resistradiation",                // 52
            "%",                              // 53
            "resisttoxin",                    // 54
            "resistfail",                     // 55
            "%",                              // 56
            "resistblob",                     // 57
            "%",                              // 58
            "resistexplosion",                // 59
            "%",                              // 60
            "resistbleed",                    // 61
            "%",                              // 62
            "oil",                            // 63
            "underwaterwind",                 // 64
            "buildermode",                    // 65
            "\u041e\u0447\u0438\u0441\u0442\u043a\u0430 \u0431\u0430\u0444\u043e\u0432",  // 66 Очистка бафов
            "\u0423\u0440\u043e\u043d"        // 67 Урон
        };
    }

    // =========================================================================
    // Категории эффектов
    // =========================================================================

    public static final int KIND_POTION  = 1;
    /**
     * Registrations below pass literal kinds (0, 1, 3) rather than these constants, and effectName
     * and colorOf switch only on 0–3.
     */
    public static final int KIND_ITEM    = 2;
    public static final int KIND_ENTITY  = 3;
    public static final int KIND_OTHER   = 4;
    public static final int KIND_WORLD   = 5;
    public static final int KIND_PLAYER  = 6;
    public static final int KIND_SKILL   = 7;
    public static final int KIND_NONE    = 0;

    /**
     * Tier constants are not read anywhere in this class; kinds and tiers are separate int scales.
     */
    public static final int TIER_NONE    = 0;
    public static final int TIER_MINOR   = 1;
    public static final int TIER_MAJOR   = 2;
    public static final int TIER_EPIC    = 3;

    // =========================================================================
    // ID эффектов
    // =========================================================================

    public static final int EFFECT_NONE       = 0;
    /**
     * Effect ids are the keys of EFFECTS and the values stored in ComboEntry.effectIds; in a combo
     * slot, 0 means empty and is skipped everywhere.
     */
    public static final int EFFECT_1          = 1;
    public static final int EFFECT_2          = 2;
    /**
     * CRITICAL_POWER is 3, the same value as the bare literal 3 passed as an effect id in combos
     * 0, 10 and 20.
     */
    public static final int CRITICAL_POWER    = 3;
    public static final int CRITICAL_CHANCE   = 4;
    public static final int DODGE_CHANCE      = 5;
    public static final int EFFECT_6          = 6;
    public static final int EFFECT_7          = 7;
    public static final int EFFECT_8          = 8;
    public static final int EFFECT_9          = 9;
    public static final int ATTACK            = 10;
    public static final int SPEED             = 11;
    public static final int HIGH_JUMP         = 12;
    public static final int MAX_HP            = 13;
    public static final int REGENERATE_HP     = 14;
    public static final int SHIELD_BLOCK      = 15;
    public static final int EFFECT_16         = 16;
    public static final int EFFECT_17         = 17;
    public static final int DESTROY_SPEED     = 18;
    public static final int METABOLISM        = 19;
    public static final int WIND              = 20;
    public static final int RESIST_CRIT       = 21;
    public static final int DEFENCE           = 22;
    public static final int STUN_RESIST       = 23;
    public static final int FIRE_RESIST       = 24;
    public static final int RESIST_POISON     = 25;
    public static final int RESIST_RADIATION  = 26;
    public static final int RESIST_TOXIN      = 27;
    public static final int RESIST_FAIL       = 28;
    public static final int RESIST_BLOB       = 29;
    public static final int RESIST_EXPLOSION  = 30;
    public static final int RESIST_BLEED      = 31;
    public static final int EFFECT_32         = 32;
    public static final int EFFECT_33         = 33;
    public static final int EFFECT_34         = 34;
    public static final int EFFECT_35         = 35;
    public static final int EFFECT_36         = 36;
    public static final int EFFECT_37         = 37;
    public static final int EFFECT_38         = 38;
    public static final int EFFECT_39         = 39;
    public static final int EFFECT_40         = 40;
    public static final int EFFECT_41         = 41;
    public static final int EFFECT_42         = 42;
    /**
     * OIL is 43, the bare literal used as an effect id in combos 1, 14, 21 and 24.
     */
    public static final int OIL               = 43;
    public static final int UNDERWATER_WIND   = 44;
    public static final int BUILDER_MODE      = 45;
    public static final int EFFECT_46         = 46;
    public static final int CLEAR_BUFFS       = 47;
    public static final int DAMAGE            = 48;

    // =========================================================================
    // EffectType
    // =========================================================================

    public static class EffectType {
        /**
         * Kind selects the formatting string and colour through effectName and colorOf.
         */
        private final int kind;
        private final int effectId;
        /**
         * May be null (CLEAR_BUFFS), in which case getCategoryName falls back to fallbackName.
         */
        private final StatType category;
        /**
         * The duration and level bounds are only stored and returned here; the single-level
         * constructors set min and max level equal.
         */
        private final int minDuration;
        private final int maxDuration;
        private final int minLevel;
        private final int maxLevel;
        /**
         * Passed one of the key strings from strings and returned by getCategoryName when category
         * is null.
         */
        private final String fallbackName;

        /**
         * Defaults come from defaultStrings, which the nested class's own static block fills
         * before any instance field initialiser runs; withName and withDescription replace them.
         */
        private String name = EffectType.defaultStrings[0];
        private String description = EffectType.defaultStrings[1];
        /**
         * Seven switches addressed 1–7 through toggleFlag and isFlagSet; findCombo and
         * describeCombo test one of them to decide whether an effect counts.
         */
        private boolean[] flags;

        public EffectType(int kind, int effectId, StatType category,
                          int minDuration, int maxDuration,
                          int minLevel, int maxLevel, String fallbackName) {
            this.kind = kind;
            this.effectId = effectId;
            this.category = category;
            this.minDuration = minDuration;
            this.maxDuration = maxDuration;
            this.minLevel = minLevel;
            this.maxLevel = maxLevel;
            this.fallbackName = fallbackName;
            // The array must be created before toggleFlag is called on the next line, or the
            // toggle would throw.
            flags = new boolean[7];
            // Every new effect starts with flag 7 set and flags 1–6 clear; for example,
            // isFlagSet(7) is true and isFlagSet(1) is false until something else changes them.
            toggleFlag(7);
        }

        /**
         * Fixed-level variant: level is used as both min and max, so level 1 gives the range 1..1.
         */
        public EffectType(int kind, int effectId, StatType category,
                          int minDuration, int maxDuration, int level, String fallbackName) {
            this(kind, effectId, category, minDuration, maxDuration, level, level, fallbackName);
        }

        /**
         * Variant with no level: both bounds are 0.
         */
        public EffectType(int kind, int effectId, StatType category,
                          int minDuration, int maxDuration, String fallbackName) {
            this(kind, effectId, category, minDuration, maxDuration, 0, 0, fallbackName);
        }

        public EffectType withDescription(String desc) { description = desc; return this; }
        public String getDescription() { return description; }

        public EffectType withName(String name) { this.name = name; return this; }
        public String getName() { return name; }

        public int getEffectId() { return effectId; }
        public StatType getCategory() { return category; }
        public int getMinDuration() { return minDuration; }
        public int getMaxDuration() { return maxDuration; }
        public int getMinLevel() { return minLevel; }
        public int getMaxLevel() { return maxLevel; }

        /**
         * The category's name wins over fallbackName whenever a category was given.
         */
        public String getCategoryName() {
            return category == null ? fallbackName : category.getName();
        }

        public int getKind() { return kind; }
        /**
         * Returns the formatting string that effectName picks for this kind, not a translated
         * text.
         */
        public String getLocalizedName() { return effectName(kind); }
        public int getColor() { return colorOf(kind); }

        /**
         * Sets all seven flags, so isFlagSet returns true for any index 1–7 afterwards.
         */
        public EffectType enableAll() {
            for (int i = 0; i < flags.length; i++) flags[i] = true;
            return this;
        }

        public EffectType disableAll() {
            for (int i = 0; i < flags.length; i++) flags[i] = false;
            return this;
        }

        /**
         * Index i maps to flags[i - 1]; an index outside 1–7 is ignored and this is still
         * returned, so chained calls keep working. Calling it twice with the same index restores
         * the earlier value.
         */
        public EffectType toggleFlag(int i) {
            if (i < 1 || i > 7) return this;
            flags[i - 1] = !flags[i - 1];
            return this;
        }

        /**
         * Out-of-range indices read as false instead of throwing.
         */
        public boolean isFlagSet(int i) {
            if (i < 1 || i > 7) return false;
            return flags[i - 1];
        }

        /**
         * Two defaults: index 0 seeds name and index 1 seeds description.
         */
        private static String[] defaultStrings;
        static {
            defaultStrings = new String[]{"", ""};
        }
    }

    // =========================================================================
    // effectName / colorOf
    // =========================================================================

    public static String effectName(int kind) {
        // Kinds 0–3 map to strings[0]–strings[3]; any other kind, including the -1 that
        // describeCombo passes and the KIND_* values above 3, gets strings[4].
        switch (kind) {
            case 0:  return strings[0];
            case 1:  return strings[1];
            case 2:  return strings[2];
            case 3:  return strings[3];
            default: return strings[4];
        }
    }

    /**
     * Same 0–3 mapping as effectName, returning a packed RGB int; every other kind gives 0.
     */
    public static int colorOf(int kind) {
        switch (kind) {
            case 0:  return 0x22AA22;
            case 1:  return 0x22A2AA;
            case 2:  return 0x2222AA;
            case 3:  return 0xAAA222;
            default: return 0;
        }
    }

    // =========================================================================
    // Реестры
    // =========================================================================

    public static final Map<Integer, EffectType> EFFECTS = new HashMap<>();
    /**
     * Only combinations accepted by registerCombo end up here; the find methods iterate this
     * HashMap, so when several entries match, which one is used follows the map's iteration order.
     */
    public static final Map<Integer, ComboEntry> COMBOS = new HashMap<>();

    /**
     * Map.put replaces any effect already stored under the same id without warning, and the entry
     * is returned so the caller can chain withName, withDescription or enableAll.
     */
    private static EffectType register(int kind, int effectId, StatType category,
                                       int minDuration, int maxDuration,
                                       int minLevel, int maxLevel, String fallbackName) {
        EffectType entry = new EffectType(kind, effectId, category,
                minDuration, maxDuration, minLevel, maxLevel, fallbackName);
        EFFECTS.put(effectId, entry);
        return entry;
    }

    /**
     * Uses one level as both the minimum and the maximum.
     */
    private static EffectType registerSymmetric(int kind, int effectId, StatType category,
                                                int minDuration, int maxDuration,
                                                int level, String fallbackName) {
        return register(kind, effectId, category, minDuration, maxDuration, level, level, fallbackName);
    }

    /**
     * Registers with level 0..0.
     */
    private static EffectType registerSingle(int kind, int effectId, StatType category,
                                             int minDuration, int maxDuration, String fallbackName) {
        return registerSymmetric(kind, effectId, category, minDuration, maxDuration, 0, fallbackName);
    }

    /**
     * Builds the entry first and always returns it, so chained setPower and setChance calls never
     * fail. However, only an entry that passes both checks below is stored in COMBOS.
     */
    private static ComboEntry registerCombo(int comboId, int type, int source,
                                            int e1, int e2, int e3) {
        ComboEntry entry = new ComboEntry(type, source, e1, e2, e3);
        // A duplicate id prints strings[5] + id + strings[6] to stderr and keeps the stored entry;
        // the returned one is discarded with its later settings.
        if (COMBOS.containsKey(comboId)) {
            System.err.println(strings[5] + comboId + strings[6]);
            return entry;
        }
        // Комбинация сохраняется, только если в ней есть хотя бы один зарегистрированный эффект
        int oldLength = StateHandler.linkCount;
        // StateHandler.linkCount is a shared counter that grows by one for each non-zero slot
        // naming a registered effect. For example, combo 1 {RESIST_BLOB, 0, 43} adds 2 because
        // RESIST_BLOB and OIL are both registered.
        if (e1 != 0 && getEffect(e1) != null) StateHandler.linkCount++;
        if (e2 != 0 && getEffect(e2) != null) StateHandler.linkCount++;
        if (e3 != 0 && getEffect(e3) != null) StateHandler.linkCount++;
        // If no slot named a registered effect, the counter did not move and the entry is dropped,
        // so every stored combo has at least one real effect.
        if (oldLength >= StateHandler.linkCount) return entry;
        COMBOS.put(comboId, entry);
        return entry;
    }

    /**
     * A source of -1 acts as a wildcard: findEffects and the other finders then match any damage
     * value of the stack.
     */
    private static ComboEntry registerComboSimple(int comboId, int type, int e1, int e2, int e3) {
        return registerCombo(comboId, type, -1, e1, e2, e3);
    }

    // =========================================================================
    // Инициализация
    // =========================================================================

    static {
        // --- Эффекты вида 0 ---
        register(0, CRITICAL_POWER, StatType.CRITICAL_POWER, 300, 1800, 150, 300, strings[16]).withDescription(strings[17]);
        // Arguments after the stat are minDuration, maxDuration, minLevel and maxLevel, followed
        // by the key string that becomes fallbackName; for example, 300, 1800, 5, 25.
        register(0, CRITICAL_CHANCE, StatType.CRITICAL_CHANCE, 300, 1800, 5, 25, strings[18]).withDescription(strings[19]);
        register(0, DODGE_CHANCE, StatType.DODGE_CHANCE, 300, 1800, 5, 25, strings[20]).withDescription(strings[21]);
        register(0, ATTACK, StatType.ATTACK, 300, 1800, 1, 3, strings[22]).withName(strings[23]);
        register(0, SPEED, StatType.SPEED, 300, 1800, 10, 30, strings[24]).withName(strings[25]).withDescription(strings[26]);
        // registerSingle gives level 0..0, and the name and description keep their defaults.
        registerSingle(0, HIGH_JUMP, StatType.HIGH_JUMP, 300, 1200, strings[27]);
        // enableAll means this effect passes the flag test in findCombo and describeCombo
        // whichever index 1–7 they read.
        register(0, MAX_HP, StatType.MAX_HP, 300, 1800, 2, 10, strings[28]).withName(strings[29]).withDescription(strings[30]).enableAll();
        // Fixed level 1 with a short duration range of 10–120.
        registerSymmetric(0, REGENERATE_HP, StatType.REGENERATE_HP, 10, 120, 1, strings[31]).withDescription(strings[32]);
        register(0, SHIELD_BLOCK, StatType.SHIELD_BLOCK, 60, 300, 2, 25, strings[33]).withDescription(strings[34]);
        // Also has all flags enabled, like MAX_HP and WIND.
        register(0, DESTROY_SPEED, StatType.DESTROY_SPEED, 300, 1200, 10, 30, strings[35]).withName(strings[36]).withDescription(strings[37]).enableAll();
        register(0, METABOLISM, StatType.METABOLISM, 300, 1800, 10, 80, strings[38]).withName(strings[39]).withDescription(strings[40]);
        registerSingle(0, WIND, StatType.WIND, 300, 1800, strings[41]).enableAll();
        registerSingle(0, RESIST_CRIT, StatType.RESIST_CRIT, 300, 1800, strings[42]).withDescription(strings[43]);

        // --- Эффекты вида 1 ---
        register(1, DEFENCE, StatType.DEFENCE, 10, 600, 5, 30, strings[44]).withDescription(strings[45]);
        register(1, STUN_RESIST, StatType.STUN_RESIST, 300, 1800, 30, 70, strings[46]).withDescription(strings[47]);
        register(1, FIRE_RESIST, StatType.FIRE_RESIST, 300, 1200, 1, 3, strings[48]).withDescription(strings[49]);
        register(1, RESIST_POISON, StatType.RESIST_POISON, 300, 1200, 1, 3, strings[50]).withDescription(strings[51]);
        register(1, RESIST_RADIATION, StatType.RESIST_RADIATION, 300, 1200, 30, 100, strings[52]).withDescription(strings[53]);
        registerSingle(1, RESIST_TOXIN, StatType.RESIST_TOXIN, 300, 1800, strings[54]);
        register(1, RESIST_FAIL, StatType.RESIST_FAIL, 300, 1800, 10, 75, strings[55]).withDescription(strings[56]);
        register(1, RESIST_BLOB, StatType.RESIST_BLOB, 300, 1800, 20, 60, strings[57]).withDescription(strings[58]);
        register(1, RESIST_EXPLOSION, StatType.RESIST_EXPLOSION, 300, 1800, 5, 25, strings[59]).withDescription(strings[60]);
        register(1, RESIST_BLEED, StatType.RESIST_BLEED, 300, 1800, 10, 50, strings[61]).withDescription(strings[62]);

        // --- Эффекты вида 3 ---
        registerSingle(3, OIL, StatType.OIL, 300, 1200, strings[63]);
        registerSingle(3, UNDERWATER_WIND, StatType.UNDERWATER_WIND, 30, 180, strings[64]);
        registerSingle(3, BUILDER_MODE, StatType.BUILDER_MODE, 300, 1800, strings[65]);
        // Registered with a null category, so getCategoryName returns strings[66] for it.
        registerSingle(3, CLEAR_BUFFS, null, 1, 1, strings[66]);
        registerSingle(3, DAMAGE, StatType.DAMAGE, 1, 1, strings[67]);

        // --- Комбинации ---
        registerComboSimple(0, ItemType.attackDodgeItem.blockId, ATTACK, DODGE_CHANCE, 3).setPower(100).setChance(100);
        registerComboSimple(1, ItemType.blobOilItem.blockId, RESIST_BLOB, 0, 43).setPower(100).setChance(100);
        registerComboSimple(3, BlockType.metabolismDestroyBlock.blockId, METABOLISM, DESTROY_SPEED, 0).setPower(100).setChance(100);
        registerComboSimple(4, ItemType.defenceDodgeItem.blockId, DEFENCE, DODGE_CHANCE, MAX_HP).setPower(100).setChance(100);
        // No setters are chained here, so findChance and findPower report 50 for this item.
        registerComboSimple(5, BlockType.defenceCritBlock.blockId, DEFENCE, CRITICAL_CHANCE, SPEED);
        registerComboSimple(6, ItemType.destroyBleedItem.blockId, DESTROY_SPEED, RESIST_BLEED, MAX_HP);
        registerComboSimple(9, BlockType.blobBleedBlock.blockId, RESIST_BLOB, RESIST_BLEED, METABOLISM);
        // An explicit source of 0 restricts the match to stacks whose damage is 0; combo 11 uses
        // the same block with source 2, so the damage value decides which one applies.
        registerCombo(10, BlockType.speedAttackBlock.blockId, 0, SPEED, RESIST_BLEED, 3);
        registerCombo(11, BlockType.speedAttackBlock.blockId, 2, ATTACK, CRITICAL_CHANCE, 0);
        registerComboSimple(12, BlockType.stunCritBlock.blockId, STUN_RESIST, CRITICAL_CHANCE, DODGE_CHANCE);
        registerComboSimple(14, ItemType.windDestroyItem.blockId, WIND, DESTROY_SPEED, 43);
        registerComboSimple(15, BlockType.speedPoisonBlock.blockId, SPEED, RESIST_POISON, MAX_HP);
        registerComboSimple(16, ItemType.stoneBlock.blockId, RESIST_POISON, RESIST_BLEED, 0);
        // multiEffectItem is split by damage value across combos 17, 27 and 34 (sources 4, 3 and
        // 0).
        registerCombo(17, ItemType.multiEffectItem.blockId, 4, RESIST_BLOB, DESTROY_SPEED, MAX_HP);
        // A leading 0 leaves slot one empty; the combo is still stored because RESIST_RADIATION is
        // registered.
        registerComboSimple(18, BlockType.radiationBlock.blockId, 0, RESIST_RADIATION, 0);
        registerComboSimple(19, ItemType.metabolismPoisonItem.blockId, METABOLISM, RESIST_POISON, 0);
        registerCombo(20, BlockType.defenceRegenBlock.blockId, 1, DEFENCE, STUN_RESIST, 3);
        registerComboSimple(21, ItemType.underwaterRegenItem.blockId, UNDERWATER_WIND, REGENERATE_HP, 43);
        registerComboSimple(22, ItemType.metabolismBuilderItem.blockId, METABOLISM, BUILDER_MODE, 0);
        registerComboSimple(23, ItemType.explosionToxinItem.blockId, RESIST_EXPLOSION, RESIST_TOXIN, 0);
        registerComboSimple(24, BlockType.fireOilBlock.blockId, 0, FIRE_RESIST, 43);
        registerComboSimple(25, BlockType.jumpToxinBlock.blockId, HIGH_JUMP, RESIST_TOXIN, 0);
        registerComboSimple(26, BlockType.windRadiationBlock.blockId, WIND, RESIST_RADIATION, 0);
        registerCombo(27, ItemType.multiEffectItem.blockId, 3, UNDERWATER_WIND, RESIST_EXPLOSION, 0);
        registerComboSimple(28, ItemType.regenBuilderItem.blockId, 0, REGENERATE_HP, BUILDER_MODE);
        registerComboSimple(29, ItemType.jumpRadiationItem.blockId, HIGH_JUMP, RESIST_RADIATION, 0);
        registerComboSimple(30, BlockType.underwaterBlock.blockId, UNDERWATER_WIND, 0, 0);
        registerComboSimple(31, BlockType.jumpFireBlock.blockId, HIGH_JUMP, FIRE_RESIST, 0);
        registerComboSimple(32, ItemType.regenItem.blockId, 0, REGENERATE_HP, 0);
        registerComboSimple(33, BlockType.windBuilderBlock.blockId, WIND, BUILDER_MODE, CLEAR_BUFFS);
        registerCombo(34, ItemType.multiEffectItem.blockId, 0, UNDERWATER_WIND, 0, 0);
        registerComboSimple(35, ItemType.failFireItem.blockId, RESIST_FAIL, FIRE_RESIST, 0);
        registerComboSimple(36, ItemType.explosionItem.blockId, RESIST_EXPLOSION, 0, 0);
        registerComboSimple(37, ItemType.jumpItem.blockId, HIGH_JUMP, 0, 0);
        // multiEffectBlock is likewise split across combos 38, 39 and 41 by sources 0, 1 and 3.
        registerCombo(38, BlockType.multiEffectBlock.blockId, 0, 0, BUILDER_MODE, 0);
        registerCombo(39, BlockType.multiEffectBlock.blockId, 1, 0, RESIST_RADIATION, 0);
        registerCombo(41, BlockType.multiEffectBlock.blockId, 3, RESIST_FAIL, 0, 0);
        registerComboSimple(43, ItemType.blastItem.blockId, RESIST_EXPLOSION, 0, 0);
        registerComboSimple(44, ItemType.regenEffect.blockId, RESIST_TOXIN, CLEAR_BUFFS, 0);
        // Shares defenceRegenBlock with combo 20; source 0 here and source 1 there keep them
        // apart.
        registerCombo(45, BlockType.defenceRegenBlock.blockId, 0, 0, REGENERATE_HP, 0);
        registerComboSimple(46, BlockType.fireBlock.blockId, 0, FIRE_RESIST, 0);
        registerComboSimple(47, ItemType.windItem.blockId, WIND, 0, 0);
        registerComboSimple(51, ItemType.failItem.blockId, RESIST_FAIL, 0, 0);
        registerComboSimple(53, ItemType.underwaterItem.blockId, UNDERWATER_WIND, 0, 0);
    }

    // =========================================================================
    // Методы
    // =========================================================================

    public static int[] getComboIds(int id) {
        // Precondition: id must be a stored combo id. For an unknown id, get returns null and the
        // field access throws NullPointerException.
        return COMBOS.get(id).effectIds;
    }

    /**
     * Returns null for a null stack or when nothing matches. When several entries match, each
     * later one overwrites result, so the last match in iteration order is returned. The array can
     * hold null slots.
     */
    public static EffectType[] findEffects(ItemStack type) {
        if (type == null) return null;
        EffectType[] result = null;
        Map.Entry<Integer, ComboEntry> e;
        ComboEntry entry;
        for (Map.Entry<Integer, ComboEntry> entry1 : COMBOS.entrySet()) {
            e = entry1;
            entry = e.getValue();
            // The match rule shared by every finder: the entry's type equals the stack's itemId,
            // and either the source is negative or it equals the stack's damage.
            if (entry.getType() != type.itemId) continue;
            if (entry.getSource() < 0 || type.getItemDamage() == entry.getSource()) {
                result = entry.getEffects();
            }
        }
        return result;
    }

    /**
     * Checks containsKey first, so unlike getComboIds an unknown id yields null rather than an
     * exception; empty slots (id 0) become null.
     */
    public static EffectType[] getComboEffects(int id) {
        if (!COMBOS.containsKey(id)) return null;
        EffectType[] res = new EffectType[3];
        int[] ids = getComboIds(id);
        for (int i = 0; i < 3; i++) {
            res[i] = getEffect(ids[i]);
        }
        return res;
    }

    /**
     * Returns the first matching entry's chance. A null stack gives 0, while a stack with no
     * matching combo gives 50.
     */
    public static int findChance(ItemStack type) {
        if (type == null) return 0;
        Map.Entry<Integer, ComboEntry> e;
        ComboEntry entry;
        for (Map.Entry<Integer, ComboEntry> entry1 : COMBOS.entrySet()) {
            e = entry1;
            entry = e.getValue();
            if (entry.getType() != type.itemId) continue;
            if (entry.getSource() < 0 || type.getItemDamage() == entry.getSource()) {
                return entry.getChance();
            }
        }
        return 50;
    }

    /**
     * Same lookup and defaults as findChance, but returns power.
     */
    public static int findPower(ItemStack type) {
        if (type == null) return 0;
        Map.Entry<Integer, ComboEntry> e;
        ComboEntry entry;
        for (Map.Entry<Integer, ComboEntry> entry1 : COMBOS.entrySet()) {
            e = entry1;
            entry = e.getValue();
            if (entry.getType() != type.itemId) continue;
            if (entry.getSource() < 0 || type.getItemDamage() == entry.getSource()) {
                return entry.getPower();
            }
        }
        return 50;
    }

    /**
     * Returns null for ids never registered, including the 0 used for empty combo slots.
     */
    public static EffectType getEffect(int id) {
        if (!EFFECTS.containsKey(id)) return null;
        return EFFECTS.get(id);
    }

    /**
     * Returns the key of the first matching entry, or -1 for a null stack or no match;
     * describeCombo uses -1 as its empty-result signal.
     */
    public static int findComboId(ItemStack type) {
        if (type == null) return -1;
        Map.Entry<Integer, ComboEntry> e;
        ComboEntry entry;
        for (Map.Entry<Integer, ComboEntry> entry1 : COMBOS.entrySet()) {
            e = entry1;
            entry = e.getValue();
            if (entry.getType() != type.itemId) continue;
            if (entry.getSource() < 0 || type.getItemDamage() == entry.getSource()) {
                return e.getKey();
            }
        }
        return -1;
    }

    /**
     * Matches up to three stacks to combos, then keeps the effects that adjacent slots share and
     * that have the tested flag set. It returns null when every stack is null or when no such
     * shared effect exists.
     */
    public static ComboSelection findCombo(ItemStack type0, ItemStack type1, ItemStack type2) {
        int[] types = new int[3];
        int[] levels = new int[3];
        int[][] unions = new int[3][3];
        // i is the number of non-null stacks, and intersectionSize is the number of slots matched
        // so far.
        int i = 0, intersectionSize = 0;
        if (type0 != null) i++;
        if (type1 != null) i++;
        if (type2 != null) i++;
        if (i == 0) return null;

        Map.Entry<Integer, ComboEntry> e;
        ComboEntry entry;
        int comboId = 0;
        for (Map.Entry<Integer, ComboEntry> entry1 : COMBOS.entrySet()) {
            e = entry1;
            comboId = e.getKey().intValue();
            entry = e.getValue();
            // Stops scanning once every non-null stack has a match.
            if (intersectionSize >= i) break;
            // The else-if chain lets one entry fill at most one slot, trying slot 0 first. A later
            // entry that matches an already-filled slot overwrites it and still increments
            // intersectionSize.
            if (type0 != null && entry.getType() == type0.itemId &&
                    (entry.getSource() < 0 || type0.getItemDamage() == entry.getSource())) {
                types[0] = comboId;
                unions[0] = entry.getEffectIds();
            } else if (type1 != null && entry.getType() == type1.itemId &&
                    (entry.getSource() < 0 || type1.getItemDamage() == entry.getSource())) {
                types[1] = comboId;
                unions[1] = entry.getEffectIds();
            } else if (type2 != null && entry.getType() == type2.itemId &&
                    (entry.getSource() < 0 || type2.getItemDamage() == entry.getSource())) {
                types[2] = comboId;
                unions[2] = entry.getEffectIds();
            } else continue;
            // Reached only when some slot was filled; non-matching entries skip this through
            // continue.
            intersectionSize++;
        }

        // Ищем эффекты, общие для соседних предметов, и отмечаем совпавшие слоты битами
        Map<Integer, Integer> counts = new HashMap<>();
        // Compares the slot pairs (0,1), (1,2) and (2,0). An unmatched slot keeps its row of
        // zeros, and the non-zero check below means it never matches.
        for (int a = 0; a < 3; a++) {
            int b = (a + 1) % 3;
            for (int x = 0; x < 3; x++) {
                for (int y = 0; y < 3; y++) {
                    // For example, slot 0 holding combo 0 {ATTACK, DODGE_CHANCE, 3} and slot 1
                    // holding combo 4 {DEFENCE, DODGE_CHANCE, MAX_HP} match at x=1, y=1.
                    if (unions[a][x] != 0 && unions[a][x] == unions[b][y]) {
                        EffectType ef = getEffect(unions[a][x]);
                        // A shared effect counts only if it is registered and the flag at this
                        // index is set on it.
                        if (ef != null && ef.isFlagSet(xab.StringObject.ôÔ0000.forprivate)) {
                            // levels[a] and levels[b] are bitmasks of the matched positions.
                            // Continuing the example, both gain bit 1, giving the value 2.
                            levels[a] |= 1 << x;
                            levels[b] |= 1 << y;
                            int eid = unions[a][x];
                            // Counts how many slot pairs shared each effect id, so an id shared
                            // around the whole cycle reaches 3.
                            if (counts.containsKey(eid)) {
                                counts.put(eid, counts.get(eid) + 1);
                            } else {
                                counts.put(eid, 1);
                            }
                        }
                    }
                }
            }
        }

        // Collects each counted effect once, in the counts map's iteration order.
        List<EffectType> effects = new ArrayList<>();
        Map.Entry<Integer, Integer> entry2;
        int eid2;
        for (Map.Entry<Integer, Integer> entry3 : counts.entrySet()) {
            entry2 = entry3;
            if (entry2.getValue().intValue() < 1) continue;
            eid2 = entry2.getKey();
            effects.add(EFFECTS.get(eid2));
        }
        // No shared flagged effect means no selection, even if every stack matched a combo.
        if (effects.isEmpty()) return null;
        return new ComboSelection(types, levels, effects);
    }

    /**
     * Builds tooltip text for one stack. It is empty when the stack matches no combo, and
     * otherwise depends on which slots StateHandler marks active and on the tested flag.
     */
    public static String describeCombo(ItemStack type) {
        StringBuilder sb = new StringBuilder();
        int id = findComboId(type);
        if (id < 0) {
            return strings[7];
        }
        // The bitmask of active slots that StateHandler keeps for this combo id, with bit i
        // standing for slot i.
        int levels = StateHandler.getActiveSlots(id);
        // The same flag index that findCombo tests, narrowed to a byte.
        byte flag = xab.StringObject.ôÔ0000.forprivate;
        EffectType[] effects = findEffects(type);
        if (effects != null) {
            int count = 0;
            // Counts slots that are both active in the mask and carry the flag; for example, a
            // mask of 5 (binary 101) can only count slots 0 and 2.
            for (int i = 0; i < 3; i++) {
                EffectType e = effects[i];
                if (e != null) {
                    boolean flagSet = e.isFlagSet(flag);
                    int angle = 1 << i;
                    boolean isSet = (levels & angle) != 0;
                    if (flagSet && isSet) {
                        count++;
                    }
                }
            }
            // Text is produced only when the flag index is 7 or at least one slot qualified.
            if (flag == 7 || count > 0) {
                for (int i = 0; i < 3; i++) {
                    EffectType e = effects[i];
                    if (e != null) {
                        int angle = 1 << i;
                        boolean isSet = (levels & angle) != 0;
                        if (isSet && e.isFlagSet(flag)) {
                            // A qualifying slot prints the kind's formatting string, the category
                            // name, and a newline.
                            sb.append(effectName(e.getKind()));
                            sb.append(e.getCategoryName());
                            sb.append(strings[8]);
                        } else if (flag == 7) {
                            sb.append(effectName(-1));
                            sb.append(strings[9]).append(Language.getInstance().translate(strings[10])).append(strings[11]);
                            sb.append(strings[12]);
                        }
                    }
                }
                // With flag 7, a final line adds the translated active-mass hint and the chance
                // from findChance.
                if (flag == 7) {
                    sb.append(strings[13]);
                    sb.append(Language.getInstance().translate(strings[14])).append(strings[15]).append(findChance(type));
                }
            }
        }
        return sb.toString();
    }

    // =========================================================================
    // ComboSelection
    // =========================================================================

    public static class ComboSelection {
        /**
         * ids holds the combo id per slot (0 when the slot matched nothing), and levels holds
         * findCombo's per-slot bitmasks.
         */
        private final int[] ids;
        private final int[] levels;
        private final List<EffectType> effects;

        /**
         * Keeps the passed array and list references as they are; findCombo does not use them
         * after building the selection.
         */
        public ComboSelection(int[] ids, int[] levels, List<EffectType> effects) {
            this.ids = ids;
            this.levels = levels;
            this.effects = effects;
        }

        public List<EffectType> getEffects() { return effects; }
        public int[] getLevels() { return levels; }
        public int[] getIds() { return ids; }
    }

    // =========================================================================
    // ComboEntry
    // =========================================================================

    public static class ComboEntry {
        /**
         * Both default to 50; the chained setters in the registration block raise them for a few
         * combos.
         */
        private int power = 50;
        private int chance = 50;
        /**
         * The item or block id that a stack's itemId must equal to match this entry.
         */
        private int type;
        /**
         * The required damage value; a negative value matches any damage.
         */
        private int source;
        private int[] effectIds;

        /**
         * Always three slots in e1, e2, e3 order; a slot index is the bit position used in
         * findCombo and describeCombo masks.
         */
        public ComboEntry(int type, int source, int e1, int e2, int e3) {
            this.type = type;
            this.source = source;
            this.effectIds = new int[]{e1, e2, e3};
        }

        /**
         * Wildcard form: source -1.
         */
        public ComboEntry(int type, int e1, int e2, int e3) {
            this(type, -1, e1, e2, e3);
        }

        /**
         * Looks the type up in ItemType.byId; a type outside that array's bounds throws
         * ArrayIndexOutOfBoundsException.
         */
        public ItemType getSourceType() {
            return ItemType.byId[type];
        }

        public int getType() { return type; }
        public int getSource() { return source; }
        public int[] getEffectIds() { return effectIds; }

        /**
         * Reads EFFECTS directly, so slots holding 0 or an unregistered id come back as null.
         */
        public EffectType[] getEffects() {
            EffectType[] effects = new EffectType[3];
            for (int i = 0; i < effectIds.length; i++) {
                effects[i] = EFFECTS.get(effectIds[i]);
            }
            return effects;
        }

        public int getChance() { return chance; }
        public int getPower() { return power; }

        /**
         * Returns this so the registration block can chain setPower and setChance after
         * registerCombo.
         */
        public ComboEntry setChance(int chance) { this.chance = chance; return this; }
        public ComboEntry setPower(int power) { this.power = power; return this; }
    }
}
