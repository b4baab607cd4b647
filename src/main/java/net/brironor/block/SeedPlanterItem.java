/*
 * Coloured item that places a water lily on top of flat water the player looks at.
 * onItemRightClick ray traces from the player, accepts only block hits the player may mine and
 * edit, and needs a check through GameSettings.instance to pass, the hit block to be flat water
 * with metadata 0, and the cell above to be air. Its icon colour comes from the lily block.
 */
package net.brironor.block;

import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;
import net.brironor.core.HitResult;
import net.lannonia.for_.Modifier;
import net.lannonia.RenderLayer;
import net.lannolor.feature.World;
import net.minecraft.client.GameSettings;

public class SeedPlanterItem extends ItemColored {
    public SeedPlanterItem(int i) {
        super(i, false);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStack, World iBlockAccess, AbstractPlayer mPlayer) {
        // Called with true; the result is null when nothing is hit, and the stack is then returned
        // untouched.
        HitResult mar = mPlayer.rayTrace(true);

        if (mar == null) {
            return itemStack;
        }

        // Hits other than blocks leave the world and the stack unchanged.
        if (mar.facing == RenderLayer.BLOCK) {
            int i = mar.posX;
            int j = mar.posY;
            int k = mar.posZ;
            if (!iBlockAccess.canMineBlock(mPlayer, i, j, k)) {
                return itemStack;
            }

            if (!mPlayer.canPlayerEdit(i, j, k)) {
                return itemStack;
            }

            // All four conditions are needed; any failure returns the stack without placing or
            // using an item.
            if (GameSettings.instance.ÔÕ0000.Ò00000(iBlockAccess, i, j, k, mar.direction) && iBlockAccess.getMaterial(i, j, k) == Modifier.WATER_FLAT_ONE && iBlockAccess.getBlockMetadata(i, j, k) == 0 && iBlockAccess.isAirBlock(i, j + 1, k)) {
                Tile block = Tile.waterlily;
                iBlockAccess.setBlock(i, j + 1, k, block.id);
                // One item is used per lily placed.
                itemStack.stackSize--;
            }
        }
        return itemStack;
    }

    @Override
    public int getIconFromDamage(int i, int j) {
        // Uses the lily's render colour for metadata i as this item's value.
        return Tile.waterlily.getRenderColor(0, i);
    }
}
