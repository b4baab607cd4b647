/*
 * Single item with harvest level 200 whose tooltip adds a transport modification line when the
 * stack carries the transport tag.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class TransportItem extends Item {
    public TransportItem(int i) {
        super(i);
        setMaxStackSize(1);
        setHarvestLevel(200);
    }

    @Override
    public void appendDescription(ItemStack itemStack, StringBuilder stringBuilder) {
        super.appendDescription(itemStack, stringBuilder);
        // The line appears only when the tag is present; otherwise only the parent text is
        // written.
        if (itemStack.hasTag(transportTag)) {
            stringBuilder.append(
                    strings[0] //"Модификация: "
            )
                    .append(strings[1] //"§2"
                    ).append(strings[2] //"Транспорт"
            ).append(strings[3] //"\n"
            );
        }
    }

    /**
     * Public and set at class load, so other code can test stacks for the same tag.
     */
    public static String transportTag;

    private static String[] strings;

    static {
        initStrings36();
        // Has to follow initStrings36, since strings is null until that call.
        transportTag = strings[4];
    }

    private static void initStrings36() {
        strings = new String[]
                {
                        "Модификация: " /*0*/,
                        "§2" /*1*/,
                        "Транспорт" /*2*/,
                        "\n" /*3*/,
                        "@transport" /*4*/
                };
    }
}
