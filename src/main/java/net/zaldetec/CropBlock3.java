/*
 * Grows as a column of up to three blocks of its own id on grass or dirt that has water beside it.
 * Random ticks raise a growth counter in the metadata of a block with air above it, and when the
 * counter runs out a new block is set on top. canPlaceBlockAt decides placement, and through
 * canSurvive it also decides when onNeighborChanged drops the block and clears it.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.Modifier;
import net.brironor.util.AxisAlignedBB;

public class CropBlock3 extends Tile
{
    protected CropBlock3(int id, int textureIndex)
    {
        super(id, Modifier.PLANT_PASSIVE_ONE);
        this.textureIndex = textureIndex;
        float f = 0.375F;
        // With f = 0.375 the bounds run from 0.125 to 0.875 on x and z and over the full height, a
        // thin column centred in the cell.
        setBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
        setTickRandomly(true);
    }

    public void updateTick(World world, int i, int j, int k, Random rand)
    {
        if(world.isAirBlock(i, j + 1, k))
        {
            int cane_count = 1;
            // Counts this block plus each block of the same id straight below it; a lone block
            // gives 1, and one with two below gives 3.
            for(; world.getBlockId(i, j - cane_count, k) == id; cane_count++);
            
            // Only a block with at most one of its kind below keeps growing, which caps the column
            // at three.
            if(cane_count < 3)
            {
                int data = world.getBlockMetadata(i, j, k);
                
                // The counter takes 15 increments from 0; the tick that finds 15 sets a new block
                // above and resets this one to 0.
                if(data == 15)
                {
                    world.setBlock(i, j + 1, k, id);
                    world.setBlockMetadataWithNotify(i, j, k, 0);
                    } else
                        {
                        world.setBlockMetadataWithNotify(i, j, k, data + 1);
                        }
            }
        }
    }

    public boolean canPlaceBlockAt(World world, int i, int j, int k)
    {
        int toindex = world.getBlockId(i, j - 1, k);
        
        if(toindex == id)
            return true;
        // Ground support needs water beside the block below, on any of its four horizontal sides;
        // a block of the same id below is support on its own.
        if(toindex == Tile.grass.id || toindex == Tile.dirt.id)
        {
            if(world.getMaterial(i - 1, j - 1, k) == Modifier.WATER_FLAT_ONE)
                return true;
            if(world.getMaterial(i + 1, j - 1, k) == Modifier.WATER_FLAT_ONE)
                return true;
            if(world.getMaterial(i, j - 1, k - 1) == Modifier.WATER_FLAT_ONE)
                return true;
            if(world.getMaterial(i, j - 1, k + 1) == Modifier.WATER_FLAT_ONE)
                return true;
        }
        
        return false;
    }

    public void onNeighborChanged(World world, int i, int j, int k, int id)
    {
        breakIfNoSupport(world, i, j, k);
    }
    
    protected final void breakIfNoSupport(World world, int i, int j, int k)
    {
        if(!canSurvive(world, i, j, k))
        {
            dropBlockAsItem(world, i, j, k, world.getBlockMetadata(i, j, k));
            world.setBlock(i, j, k, 0);
        }
    }

    public boolean canSurvive(World world, int i, int j, int k)
    {
        return canPlaceBlockAt(world, i, j, k);
    }

    public AxisAlignedBB getCollisionBox(World world, int i, int j, int k)
    {
        return null;
    }

    public int getItemDropped(int meta, Random rand)
    {
        return Item.reed.blockId;
    }

    public boolean isSolid()
    {
        return false;
    }
    public boolean renderAsNormalBlock()
    {
        return false;
    }
    public int getRenderType()
    {
        return 1;
    }
}
