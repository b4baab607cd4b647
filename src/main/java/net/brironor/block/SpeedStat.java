/*
 * Wearable attribute item for the head, chest, legs and feet slots, with variants, subtypes and no
 * durability. Health grows by 2 per level from 6, speed is fixed at 0.93, and other attributes
 * fall back to defaultModifier. The stats line matches this with a health gain and a 7% speed
 * loss.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;

public class SpeedStat extends AttributeItem {

    private int[] colors = new int[]{16777215, 8101075, 14204589};

    public SpeedStat(int id) {
        super(id, new byte[]{SLOT_HEAD, SLOT_CHEST, SLOT_LEGS, SLOT_FEET});
        hasVariants = true;
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    @Override
    public float getAttributeValue(EntityPlayer player, int meta, int level, Attribute attribute) {
        switch (attribute) {
            case HEALTH:
                // Level 2 gives 6 + 4 = 10.
                return 6.0F + level * 2;
            case SPEED:
                return 0.93F;
            default:
                return defaultModifier;
        }
    }

    @Override
    protected void appendStats(int meta, StringBuilder sb) {
        sb.append(speedStrings[0]).append(speedStrings[1]);
    }

    @Override
    public int getRenderColor(int damage, int pass) {
        // Only damage values 0 to 2 have a colour, and any other value throws.
        return colors[damage];
    }

    private static String[] speedStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        speedStrings = new String[]{"+HP, ", "-7% скорость\n"};
    }
}
