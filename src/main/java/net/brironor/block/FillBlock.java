/*
 * Places redstone wire on the cell next to the clicked side, or on the clicked cell itself when
 * that is snow.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class FillBlock extends Item {
    public FillBlock(int i) {
        super(i);
    }

    @Override
    public boolean useOn(ItemStack itemStack, AbstractPlayer mPlayer, World iBlockAccess, int i, int j, int k, int b)
    {
        // Move to the neighbouring position on the clicked side
        if (iBlockAccess.getBlockId(i, j, k) != Tile.snow.id)
        {
            if (b == 0)
                j--;
            if (b == 1)
                j++;
            if (b == 2)
                k--;
            if (b == 3)
                k++;
            if (b == 4)
                i--;
            if (b == 5)
                i++;

            // The neighbouring cell has to be air; otherwise nothing is placed and false is
            // returned.
            boolean flag = iBlockAccess.isAirBlock(i, j, k);
            if (!flag)
                return false;
        }

        // One item is used only when the wire's own placement rule allows the cell.
        if (Tile.redstoneWire.canPlaceBlockAt(iBlockAccess, i, j, k)) {
            itemStack.stackSize--;
            iBlockAccess.setBlock(i, j, k, Tile.redstoneWire.id);
        }

        // Returns true even when the wire could not be placed.
        return true;
    }
}
