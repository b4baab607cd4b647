/*
 * A non-solid tile that still reports a solid surface, with static checks on whether the block
 * under a position gives support. That means any non-air block whose registered material is one of
 * the five listed in isSupportingBlock.
 */
package net.zaldetec;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;

public class SupportedBlock extends Tile
{
    public SupportedBlock(int id, int textureid, Modifier material)
    {
        super(id, textureid, material);
    }

    public boolean onBlockActivated(World world, int i, int j, int k, int id, float cursor_x, float cursor_y, float cursor_z, AbstractPlayer player)
    {
        // Both branches return true, so activation returns true for any id.
        if(id <= 1)
            return true;
        return true;
    }

    public boolean isSolid()
    {
        return false;
    }

    public boolean renderAsNormalBlock()
    {
        return false;
    }
    
    /** Whether a supported tile at x, y, z would fall: the block below it gives no support. */
    public static boolean canFallAt(World world, int x, int y, int z)
    {
        return !isSupportingBlock(world, x, y - 1, z);
    }

    public static boolean isSupportingBlock(World world, int i, int j, int k)
    {
        int id = world.getBlockId(i, j, k);
        
        // Air, id 0, never supports and is caught before the tileTable lookup.
        if(id == 0)
        	return false;
        
        // Support depends on the material of the tile registered for that id, not on the id
        // itself.
        Modifier material = tileTable[id].material;
        
        return material == Modifier.ROCK_DISABLED ||
               material == Modifier.WATER_FLAT_ONE ||
               material == Modifier.DIRT_PLAIN ||
               material == Modifier.WOOD_PINNED ||
               material == Modifier.METAL_DISABLED;
    }

    public boolean isSolidSurface()
    {
        return true;
    }
}
