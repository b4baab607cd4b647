/*
 * Single item holding a creature's saved state, shown as tooltip text. appendDescription reads the
 * level, health, experience and hunger values stored on the stack, each with its own default, and
 * appendTooltip lists the names of up to four stored item stacks. The stack also switches texture
 * when it carries the gold tag, and it reports the creature mining speed type.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.brironor.item.Item;
import net.A.io.ColorUtil;
import net.brironor.item.ItemInfo;
import net.brironor.item.ItemRegistry;
import net.raltenex.Wolf;

public class LevelItem extends Item
{

    public LevelItem(int i)
    {
        super(i);
        setMaxStackSize(1);
    }

    @Override
    public void appendDescription(ItemStack stack, StringBuilder stringBuilder)
    {
        super.appendDescription(stack, stringBuilder);
        // Wolf.levelForExperience is offset by 1, so 0 experience shows level 1 if that method
        // returns 0 for it.
        stringBuilder.append(strings[0] /*"Уровень: "*/).append(strings[1] /*"§2"*/).append(Wolf.levelForExperience(stack.getInt(strings[2] /*"@exp"*/, 0)) + 1).append(strings[3] /*"\n"*/);
        // Health defaults to 260 and hunger to 50 when the stack has no stored value; experience
        // defaults to 0.
        stringBuilder.append(strings[4] /*"HP: "*/).append(strings[5] /*"§c"*/).append(stack.getInt(strings[6] /*"@hp"*/, 260)).append(strings[7] /*"\n"*/);
        stringBuilder.append(strings[8] /*"Опыт: "*/).append(strings[9] /*"§2"*/).append(stack.getInt(strings[10] /*"@exp"*/, 0)).append(strings[11] /*"\n"*/);
        stringBuilder.append(strings[12] /*"Голод: "*/).append(strings[13] /*"§2"*/).append(stack.getInt(strings[14] /*"@starve"*/, 50)).append(strings[15] /*"\n"*/);
    }

    @Override
    public void appendTooltip(ItemStack stack, StringBuilder bodyBuilder, StringBuilder previewBuilder) {
        // Four slots; readStacks fills them from the "@items" entry and empty slots stay null.
        ItemStack[] items = new ItemStack[4];

        stack.readStacks(strings[16] /*"@items"*/, items);

        for (ItemStack item : items) {
            if (item != null) {
                // An item not found in ItemRegistry is listed as not set rather than skipped.
                ItemInfo info = ItemRegistry.find(item.itemId, item.getDamage());
                previewBuilder.append(strings[17] /*"§6"*/)
                        .append(info == null ? strings[18] /*"(не задано)"*/ : info.displayName)
                        .append(strings[19] /*"\n"*/);
            }
        }

        // Tests the whole preview buffer, so text placed there before this call also adds the
        // heading.
        if (previewBuilder.length() > 0)
            bodyBuilder.append(strings[20] /*"Надето"*/);
    }

    @Override
    public MiningSpeed getMiningSpeedType(ItemStack stack) {
        return MiningSpeed.CREATURE;
    }

    @Override
    public int getTextureIndexFor(ItemStack itemStack) {
        // The gold tag moves the icon 16 indexes past the normal one.
        if (itemStack.hasTag(strings[21] /*"@gold"*/))
            return super.getTextureIndexFor(itemStack) + 16;
        else
            return super.getTextureIndexFor(itemStack);
    }

    static {
        initStrings39();
    }

    private static String[] strings;

    private static void initStrings39() {
        strings = new String[]
                {
                        "Уровень: " /*0*/,
                        "§2" /*1*/,
                        "@exp" /*2*/,
                        "\n" /*3*/,
                        "HP: " /*4*/,
                        "§c" /*5*/,
                        "@hp",
                        "\n",
                        "Опыт: ",
                        "§2",
                        "@exp",
                        "\n",
                        "Голод: ",
                        "§2",
                        "@starve",
                        "\n",
                        "@items",
                        "§6",
                        "(не задано)",
                        "\n",
                        "Надето",
                        "@gold"
                };
    }
}
