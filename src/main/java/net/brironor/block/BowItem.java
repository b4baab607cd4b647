/*
 * Bow item that plays the bow sound on right click, with a randomly varied pitch, and returns the
 * stack unchanged.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class BowItem extends Item {
    public BowItem(int i) {
        super(i);
        // Inherited field set to 1, along with handheld rendering.
        useMode = 1;
        setHandheld(true);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStack, World iBlockAccess, AbstractPlayer mPlayer) {
        // Pitch ranges from 0.4 / 1.2, about 0.33, up to 0.4 / 0.8 = 0.5.
        iBlockAccess.playSoundAtEntity(mPlayer, strings[0] /*"random.bow"*/, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
        return itemStack;
    }
    static {
        initStrings38();
    }

    private static String[] strings;

    private static void initStrings38(){
        strings = new String[]
        {
            "random.bow" /*0*/
        };
    }
}
