/*
 * Tracks a block while a piston moves it, advancing progress from 0 to 1 and placing the stored
 * block when done. update runs once per tick, and each call adds 0.5 to progress and pushes
 * entities while extending. The call after progress reaches 1 removes this tile and restores
 * blockId and blockData if the position still holds the moving-piston block. getProgress and the
 * offset methods interpolate between ticks for rendering, and the fields are saved and restored
 * through NBT.
 */
package net.obmetra.tile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.FacingOffsets;
import net.lannonia.for_.NBTTagCompound;

public class PistonTileEntity extends TileEntity
{
    private int blockId;
    private int blockData;
    private int facing;
    private boolean extending;
    private boolean sticky;
    private float progress;
    private float lastProgress;
    /**
     * Shared by every instance as scratch space; it is filled and cleared within one moveEntities
     * call.
     */
    private static List movingEntities;
    private static String names[];

    public PistonTileEntity()
    {
    }

    /**
     * Arguments in order: moved block id, its data, a facing index into FacingOffsets, the
     * extending flag and the sticky flag.
     */
    public PistonTileEntity(int i, int j, int k, boolean flag, boolean flag1)
    {
        blockId = i;
        blockData = j;
        facing = k;
        extending = flag;
        sticky = flag1;
    }

    public int getBlockId()
    {
        return blockId;
    }

    @Override
    public int getBlockMetadata()
    {
        return blockData;
    }

    public boolean isExtending()
    {
        return extending;
    }

    public int getFacing()
    {
        return facing;
    }

    public boolean isSticky()
    {
        return sticky;
    }

    /**
     * Interpolates between the last and current tick, with the partial tick f capped at 1. For
     * example, lastProgress 0.5, progress 1.0 and f 0.4 give 0.7.
     */
    public float getProgress(float f)
    {
        if(f > 1.0F)
        {
            f = 1.0F;
        }
        return lastProgress + (progress - lastProgress) * f;
    }

    public float getOffsetX(float f)
    {
        if(extending)
        {
            // An extending block starts one step back against facing at progress 0 and reaches
            // zero offset at 1.
            return (getProgress(f) - 1.0F) * (float)FacingOffsets.offsetX[facing];
        } else
        {
            // A retracting block starts one step along facing at progress 0 and closes to zero
            // offset at 1.
            return (1.0F - getProgress(f)) * (float)FacingOffsets.offsetX[facing];
        }
    }

    public float getOffsetY(float f)
    {
        if(extending)
        {
            return (getProgress(f) - 1.0F) * (float)FacingOffsets.offsetY[facing];
        } else
        {
            return (1.0F - getProgress(f)) * (float)FacingOffsets.offsetY[facing];
        }
    }

    public float getOffsetZ(float f)
    {
        if(extending)
        {
            return (getProgress(f) - 1.0F) * (float)FacingOffsets.offsetZ[facing];
        } else
        {
            return (1.0F - getProgress(f)) * (float)FacingOffsets.offsetZ[facing];
        }
    }

    private void moveEntities(float f, float f1)
    {
        float f2;
        // Passes shiftBox the distance the block still lacks from its end position, signed by
        // direction; extending at 0.5 passes 0.5.
        if(!extending)
        {
            f2 = f - 1.0F;
        } else
        {
            f2 = 1.0F - f;
        }
        AxisAlignedBB axisalignedbb = Tile.pistonMoving.shiftBox(world, xCoord, yCoord, zCoord, blockId, f2, facing);
        if(axisalignedbb == null)
        {
            return;
        }
        List list = world.getEntitiesWithinAABBExcludingEntity(null, axisalignedbb);
        if(list.isEmpty())
        {
            return;
        }
        movingEntities.addAll(list);
        for(Iterator iterator = movingEntities.iterator(); iterator.hasNext();)
        {
            Entity entity = (Entity)iterator.next();
            // Each entity inside the box is nudged by f1 along facing.
            entity.addStepLag(f1 * (float)FacingOffsets.offsetX[facing], f1 * (float)FacingOffsets.offsetY[facing], f1 * (float)FacingOffsets.offsetZ[facing]);
        }

        movingEntities.clear();
    }

    public void clearPistonTileEntity()
    {
        // Forces an unfinished move to its end at once, skipping the entity push that update would
        // do.
        if(lastProgress < 1.0F)
        {
            progress = 1.0F;
            lastProgress = 1.0F;
            world.removeBlockTileEntity(xCoord, yCoord, zCoord);
            markDirty2();
            if(world.getBlockId(xCoord, yCoord, zCoord) == Tile.pistonMoving.blockID)
            {
                world.setBlockAndMetadata(xCoord, yCoord, zCoord, blockId, blockData);
            }
        }
    }

    @Override
    public void update()
    {
        lastProgress = progress;
        if(lastProgress >= 1.0F)
        {
            // A last push of 0.25 happens on the update after the move completes, before the block
            // is placed.
            moveEntities(1.0F, 0.25F);
            world.removeBlockTileEntity(xCoord, yCoord, zCoord);
            markDirty2();
            if(world.getBlockId(xCoord, yCoord, zCoord) == Tile.pistonMoving.blockID)
            {
                world.setBlockAndMetadata(xCoord, yCoord, zCoord, blockId, blockData);
            }
            return;
        }
        // Two updates take progress from 0 to 1.
        progress += 0.5F;
        if(progress >= 1.0F)
        {
            progress = 1.0F;
        }
        if(extending)
        {
            // The push is this tick's progress gain plus 0.0625, so it is 0.5625 on the first
            // tick.
            moveEntities(progress, (progress - lastProgress) + 0.0625F);
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound nbttagcompound)
    {
        super.readFromNBT(nbttagcompound);
        blockId = nbttagcompound.getInteger(names[0]);
        blockData = nbttagcompound.getInteger(names[1]);
        facing = nbttagcompound.getInteger(names[2]);
        // Both fields get the saved value, so interpolation begins without a jump.
        lastProgress = progress = nbttagcompound.getFloat(names[3]);
        extending = nbttagcompound.getBoolean(names[4]);
    }

    @Override
    public void writeToNBT(NBTTagCompound nbttagcompound)
    {
        super.writeToNBT(nbttagcompound);
        // The write keys are the same strings, in the same order, as the read keys in names[0] to
        // names[4], so saved values round-trip.
        nbttagcompound.setInteger(names[5], blockId);
        nbttagcompound.setInteger(names[6], blockData);
        nbttagcompound.setInteger(names[7], facing);
        // lastProgress is saved rather than progress, so the latest tick's advance is repeated
        // after loading.
        nbttagcompound.setFloat(names[8], lastProgress);
        nbttagcompound.setBoolean(names[9], extending);
    }

    private static void initNames()
    {
        names = (new String[] {
            "blockId", "blockData", "facing", "progress", "extending", "blockId", "blockData", "facing", "progress", "extending"
        });
    }

    static 
    {
        initNames();
        movingEntities = new ArrayList();
    }
}
