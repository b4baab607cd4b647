/*
 * Single item that plays a shock sound and is used up on right click, but only outside protected
 * areas. Inside one, nothing happens and the stack comes back unchanged.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.entity.EntityPlayer;

public class ElectricShock extends Item {

    public ElectricShock(int id) {
        super(id);
        setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, net.lannolor.feature.World world, AbstractPlayer player) {
        if (!world.isProtectedArea(player.posX, player.posZ)) {
            world.playSoundAtEntity(player, electricStrings[0], 1.0F, 1.0F);
            // With a max stack of 1 this drops the size to 0, and the same stack object is still
            // returned.
            stack.stackSize--;
        }

        return stack;
    }

    static {
        initStrings();
    }

    private static String[] electricStrings;

    private static void initStrings() {
        electricStrings = new String[]{"damage.eshock"};
    }
}
