/*
 * Fires an arrow on right click and uses one item from the stack, unless the player is in creative
 * mode or has infinite ammo. The sound plays on both sides, but the arrow entity is spawned only
 * when the world is not remote.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.mob.Arrow;
import net.brironor.entity.EntityPlayer;

public class Bow extends Item {

    public Bow(int id) {
        super(id);
        maxStackSize = 32;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, net.lannolor.feature.World world, AbstractPlayer caller) {
        if (!caller.isCreative() && !caller.hasInfiniteAmmo()) {
            --stack.stackSize;
        }

        // The pitch varies randomly between about 0.33 and 0.5 on each shot.
        world.playSoundAtEntity(caller, bowStrings[0], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnEntityInWorld(new Arrow(world, caller));
        }

        return stack;
    }

    static {
        initStrings();
    }

    private static String[] bowStrings;

    private static void initStrings() {
        bowStrings = new String[]{"random.bow"};
    }
}
