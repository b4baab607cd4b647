/*
 * On right click, ray-traces from the player. If the hit is a water block the player may mine and
 * edit, one item is used and a filled container is handed out. filledContainer must be set before
 * use.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.core.HitResult;
import net.lannonia.for_.Modifier;
import net.lannonia.RenderLayer;
import net.brironor.entity.EntityPlayer;

public class Pierce extends Item {
    /** What an empty container becomes once filled. */
    public static Block filledContainer;

    public Pierce(int id) {
        super(id);
    }

    /**
     * Uses up one item when the player looks at a block of the matching material
     * and hands out the filled container instead.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, net.lannolor.feature.World world, AbstractPlayer player) {
        HitResult hit = player.rayTrace(true);

        if (hit == null) {
            return stack;
        } else {
            // A trace that hits anything other than a block leaves the stack untouched.
            if (hit.facing == RenderLayer.BLOCK) {
                int x = hit.posX;
                int y = hit.posY;
                int z = hit.posZ;

                if (!world.canMineBlock(player, x, y, z)) {
                    return stack;
                }

                if (!player.canPlayerEdit(x, y, z)) {
                    return stack;
                }

                if (world.getMaterial(x, y, z) == Modifier.WATER_FLAT_ONE) {
                    stack.stackSize--;

                    // When the last item is used, the filled container replaces the held stack
                    // directly instead of going into the inventory.
                    if (stack.stackSize <= 0) {
                        return new ItemStack(filledContainer);
                    }

                    // Otherwise the container goes into the inventory, and if that fails it is
                    // dropped as one item with damage 0.
                    if (!player.inventory.addItemStack(new ItemStack(filledContainer))) {
                        player.dropPlayerItem(new ItemStack(filledContainer.blockId, 1, 0));
                    }
                }
            }

            return stack;
        }
    }

}
