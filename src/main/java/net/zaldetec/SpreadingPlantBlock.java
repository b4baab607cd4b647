/*
 * A water plant that spreads along water edges on grass, dirt or sand and counts down a life stage
 * in its metadata. A random tick does anything only if a 15% roll passes. The plant then turns
 * into driedPlant if neither a side nor the block above is water, and into witheredPlant at
 * metadata 0. Otherwise it counts the same-id blocks beside it. Fewer than two makes it seed two
 * or three new plants into nearby water and become spentPlant, exactly two takes one off the
 * metadata, and more than two removes it.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;

public class SpreadingPlantBlock extends Tile
{
    /**
     * Indexes 0 to 3 step +z, +x, -z and -x in turn, so (i + 1) & 3 walks round them and wraps 3
     * back to 0.
     */
    static int[] dirX = {0,1,0,-1};
    static int[] dirZ = {1,0,-1,0};
    
    protected SpreadingPlantBlock(int id, int textureIndex)
    {
        super(id, Modifier.PLANT_PASSIVE_ONE);
        this.textureIndex = textureIndex;
        
        setTickRandomly(true);
    }

    public int getTickRate()
    {
        return 1200;
    }
    
    public void updateTick(World world, int x, int y, int z, Random rand)
    {
        if(rand.nextFloat() > 0.15)
            return;
        
        int i;
        // The body only runs for a dry side; reaching it at i == 3 means all four sides are dry,
        // so the plant dries unless water is above.
        for(i = 0; i < 4 && world.getMaterial(x+dirX[i], y, z+dirZ[i]) != Modifier.WATER_FLAT_ONE; i++)
            if(i == 3 && world.getMaterial(x, y+1, z) != Modifier.WATER_FLAT_ONE)
            {
                world.setBlock(x, y, z, driedPlant.id);
                return;
            }
        
        if(world.getBlockMetadata(x, y, z) == 0)
        {
            world.setBlock(x, y, z, witheredPlant.id);
            return;
        }
        
        int spreadness = 0;
        
        for(i = 0; i < 4; i++)
            if(world.getBlockId(x+dirX[i], y, z+dirZ[i]) == id)
                spreadness++;
        
        if(spreadness < 2)
        {
            //2-3 branches
            int branches = rand.nextInt(2)+2;
            for(int j = 0; j < branches; j++)
            {
                //look for water beside or above beside, starting after a random direction
                int start = rand.nextInt(4);
                // Scans from the direction after start and checks start last, stopping at the
                // first direction with water at this level or one above.
                i = (start+1)&3;
                while(world.getMaterial(x+dirX[i], y, z+dirZ[i]) != Modifier.WATER_FLAT_ONE &&
                        world.getMaterial(x+dirX[i], y+1, z+dirZ[i]) != Modifier.WATER_FLAT_ONE &&
                        i != start)
                    i = (i+1)&3;

                if(world.getMaterial(x+dirX[i], y, z+dirZ[i]) != Modifier.WATER_FLAT_ONE &&
                   world.getMaterial(x+dirX[i], y+1, z+dirZ[i]) != Modifier.WATER_FLAT_ONE)
                    continue;

                // Tries to plant over the found water at y, then at y - 1, then at y + 1, each
                // only with a support block under it. New plants start at metadata 3, so three
                // two-neighbour ticks bring them to 0.
                if(world.getMaterial(x+dirX[i], y, z+dirZ[i]) == Modifier.WATER_FLAT_ONE &&
                   isSupportBlock(world.getBlockId(x+dirX[i], y-1, z+dirZ[i])))
                    world.setBlockAndMetadata(x+dirX[i], y, z+dirZ[i], id, 3);
                else if(world.getMaterial(x+dirX[i], y-1, z+dirZ[i]) == Modifier.WATER_FLAT_ONE &&
                        isSupportBlock(world.getBlockId(x+dirX[i], y-2, z+dirZ[i])))
                    world.setBlockAndMetadata(x+dirX[i], y-1, z+dirZ[i], id, 3);
                else if(world.getMaterial(x+dirX[i], y+1, z+dirZ[i]) == Modifier.WATER_FLAT_ONE &&
                        isSupportBlock(world.getBlockId(x+dirX[i], y,z+dirZ[i])))
                    world.setBlockAndMetadata(x+dirX[i], y+1, z+dirZ[i], id, 3);
            }
            // The parent becomes spentPlant whether or not any branch found a spot.
            world.setBlock(x, y, z, spentPlant.id);
        }
        else if(spreadness > 2)
        {
            world.setBlock(x, y, z, 0);
        }
        else
            world.setBlockMetadata(x, y, z, world.getBlockMetadata(x, y, z)-1);
    }
    
    public void onNeighborChanged(World world, int x, int y, int z, int meta)
    {
        super.onNeighborChanged(world, x, y, z, meta);
        
        breakIfUnsupported(world, x, y, z);
    }
    
    protected final void breakIfUnsupported(World world, int x, int y, int z)
    {
        if(!canSurvive(world, x, y, z))
        {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            world.setBlock(x, y, z, 0);
        }
    }
    
    protected int getDropMeta(int data)
    {
        return data;
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        return super.canPlaceBlockAt(world, x, y, z) &&
               isSupportBlock(world.getBlockId(x, y-1, z));
    }
    
    protected boolean isSupportBlock(int id)
    {
        return id == Tile.grass.id ||
               id == Tile.dirt.id ||
               id == Tile.sand.id;
    }

    public boolean canSurvive(World world, int x, int y, int z)
    {
        return isSupportBlock(world.getBlockId(x, y-1, z));
    }
    
    public boolean isSolid()
    {
        return false;
    }
    
    public boolean isReplaceable()
    {
        return false;
    }
    
    public int getRenderType()
    {
        return 1;
    }
}
