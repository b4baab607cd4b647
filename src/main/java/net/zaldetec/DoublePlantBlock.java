/*
 * A two-block plant whose metadata keeps a top-half flag in bit 0 and a growth stage in the higher
 * bits. updateTopHalf builds a top half above a base, copying its stage, and removeTopHalf also
 * clears the block above after the parent's removal. Texture, drop and drop-metadata choices all
 * read the same bit layout.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;

public class DoublePlantBlock extends PlantBlock
{
    protected DoublePlantBlock(int id)
    {
        super(id, 348);
    }
    
    private boolean isBaseMeta(int meta)
    {
        return (meta & 1) == 0;
    }
    
    private int getStage(int meta)
    {
        return meta >> 1;
    }
    
    public int getTextureIndex(int side, int meta)
    {
        int textureIndex = this.textureIndex;
        int stage = getStage(meta);
        
        if(stage == 1)
            textureIndex = 380;
        if(stage == 2)
            textureIndex = 381;
        
        // The top half uses the texture 16 below the base's; stages 1 and 2 swap in 380 and 381
        // first.
        return isBaseMeta(meta) ? textureIndex : textureIndex-16;
    }
    
    public void updateTopHalf(World world, int x, int y, int z)
    {
        if(world.getBlockId(x, y-1, z) != id)
        {
            // Example: base meta 4 is stage 2, so the top gets 4 | 1 = 5.
            int meta = getStage(world.getBlockMetadata(x, y, z)) << 1;
            world.setBlockAndMetadata(x, y+1, z, id, meta | 1);
        }
    }
    
    public void removeTopHalf(World world, int x, int y, int z)
    {
        super.removeTopHalf(world, x, y, z);
        
        if(world.getBlockId(x, y+1, z) == id)
            world.setBlock(x, y+1, z, 0);
    }
    
    public boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        // Refuses a spot above a lower block of this id unless that block's meta is 0, and needs
        // free air above for the top half.
        if(world.getBlockId(x, y-1, z) == id &&
           world.getBlockMetadata(x, y-1, z) != 0)
            return false;
        else if(!world.isAirBlock(x, y+1, z))
            return false;
        else
            return super.canPlaceBlockAt(world, x, y, z);
    }
    
    protected boolean isSupportedBy(int toindex)
    {
        return super.isSupportedBy(toindex) ||
               toindex == id ||
               toindex == soil.id;
    }

    public int getItemDropped(int meta, Random rand)
    {
        return isBaseMeta(meta) ? id : 0;
    }
    
    protected int getDropMeta(int data)
    {
        // Keeps only the stage: meta 5 becomes 4.
        return getStage(data) << 1;
    }
}
