/*
 * Effect item whose only effect is regeneration, with a single tooltip line describing the health
 * gain.
 */
package net.brironor.block;

public class HealthBoostItem extends EffectItem {
    public HealthBoostItem(int i) {
        super(i, new byte[]{REGENERATION});
    }

    @Override
    protected void appendInfo(int i, StringBuilder stringBuilder) {
        stringBuilder.append(
                strings[0] //"+1HP/с\n"
        );
    }

    static {
        initStrings();
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[]
                {
                        "+1HP/с\n"
                };
    }
}
