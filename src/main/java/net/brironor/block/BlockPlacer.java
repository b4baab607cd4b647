/*
 * Places a block on top of a target block when the item is used on side 1 of it, and takes one
 * from the stack when it succeeds.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class BlockPlacer extends Item {
	private int blockMeta;
	private int targetId;
	
	public BlockPlacer(int id, int blockMeta, int targetId) {
		super(id);
		this.blockMeta = blockMeta;
		this.targetId = targetId;
	}
	
	@Override
	public boolean useOn(ItemStack is, AbstractPlayer ap, World w, int x, int y, 
			int z, int side)
    {
        // Side 1 is the only side accepted; any other side returns false and leaves the world
        // unchanged.
        if(side != 1)
        {
            return false;
        }
        else if(!ap.canPlayerEdit(x, y, z) || !ap.canPlayerEdit(x, y + 1, z))
        {
            return false;
        }
        else if(w.getBlockId(x, y, z) == targetId && w.isAirBlock(x, y + 1, z))
        {
            // blockMeta goes to setBlock as the block value, and stackSize drops only after
            // placement, so a refused use costs nothing.
            w.setBlock(x, y + 1, z, blockMeta);
            is.stackSize--;
            return true;
        }

        return false;
    }
}
