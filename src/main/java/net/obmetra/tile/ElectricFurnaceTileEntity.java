/*
 * Keeps a five-slot item inventory and a tick countdown for a furnace block, and scans the world
 * around the block for matching neighbours. setData loads cooldownTicks, and update lowers it by
 * one per tick until it reaches zero. calculateEnergyCost and countAdjacentBlocks both turn the
 * block's metadata into a facing index and probe positions relative to that facing, so both need
 * the tile to be placed in a world first.
 */
package net.obmetra.tile;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class ElectricFurnaceTileEntity extends TileEntity implements Inventory
{
    /**
     * Five slots, indexed 0 to 4; an empty slot holds null.
     */
    private ItemStack slots[];
    public int cooldownTicks;
    public int burnTime;
    public int cookTime;
    public int energy;
    private static String names[];

    public ElectricFurnaceTileEntity()
    {
        slots = new ItemStack[5];
        cooldownTicks = 0;
    }

    @Override
    public int getSizeInventory()
    {
        return slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int i)
    {
        return slots[i];
    }

    /**
     * Removes up to j items from slot i. When the stack has j or fewer items it is taken whole and
     * the slot is emptied; otherwise it is split, so 10 items with j = 4 returns 4 and leaves 6.
     */
    @Override
    public ItemStack decrStackSize(int i, int j)
    {
        if(slots[i] != null)
        {
            if(slots[i].stackSize <= j)
            {
                ItemStack itemstack = slots[i];
                slots[i] = null;
                return itemstack;
            }
            ItemStack itemstack1 = slots[i].splitStack(j);
            if(slots[i].stackSize == 0)
            {
                slots[i] = null;
            }
            return itemstack1;
        } else
        {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemstack)
    {
        slots[i] = itemstack;
        // Oversized stacks are clamped in place, so the caller's own stack object is also cut to
        // 64.
        if(itemstack != null && itemstack.stackSize > getInventoryStackLimit())
        {
            itemstack.stackSize = getInventoryStackLimit();
        }
    }

    @Override
    public String getName()
    {
        return names[0];
    }

    @Override
    public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
    public void update()
    {
        // A zero count stays idle; once setData makes it positive, it counts down by one each tick.
        if(cooldownTicks > 0)
        {
            cooldownTicks -= 1;
        }
    }

    @Override
    public void setData(int ai[])
    {
        // Only the first array element is read, so the array must have at least one.
        cooldownTicks = ai[0];
    }

    public int calculateEnergyCost()
    {
        int power = 0;
        int xAxis[] = {
            0, 0, 1, -1
        };
        int zAxis[] = {
            1, -1, 0, 0
        };
        // The low three metadata bits minus 2 must land in 0..3 to index the axis arrays, so only
        // values 2 to 5 work. For example, 3 gives facing 1, a step of 0 in x and -1 in z.
        int facing = (world.getBlockMetadata(xCoord, yCoord, zCoord) & 7) - 2;
        // For the block itself and the block one step ahead along facing (l = 0 and 1), this
        // checks the position one level below and its two sideways neighbours. The sideways step
        // swaps the axis values, so there are up to six matches.
        for(int l = 0; l < 2; l++)
        {
            if(world.isBlockAt(xCoord + l * xAxis[facing], yCoord - 1, zCoord + l * zAxis[facing], Tile.neighbourBlockA, 2))
            {
                power++;
            }
            if(world.isBlockAt((xCoord + l * xAxis[facing]) + zAxis[facing], yCoord - 1, (zCoord + l * zAxis[facing]) + xAxis[facing], Tile.neighbourBlockA, 2))
            {
                power++;
            }
            if(world.isBlockAt((xCoord + l * xAxis[facing]) - zAxis[facing], yCoord - 1, (zCoord + l * zAxis[facing]) - xAxis[facing], Tile.neighbourBlockA, 2))
            {
                power++;
            }
        }

        // Then the four horizontal neighbours at the block's own level are checked, for at most
        // ten matches overall.
        for(int i1 = 0; i1 < 4; i1++)
        {
            if(world.isBlockAt(xCoord + xAxis[i1], yCoord, zCoord + zAxis[i1], Tile.neighbourBlockA, 2))
            {
                power++;
            }
        }

        // Each match adds 1000 to a base of 2000, capped at 10000. Three matches give 5000, and
        // eight or more hit the cap.
        return Math.min(10000, 2000 + power * 1000);
    }

    public int countAdjacentBlocks()
    {
        int facing = (world.getBlockMetadata(xCoord, yCoord, zCoord) & 7) - 2;
        int xAxis[] = {
            0, 0, 1, -1
        };
        int zAxis[] = {
            1, -1, 0, 0
        };
        int count = 0;
        // Checks the position one step ahead along facing and its two sideways neighbours at the
        // same level, giving a count from 0 to 3.
        if(world.isBlockAt(xCoord + xAxis[facing], yCoord, zCoord + zAxis[facing], Tile.neighbourBlockB, 0))
        {
            count++;
        }
        if(world.isBlockAt((xCoord + xAxis[facing]) + zAxis[facing], yCoord, (zCoord + zAxis[facing]) + xAxis[facing], Tile.neighbourBlockB, 0))
        {
            count++;
        }
        if(world.isBlockAt((xCoord + xAxis[facing]) - zAxis[facing], yCoord, (zCoord + zAxis[facing]) - xAxis[facing], Tile.neighbourBlockB, 0))
        {
            count++;
        }


        return count;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player)
    {
        // Refuses once another tile entity, or none, is registered at this position.
        if(world.getTileEntity(xCoord, yCoord, zCoord) != this)
        {
            return false;
        }
        // Distance is measured from the block's centre; a squared limit of 64 means within 8
        // blocks.
        return player.getDistanceSq((double)xCoord + 0.5D, (double)yCoord + 0.5D, (double)zCoord + 0.5D) <= 64D;
    }

    @Override
    public void openInventory()
    {
    }

    @Override
    public void closeInventory()
    {
    }

    private static void initNames()
    {
        // getName reads index 0.
        names = (new String[] {
            "FurnaceElectric"
        });
    }

    static 
    {
        initNames();
    }
}
