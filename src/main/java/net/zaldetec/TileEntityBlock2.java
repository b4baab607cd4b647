/*
 * A non-solid metal block that gets a new SimpleTileEntity from createTileEntity and drops nothing
 * when broken, since both the dropped item id and the quantity are 0.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.brironor.tile.SimpleTileEntity;
import net.obmetra.tile.TileEntity;

public class TileEntityBlock2 extends TileEntityBlock
{
    protected TileEntityBlock2(int id, int textureIndex)
    {
        super(id, textureIndex, Modifier.METAL_DISABLED);
    }

    public TileEntity createTileEntity()
    {
        return new SimpleTileEntity();
    }

    public int getItemDropped(int id, Random rand)
    {
        return 0;
    }

	public int getQuantityDropped(Random rand)
	{
		return 0;
	}

    
    public boolean isSolid()
    {
        return false;
    }
}
