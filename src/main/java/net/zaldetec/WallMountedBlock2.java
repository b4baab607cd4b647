/*
 * A sign-like block mounted on the floor or on a wall, whose tile entity is made by reflection
 * from the class passed in. For wall mounts, metadata 2 to 5 picks the face it hangs on.
 * updateBounds turns that into a thin box against that face, and onNeighborChanged drops the block
 * unless the matching neighbour still has an active material. Harvesting or activating the block
 * hands its tile entity to the player as the sign being edited, unless one is already set.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.AxisAlignedBB;
import net.obmetra.tile.Sign;
import net.obmetra.tile.TileEntity;
import net.raltenex.AbstractPlayer;

public class WallMountedBlock2 extends TileEntityBlock
{
    private final Class tileEntityClass;
    private final boolean onFloor;
    
    protected WallMountedBlock2(int id, Class tileEntityClass, boolean onFloor)
    {
        super(id, Modifier.PLANT_PASSIVE_ONE);

        this.onFloor = onFloor;
        textureIndex = 4;
        this.tileEntityClass = tileEntityClass;
        float f = 0.25F;
        // With f = 0.25 the default box is a post from 0.25 to 0.75 on x and z, full height; floor
        // mounts keep it.
        setBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
    }
    
    public AxisAlignedBB getCollisionBox(World world, int i, int j, int k)
    {
        return null;
    }
    
    public AxisAlignedBB getBoundingBox(World world, int i, int j, int k)
    {
        // Bounds are recomputed from the metadata on every call, before the parent builds the box.
        updateBounds((LevelAccess) world, i, j, k);
        return super.getBoundingBox(world, i, j, k);
    }
    
    public void updateBounds(LevelAccess access, int x, int y, int z)
    {
        if(onFloor)
            return;
        
        int data = access.getMetadata(x, y, z);
        float something = 0.28125F;
        float thing = 0.78125F;
        float small1 = 0.0F;
        float large = 1.0F;
        float sign_depth = 0.125F;
        
        // Resets to a full cube first, so metadata outside 2 to 5 leaves a full-cell box.
        setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        
        // Example: meta 2 gives a slab 0.125 deep at z 0.875 to 1, from y 0.28125 to 0.78125,
        // backed by the block at z + 1 that onNeighborChanged checks.
        if(data == 2)
            setBounds(small1, something, 1.0F - sign_depth, large, thing, 1.0F);
        
        if(data == 3)
            setBounds(small1, something, 0.0F, large, thing, sign_depth);
        
        if(data == 4)
            setBounds(1.0F - sign_depth, something, small1, 1.0F, thing, large);
        
        if(data == 5)
            setBounds(0.0F, something, small1, sign_depth, thing, large);
    }
    
    public int getRenderType()
    {
        return -1;
    }

    public boolean renderAsNormalBlock()
    {
        return false;
    }
    
    public boolean isSolid()
    {
        return false;
    }

    public TileEntity createTileEntity()
    {
        try
        {
            // tileEntityClass needs an accessible no-argument constructor; any failure is rethrown
            // as a RuntimeException.
            return (TileEntity)tileEntityClass.newInstance();
        }
        catch(Exception exception)
        {
            throw new RuntimeException(exception);
        }
    }

    public int getItemDropped(int id, Random rand)
    {
        return Item.sign.blockId;
    }
    
    public void onNeighborChanged(World world, int x, int y, int z, int id)
    {
        boolean destroy = false;
        
        if(onFloor)
            destroy = !world.getMaterial(x, y-1, z).isActive();
        else {
            int data = world.getBlockMetadata(x, y, z);
            // A wall mount is marked for removal first and kept only when its metadata names a
            // face whose neighbour has an active material; any other metadata always breaks it.
            destroy = true;

            if(data == 2 && world.getMaterial(x, y, z+1).isActive())
            {
                destroy = false;
            }

            if(data == 3 && world.getMaterial(x, y, z-1).isActive())
            {
                destroy = false;
            }

            if(data == 4 && world.getMaterial(x+1, y, z).isActive())
            {
                destroy = false;
            }

            if(data == 5 && world.getMaterial(x-1, y, z).isActive())
            {
                destroy = false;
            }
        }
        
        if(destroy)
        {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            world.setBlock(x, y, z, 0);
        }
        super.onNeighborChanged(world, x, y, z, id);
    }
    
    public void onBlockHarvested(World world, int x, int y, int z, AbstractPlayer player)
    {
        // Keeps an edit that is already in progress; the tile entity at this cell must be a Sign
        // for the cast to succeed.
        if(player.getEditedSign() == null)
            player.setEditedSign((Sign)world.getTileEntity(x, y, z));
    }

    public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player)
    {
        // A right click on the sign makes it the one the player edits.
        onBlockHarvested(world, x, y, z, player);
        return true;
    }
}
