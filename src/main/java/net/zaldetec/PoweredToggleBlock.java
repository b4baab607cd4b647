/*
 * Acts as a pressure switch: bit 8 of the metadata marks it powered, set while an entity stands in
 * a low box on top of the cell and cleared once none does. onBlockAdded checks an unpowered block
 * and updateTick rechecks a powered one. While the block is occupied, updatePowered schedules
 * another update every 20 ticks, so a powered block keeps polling until it can switch off. All of
 * this is skipped when world.isRemote is set.
 */
package net.zaldetec;

import java.util.List;
import java.util.Random;

import net.brironor.mob.Entity;
import net.brironor.entity.Player;
import net.lannolor.feature.World;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.AxisAlignedBB;

public class PoweredToggleBlock extends DoorBlock
{
    public PoweredToggleBlock(int id, int textureIndex)
    {
        super(id, textureIndex, true);
        
        setTickRandomly(true);
    }

    public int getTickRate()
    {
        return 20;
    }
	
    public boolean hasTileEntity()
    {
        return true;
    }
    
    public void onBlockAdded(World world, int x, int y, int z, Player player)
    {
        if(world.isRemote)
            return;
        
        int data = world.getBlockMetadata(x, y, z);
        
        if((data & 8) != 0)
            return;
        
        updatePowered(world, x, y, z, data);
    }
    
    public void updateTick(World world, int x, int y, int z, Random rand)
    {
        if(world.isRemote)
            return;
        
        int data = world.getBlockMetadata(x, y, z);
        
        if((data & 8) == 0)
            return;
        
        updatePowered(world, x, y, z, data);
    }
    
    public boolean canProvidePower(LevelAccess access, int x, int y, int z, int side)
    {
        return (access.getMetadata(x, y, z) & 8) != 0;
    }
    
    public boolean isProvidingPowerTo(World world, int x, int y, int z, int side)
    {
        if((world.getBlockMetadata(x, y, z) & 8) == 0)
            return false;
        else
            return side == 1;
    }
    
    private void updatePowered(World world, int x, int y, int z, int data)
    {
        boolean powered = (data & 8) != 0;
        boolean hasEntity = false;
        float border = 0.125F;
        // Samples entities in a box inset 0.125 from each side and 0.25 high, so from 0.125 to
        // 0.875 on x and z.
        List ees = world.getEntitiesWithinAABB(Entity.class, AxisAlignedBB.getBoundingBox(x+border, y, z+border, x+1-border, y+.25, z+1-border));
        
        if(ees.size() > 0)
            hasEntity = true;
        
        if(hasEntity && !powered)
        {
            world.setBlockMetadataWithNotify(x, y, z, data | 8);
            // Neighbours of this block and of the one below it are notified, so blocks beside
            // either one see the change.
            world.notifyNeighbors(x, y, z, id);
            world.notifyNeighbors(x, y-1, z, id);
            world.markBlocksDirty(x, y, z, x, y, z);
        }
        
        if(!hasEntity && powered)
        {
            // data & 7 clears bit 8 and keeps the low three bits.
            world.setBlockMetadataWithNotify(x, y, z, data & 7);
            world.notifyNeighbors(x, y, z, id);
            world.notifyNeighbors(x, y-1, z, id);
            world.markBlocksDirty(x, y, z, x, y, z);
        }

        if(hasEntity)
            world.scheduleBlockUpdate(x, y, z, id, getTickRate());
    }
}
