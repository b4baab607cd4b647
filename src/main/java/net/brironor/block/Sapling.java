/*
 * When used on a soil block, sets that position to soil again, plays the soil place sound and uses
 * one item.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.entity.EntityPlayer;
import net.zaldetec.Tile;

public class Sapling extends Item {

    public Sapling(int id) {
        super(id);
    }

    @Override
    public boolean useOn(ItemStack stack, AbstractPlayer player, net.lannolor.feature.World world, int x, int y, int z, int side) {
        // Any other block, or an empty stack, returns false and changes nothing.
        if (world.getBlockId(x, y, z) != Tile.soil.blockID) {
            return false;
        } else if (stack.stackSize == 0) {
            return false;
        } else {
            if (world.setBlock(x, y, z, Tile.soil.blockID)) {
                // Volume is the average of the soil volume and 1, and pitch is lowered to 80%. An
                // item is used only if setBlock reports success, but true is returned either way.
                world.playSound(x + 0.5F, y + 0.5F, z + 0.5F, Tile.soil.stepSound.getPlaceSound(), (Tile.soil.stepSound.getVolume() + 1.0F) / 2.0F, Tile.soil.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
            }

            return true;
        }
    }
}
