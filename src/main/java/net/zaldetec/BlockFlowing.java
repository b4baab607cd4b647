package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

/**
 * The running form of a fluid; the still form is the next id. Metadata 0 is a source, 1 to 7 the
 * distance run from it, 8 or more fluid falling from above. Each tick the fluid takes the level its
 * neighbours feed it, runs down or out one step further, and settles into the still form once its
 * level stays the same.
 */
public class BlockFlowing extends BlockFluid
{
    protected BlockFlowing(int id, Modifier material)
    {
        super(id, material);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        int meta = this.getSameMaterialMeta(world, x, y, z);
        // Lava runs half as far as the other fluids.
        int step = this.material == Modifier.FIRE_FLAT_ONE ? 2 : 1;

        if (meta > 0)
        {
            int fed = 8;

            // Fluid above keeps this cell falling; otherwise the shallowest neighbour feeds it.
            if (this.getSameMaterialMeta(world, x, y + 1, z) < 0)
            {
                fed = 99;
                fed = this.feedFrom(world, x - 1, y, z, fed);
                fed = this.feedFrom(world, x + 1, y, z, fed);
                fed = this.feedFrom(world, x, y, z - 1, fed);
                fed = this.feedFrom(world, x, y, z + 1, fed);
                fed += step;

                if (fed > 7)
                {
                    fed = -1;
                }
            }

            if (fed != meta)
            {
                if (fed < 0)
                {
                    world.setBlockWithNotify(x, y, z, 0);
                    return;
                }

                meta = fed;
                world.setBlockMetadataWithNotify(x, y, z, meta);
                world.scheduleBlockUpdate(x, y, z, this.blockId, this.tickRate());
            }
            else
            {
                this.settle(world, x, y, z, meta);
            }
        }
        else
        {
            this.settle(world, x, y, z, meta);
        }

        if (this.canFlowInto(world, x, y - 1, z))
        {
            this.flowInto(world, x, y - 1, z, meta >= 8 ? meta : meta + 8);
        }
        else if (meta >= 0 && this.getSameMaterialMeta(world, x, y - 1, z) < 0)
        {
            // Fluid spreads out only over ground; falling fluid spreads as a source would.
            int next = (meta >= 8 ? 0 : meta) + step;

            if (next <= 7)
            {
                this.flowInto(world, x - 1, y, z, next);
                this.flowInto(world, x + 1, y, z, next);
                this.flowInto(world, x, y, z - 1, next);
                this.flowInto(world, x, y, z + 1, next);
            }
        }
    }

    /** The shallowest level among the fed value and the neighbour at x, y, z. */
    private int feedFrom(World world, int x, int y, int z, int fed)
    {
        int depth = this.getLiquidDepth(world, x, y, z);
        return depth >= 0 && depth < fed ? depth : fed;
    }

    /** Fluid runs into empty cells only. */
    private boolean canFlowInto(World world, int x, int y, int z)
    {
        return y >= 0 && world.getBlockId(x, y, z) == 0;
    }

    private void flowInto(World world, int x, int y, int z, int meta)
    {
        if (this.canFlowInto(world, x, y, z))
        {
            world.setBlockAndMetadataWithNotify(x, y, z, this.blockId, meta);
            world.scheduleBlockUpdate(x, y, z, this.blockId, this.tickRate());
        }
    }

    /** Turns the fluid at x, y, z into the still form, which the next id holds. */
    private void settle(World world, int x, int y, int z, int meta)
    {
        world.suppressNotify = true;
        world.setBlockAndMetadata(x, y, z, this.blockId + 1, meta);
        world.suppressNotify = false;
    }
}
