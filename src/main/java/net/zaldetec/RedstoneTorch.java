/*
 * Block with a powered and an unpowered form, fixed by the constructor flag, which sets solidity,
 * power output, drop count and shape. Map colour comes from a 16-entry table indexed by metadata.
 * A neighbour change can replace this block and a matching iron tile below it with an unlit torch.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class RedstoneTorch extends Tile
{

    public RedstoneTorch(int i, boolean flag)
    {
        super(i, 353, Modifier.PLANT_PASSIVE_ONE);
        powered = flag;
        if(!flag)
        {
            // The unpowered form is a half-height slab with its top at 0.5. The powered form stays
            // a full cube and is marked opaque in the shared per-id table.
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        } else
        {
            opaqueArray[i] = true;
        }
        setLightOpacity(255);
    }
	
	/**
	 * Sixteen packed RGB values, one for each metadata value 0–15. An index outside that range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[] mapColors = {2236962, 16711680, 65280, 7357477, 255, 9189820, 3968688, 8421504, 4210752, 14388148, 8639516, 15197994, 9419252, 11560152, 15113780, 16777215};
	
	@Override
	public int getMapColor(int i)
    {
        return mapColors[i];
    }
	
	@Override
    public int getMapColorAt(LevelAccess iblockaccess, int i, int j, int k)
    {
        int l = iblockaccess.getMetadata(i, j, k);
        return mapColors[l];
    }

    @Override
    public int getTickRate(int i)
    {
        if(i <= 1)
        {
            return 466;
        } else
        {
            return 465;
        }
    }

    @Override
    public boolean isSolid()
    {
        return powered;
    }

    @Override
    public void onNeighborBlockChange(World world, int i, int j, int k)
    {
        if(this != Tile.ironTile)
        {
            super.onNeighborBlockChange(world, i, j, k);
        }
        int l = world.getTileId(i, j - 1, k);
        int i1 = world.getMetadata(i, j - 1, k);
        // Merge into the block below when it is an iron tile with the same metadata
        if(l == Tile.ironTile.blockId && i1 == world.getMetadata(i, j, k))
        {
            // The merge first clears this cell to id 0, then writes unlitTorch into the cell
            // below, carrying over the metadata the two blocks share.
            world.setBlockId(i, j, k, 0);
            world.setBlockAndMetadata(i, j - 1, k, Tile.unlitTorch.blockId, i1);
        }
    }

    @Override
    public int idDropped(int i, Random random)
    {
        return Tile.ironTile.blockId;
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Unpowered drops one iron tile and powered drops two.
        if(!powered)
        {
            return 1;
        } else
        {
            return 2;
        }
    }

    @Override
    public boolean canProvidePower()
    {
        return powered;
    }

    @Override
    protected int getPlacedMeta(int i)
    {
        return i;
    }

    @Override
    public boolean shouldSideBeRendered(LevelAccess iblockaccess, int i, int j, int k, int l)
    {
        if(this != Tile.ironTile)
        {
            super.shouldSideBeRendered(iblockaccess, i, j, k, l);
        }
        // The top face always draws. Other faces need the parent's approval; after that the bottom
        // face draws, and side faces are hidden against another block of this same id.
        if(l == 1)
        {
            return true;
        }
        if(!super.shouldSideBeRendered(iblockaccess, i, j, k, l))
        {
            return false;
        }
        if(l == 0)
        {
            return true;
        } else
        {
            return iblockaccess.getTileId(i, j, k) != blockId;
        }
    }

    private boolean powered;

}
