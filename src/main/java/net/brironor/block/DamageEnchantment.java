/*
 * Base enchantment for items that wear out. Per-stack state lives in tag keys: a current maximum
 * durability, a strength multiplier, an upgrade level and timed effects, and the harvest level,
 * tooltip and map color are all derived from them. getHarvestLevel adds the strength bonus to the
 * stored maximum, which onAttack and reduceDurability rewrite. Subclasses provide a repair item
 * through getSpecialItem and a break chance with bounds through setLevelChance, and the
 * description shows both. Timed effects are read through getRemainingTime, which also drops
 * expired ones while the tooltip is being built.
 */
package net.brironor.block;

import java.util.Random;

import net.A.io.ColorUtil;
import net.brironor.entity.EntityPlayer;
import net.minecraft.B.xab;

public class DamageEnchantment extends Enchantment
{
    /** Тег, хранящий текущую максимальную прочность */
    private static final String tagMaxDamage = "@currentMaxDamage";
    /** Тег, хранящий множитель прочности */
    private static final String tagStrength = "@strength";
    /** Тег, хранящий уровень улучшения */
    private static final String tagEffects = "@effects";
    /** Суффикс тега со временем окончания эффекта */
    private static final String timeSuffix = "_t";
    /** Рандом */
    protected Random random = new Random();
    /** Шанс поломки */
    private float reduceChance;
    /** Нижняя граница поломки */
    private int minLevel;
    /** Верхняя граница поломки */
    private int maxLevel;
    public DamageEnchantment(int id)
    {
        // Sets no break chance and zero bounds.
        this(id, 0, 0, 0);
    }
    public DamageEnchantment(int id, float levelChance, int minLevel, int maxLevel)
    {
        super(id);
        setLevelChance(levelChance, minLevel, maxLevel);
    }
    public void onTick(ItemStack stack, int enchantLevel)
    {
    }
    public void onAttack(ItemStack stack, EntityPlayer player)
    {
        // With a break chance the tag is set to -1. Otherwise it is set to the stored value,
        // or the base value when absent, without the strength bonus.
        stack.setInt(tagMaxDamage, reduceChance > 0.0F ? -1 : stack.getInt(tagMaxDamage, super.getHarvestLevel(stack)));
    }
    /** Уменьшает максимальную прочность на durabilityFua, но не ниже 1 */
    public void reduceDurability(ItemStack stack, int durabilityFua)
    {
        // Example: a stored 10 with durabilityFua 15 gives -5, which is raised to 1; when nothing
        // is stored, the base harvest level is the starting value.
        int max = stack.getInt(tagMaxDamage, super.getHarvestLevel(stack)) - durabilityFua;
        if (max <= 0) max = 1;
        stack.setInt(tagMaxDamage, max);
    }
    /** Устанавливает шанс поломки и её границы */
    public final DamageEnchantment setLevelChance(float reduceChance, int minLevel, int maxLevel)
    {
        this.reduceChance = reduceChance;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        // Returns this so the call can be chained.
        return this;
    }
    @Override
    public int getHarvestLevel(ItemStack stack)
    {
        int def = super.getHarvestLevel(stack);
        // Example: base 500, strength 0.5 and nothing stored give 250 + 500 = 750; after onAttack
        // stores -1 the result is 249.
        return (int)(def * stack.getFloat(tagStrength, 0.0F)) + stack.getInt(tagMaxDamage, def);
    }
    /** Возвращает предмет, которым можно починить stack */
    public ItemStack getSpecialItem(ItemStack stack)
    { return null; }
    protected String getColorCode()
    {
        return "\u00a72";
    }
    protected String getHighlightColor()
    {
        return "\u00a73";
    }
    protected String getDamageTip()
    {
        return "\u00a78";
    }
    @Override
    public void appendDescription(ItemStack stack, StringBuilder tipBuilder)
    {
        super.appendDescription(stack, tipBuilder);
        ItemStack special = getSpecialItem(stack);
        if (special != null)
        {
            // The break line needs a positive chance and also the static flag read from xab.
            if (reduceChance > 0.0F && xab.Õ00000)
            {
                // Example: chance 0.7 with bounds 150 and 200 prints 70% (150..200).
                tipBuilder.append("\u041f\u043e\u043b\u043e\u043c\u043a\u0430: ").append(getColorCode()).append(Math.round(reduceChance * 100)).append("% (").append(minLevel).append("..").append(maxLevel).append(")\n");
            }
            // The repair item's display name comes from a lookup by id and damage, and a fallback
            // text is used when the lookup finds nothing.
            ColorEntry color = ColorUtil.lookup(special.itemId, special.getDamage());
            tipBuilder.append(net.lannonia.for_.Language.getInstance().translate("gui.hint.canpatch"));
            tipBuilder.append(": ");
            tipBuilder.append(getColorCode()).append(color == null ? "(\u043d\u0435 \u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e)" : color.displayName);
            tipBuilder.append(" x" + special.stackSize);
            tipBuilder.append("\n");
        }
    }
    @Override
    protected void appendAmplifierPercent(ItemStack stack, StringBuilder tipBuilder)
    {
        int damage = stack.getDamage();
        int harvestTotal = stack.getItem().getHarvestLevelValue();
        String colPatchHigh = getColorCode();
        int harvestPercent = stack.getMaxDamage();
        // A maximum below the item's base value and a maximum above it each get their own color,
        // and an equal value keeps the normal color.
        if (harvestPercent < harvestTotal)
        {
            colPatchHigh = "\u00a7c";
        }
        else if (harvestPercent > harvestTotal)
        {
            colPatchHigh = "\u00a7e";
        }
        // Example: damage 30, max 120 and base 100 print 30/120 (25%/120%); a non-positive max
        // prints ?? for the count and the first percent.
        tipBuilder.append("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u043e: ").append(getColorCode()).append(damage).append("/")
                .append(colPatchHigh).append(harvestPercent > 0 ? (Object) Integer.valueOf(harvestPercent) : (Object) "??").append(getColorCode()).append(" (").append(harvestPercent > 0 ? (Object) Integer.valueOf(Math.round((float)damage / harvestPercent * 100)) : (Object) "??")
                .append("%/").append(colPatchHigh).append(Math.round((float)harvestPercent / harvestTotal * 100))
                .append("%").append(getColorCode()).append(")").append("\n");
    }
    @Override
    public void appendTooltip(ItemStack stack, StringBuilder tipBuilder, StringBuilder effectBuilder)
    {
        int amplifier = getLevel(stack);
        // Effects are listed only while the upgrade level is positive.
        if (amplifier > 0)
        {
            tipBuilder
                    .append("\u0423\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0435  ").append("\u00a7e").append("\u0443\u0440. ").append(amplifier);
            for (EnderCrystal effect : EnderCrystal.values())
            {
                float potency = stack.getFloat(effect.key, 0.0F);
                // Only effects with a positive stored potency are listed, and the remaining-time
                // call can remove an expired effect and lower the level during this loop.
                if (potency > 0)
                {
                    long remainingTime = getRemainingTime(effect, stack);
                    effectBuilder
                            .append(effect.name).append(": ").append("\u00a7e").append(effect.format(potency));
                    // A remaining time of zero or less shows no duration.
                    if (remainingTime > 0)
                    {
                        effectBuilder.append("\u00a7c").append(" ( ");
                        appendDuration(effectBuilder, remainingTime);
                        effectBuilder.append(" )");
                    }
                    effectBuilder.append("\n");
                }
            }
        }
    }
    protected int getLevel(ItemStack stack)
    { return stack.getInt(tagEffects, 0); }
    /** Возвращает оставшееся время эффекта в секундах; истёкший эффект снимается */
    public long getRemainingTime(EnderCrystal effect, ItemStack stack)
    {
        // Both the potency key and its time key must exist; otherwise 0 is returned and nothing
        // changes.
        if (stack.hasTag(effect.key) && stack.hasTag(effect.key + timeSuffix))
        {
            // The stored end time is in seconds and is compared with the current epoch time in
            // seconds.
            long timeLeft = stack.getLong(effect.key + timeSuffix, 0L) - System.currentTimeMillis() / 1000L;
            if (timeLeft <= 0)
            {
                // On expiry the level drops by one and both keys are removed, so later calls
                // return 0, but this call still returns the non-positive time.
                stack.setInt(tagEffects, getLevel(stack) - 1);
                stack.removeKey(effect.key);
                stack.removeKey(effect.key + timeSuffix);
            }
            return timeLeft;
        }
        return 0L;
    }
    @Override
    public boolean isEnchantable(ItemStack stack)
    {
        // Any positive upgrade level makes the item enchantable, whatever the parent's rule says.
        if (getLevel(stack) > 0)
        {
            return true;
        }
        else
        {
            return super.isEnchantable(stack);
        }
    }
    @Override
    public int getMapColor(ItemStack stack)
    {
        int level = getLevel(stack);
        // Levels 1..6 step up from 0x2020, so level 3 gives 0x2020 + 0x6060 = 0x8080; levels 7..9
        // give 0xFF0000 and higher levels give 0x0000FF.
        if (level > 9)
        {
            return 0x0000FF;
        }
        else if (level > 6)
        {
            return 0xFF0000;
        }
        else if (level > 0)
        {
            return 0x2020 + 0x2020 * level;
        }
        return super.getMapColor(stack);
    }
    /** Склонение числительных. count - число, w1, w1_4, w5p - слова для чисел 1, 2..4, 5+ соответственно */
    public static String pluralize(int count, String w1, String w1_4, String w5p)
    {
        // Counts whose tens digit is 1, such as 11..19 or 112, take w5p; otherwise the last digit
        // decides, so 21 takes w1, 23 takes w1_4 and 25 takes w5p.
        if (count > 10 && count % 100 / 10 == 1)
        {
            return w5p;
        }
        else
        {
            switch (count % 10)
            {
                case 1:
                    return w1;
                case 2:
                case 3:
                case 4:
                    return w1_4;
                default:
                    return w5p;
            }
        }
    }
}
