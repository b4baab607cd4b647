/*
 * Flammable item whose damage selects its texture and sets the experience shown in its tooltip.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class ExperienceItem extends Item {
    public ExperienceItem(int i) {
        super(i);
        setFlammable(true);
    }

    @Override
    public int getTextureIndex(int i) {
        // Base texture index plus damage, so each damage value has its own icon.
        return super.getTextureIndex(i) + i;
    }

    @Override
    public void appendDescription(ItemStack itemStack, StringBuilder stringBuilder) {
        super.appendDescription(itemStack, stringBuilder);
        // Experience doubles per damage step: 300 at damage 0, 600 at 1, 2400 at 3.
        stringBuilder.append(strings[0] /*"Опыт: "*/).append(strings[1] /*"§2"*/).append(300 * (1 << itemStack.getDamage())).append(strings[2] /*"\n"*/);
    }

    static {
        initStrings35();
    }

    private static String[] strings;

    private static void initStrings35() {
        strings = new String[]
                {
                        "Опыт: " /*0*/,
                        "§2" /*1*/,
                        "\n" /*2*/
                };
    }
}
