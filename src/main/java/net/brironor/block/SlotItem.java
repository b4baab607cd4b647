/*
 * Flammable item stacking to 8, with damage values 0 to 8 named as types and each type choosing
 * its icon.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class SlotItem extends Item {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    public SlotItem(int i) {
        super(i);
        setMaxStackSize(8);
        setFlammable(true);

    }

    @Override
    public int getTextureIndexFor(ItemStack stack) {
        int type = stack.getDamage();

        // Type 5 uses base + 13 rather than base + 5.
        if (type == 5) {
            return super.getTextureIndexFor(stack) + 13;
        } else if (type >= 6 && type <= 8) {
            // Types 6 to 8 use fixed indexes 155, 171 and 187, 16 apart, regardless of the base
            // index.
            return 155 + (type - 6) * 16;
        } else {
            // Any other value, including ones outside 0 to 8, uses base + damage.
            return super.getTextureIndexFor(stack) + type; //+type
        }
    }
}
