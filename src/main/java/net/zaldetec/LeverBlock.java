/*
 * Wall, floor or ceiling switch. Its metadata packs the attachment into the low three bits (1–4
 * walls, 5–6 floor, 7 ceiling) and the on state into bit 8. `updateAttachedFace` picks the
 * attachment from the clicked face, and neighbor changes drop the lever once its support goes.
 * Activation flips bit 8, plays a click and notifies blocks around the lever and around its
 * support. `isActive` and `isProvidingWeakPower` read the same bit, and `breakBlock` repeats the
 * notifications when a lever is removed while on.
 */
package net.zaldetec;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class LeverBlock extends Tile
{
    /**
     * One sound name, filled by the static initializer before any instance can play it.
     */
    private static String[] sounds;

    static
    {
        initSounds();
    }

    protected LeverBlock(int var1, int var2)
    {
        super(var1, var2, Modifier.NONE_PASSIVE_ONE);
    }

    @Override
    public AxisAlignedBB getCollisionBox(World var1, int var2, int var3, int var4)
    {
        // No collision box, so entities pass through the lever.
        return null;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean isOpaque2()
    {
        return false;
    }

    @Override
    public int getRenderType11()
    {
        return 12;
    }

    @Override
    public boolean canAttachToFace(World var1, int var2, int var3, int var4, int var5)
    {
        // The face index is mapped to a `Direction` and flipped, giving the neighbor the lever
        // would hang on. In the downward case, the block below may instead pass `isSideSolid` with
        // side 0.
        Direction var6 = Direction.values()[var5].getOpposite();
        return var1.isSolidAt(var2 + var6.offsetX, var3 + var6.offsetY, var4 + var6.offsetZ) ? true : var6 == Direction.DOWN && var1.isSideSolid(var2, var3 - 1, var4, 0);
    }

    @Override
    public boolean canPlaceBlockAt(World var1, int var2, int var3, int var4)
    {
        // Placement succeeds when any of the six neighbors gives support. The floor case uses
        // `isSideSolid` with side 0 instead of `isSolidAt`.
        return var1.isSolidAt(var2 - 1, var3, var4) ? true : (var1.isSolidAt(var2 + 1, var3, var4) ? true : (var1.isSolidAt(var2, var3, var4 - 1) ? true : (var1.isSolidAt(var2, var3, var4 + 1) ? true : (var1.isSolidAt(var2, var3 + 1, var4) ? true : var1.isSideSolid(var2, var3 - 1, var4, 0)))));
    }

    @Override
    public void updateAttachedFace(World var1, int var2, int var3, int var4, int var5)
    {
        int var6 = var1.getBlockMetadata(var2, var3, var4);
        // The on bit is kept so that re-attaching does not switch the lever off.
        int var7 = var6 & 8;
        int var8 = var6 & 7;
        int var9 = -1;

        // Each test checks a different face value, so at most one of them sets `var9`; −1 means
        // the clicked face has no support.
        if (var5 == 0 && var1.isSolidAt(var2, var3 + 1, var4))
        {
            var9 = 7;
        }

        if (var5 == 1 && var1.isSideSolid(var2, var3 - 1, var4, 0))
        {
            // Floor levers get orientation 5 or 6 at random; both count as floor for support,
            // bounds and power.
            var9 = 5 + var1.rand.nextInt(2);
        }

        if (var5 == 2 && var1.isSolidAt(var2, var3, var4 + 1))
        {
            var9 = 4;
        }

        if (var5 == 3 && var1.isSolidAt(var2, var3, var4 - 1))
        {
            var9 = 3;
        }

        if (var5 == 4 && var1.isSolidAt(var2 + 1, var3, var4))
        {
            var9 = 2;
        }

        if (var5 == 5 && var1.isSolidAt(var2 - 1, var3, var4))
        {
            var9 = 1;
        }

        // No valid support: drop the lever as an item with its current metadata, then clear the
        // cell.
        if (var9 == -1)
        {
            this.dropBlockAsItem(var1, var2, var3, var4, var1.getBlockMetadata(var2, var3, var4));
            var1.setBlock(var2, var3, var4, 0);
        }
        else
        {
            // For example, an on lever (8) placed by clicking face 2 against solid z + 1 stores 4
            // + 8 = 12.
            var1.setBlockMetadata(var2, var3, var4, var9 + var7);
        }
    }

    @Override
    public void onNeighborBlockChange(World var1, int var2, int var3, int var4, int var5)
    {
        // If no neighbor supports the lever at all, it is already dropped and cleared, so the
        // orientation checks below only run for a lever still in place.
        if (this.dropIfUnsupported(var1, var2, var3, var4))
        {
            // The support for this exact orientation must remain. A lever on x − 1 breaks off when
            // x − 1 stops being solid, even if another side is solid.
            int var6 = var1.getBlockMetadata(var2, var3, var4) & 7;
            boolean var7 = false;

            if (!var1.isSolidAt(var2 - 1, var3, var4) && var6 == 1)
            {
                var7 = true;
            }

            if (!var1.isSolidAt(var2 + 1, var3, var4) && var6 == 2)
            {
                var7 = true;
            }

            if (!var1.isSolidAt(var2, var3, var4 - 1) && var6 == 3)
            {
                var7 = true;
            }

            if (!var1.isSolidAt(var2, var3, var4 + 1) && var6 == 4)
            {
                var7 = true;
            }

            if (!var1.isSideSolid(var2, var3 - 1, var4, 0) && var6 == 5)
            {
                var7 = true;
            }

            if (!var1.isSideSolid(var2, var3 - 1, var4, 0) && var6 == 6)
            {
                var7 = true;
            }

            if (!var1.isSolidAt(var2, var3 + 1, var4) && var6 == 7)
            {
                var7 = true;
            }

            if (var7)
            {
                this.dropBlockAsItem(var1, var2, var3, var4, var1.getBlockMetadata(var2, var3, var4));
                var1.setBlock(var2, var3, var4, 0);
            }
        }
    }

    private boolean dropIfUnsupported(World world, int x, int y, int z)
    {
        if (!this.canPlaceBlockAt(world, x, y, z))
        {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            world.setBlock(x, y, z, 0);
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(LevelAccess var1, int var2, int var3, int var4)
    {
        int var5 = var1.getMetadata(var2, var3, var4) & 7;
        float var6 = 0.1875F;

        if (var5 == 1)
        {
            // Wall boxes are 0.375 wide (2 × 0.1875) and span heights 0.2–0.8, pressed against the
            // supporting face. Orientations 1–4 match those in `updateAttachedFace`.
            this.setBlockBounds(0.0F, 0.2F, 0.5F - var6, var6 * 2.0F, 0.8F, 0.5F + var6);
        }
        else if (var5 == 2)
        {
            this.setBlockBounds(1.0F - var6 * 2.0F, 0.2F, 0.5F - var6, 1.0F, 0.8F, 0.5F + var6);
        }
        else if (var5 == 3)
        {
            this.setBlockBounds(0.5F - var6, 0.2F, 0.0F, 0.5F + var6, 0.8F, var6 * 2.0F);
        }
        else if (var5 == 4)
        {
            this.setBlockBounds(0.5F - var6, 0.2F, 1.0F - var6 * 2.0F, 0.5F + var6, 0.8F, 1.0F);
        }
        else if (var5 == 7)
        {
            // Ceiling lever: a 0.5 × 0.5 footprint hanging from y 0.4 to 1.
            float var7 = 0.25F;
            this.setBlockBounds(0.5F - var7, 0.39999998F, 0.5F - var7, 0.5F + var7, 1.0F, 0.5F + var7);
        }
        else
        {
            // Orientations 5, 6 and any other value get a floor box 0.6 high.
            float var7 = 0.25F;
            this.setBlockBounds(0.5F - var7, 0.0F, 0.5F - var7, 0.5F + var7, 0.6F, 0.5F + var7);
        }
    }

    @Override
    public void onBlockClicked(World var1, int var2, int var3, int var4, AbstractPlayer var5)
    {
        // A left click toggles exactly like a right click.
        this.onBlockActivated(var1, var2, var3, var4, var5);
    }

    @Override
    public boolean onBlockActivated(World var1, int var2, int var3, int var4, AbstractPlayer var5)
    {
        // On the remote side the click is reported as handled without touching metadata. The state
        // only changes where `isRemote` is false.
        if (var1.isRemote)
        {
            return true;
        }
        else
        {
            int var6 = var1.getBlockMetadata(var2, var3, var4);
            int var7 = var6 & 7;
            // Toggles bit 8: `var8` is 8 when off and 0 when on. For example, meta 3 becomes 3 + 8
            // = 11, and meta 11 becomes 3 + 0 = 3.
            int var8 = 8 - (var6 & 8);
            var1.setBlockMetadata(var2, var3, var4, var7 + var8);
            var1.markBlocksDirty(var2, var3, var4, var2, var3, var4);
            // Pitch is 0.6 when switching on and 0.5 when switching off.
            var1.playSound((double) var2 + 0.5D, (double) var3 + 0.5D, (double) var4 + 0.5D, sounds[0], 0.3F, var8 <= 0 ? 0.5F : 0.6F);
            var1.notifyNeighbors(var2, var3, var4, this.blockId);

            // Blocks around the support are notified as well as those around the lever.
            // Orientations 5, 6 and 7 all fall to the block below.
            if (var7 == 1)
            {
                var1.notifyNeighbors(var2 - 1, var3, var4, this.blockId);
            }
            else if (var7 == 2)
            {
                var1.notifyNeighbors(var2 + 1, var3, var4, this.blockId);
            }
            else if (var7 == 3)
            {
                var1.notifyNeighbors(var2, var3, var4 - 1, this.blockId);
            }
            else if (var7 == 4)
            {
                var1.notifyNeighbors(var2, var3, var4 + 1, this.blockId);
            }
            else
            {
                var1.notifyNeighbors(var2, var3 - 1, var4, this.blockId);
            }

            return true;
        }
    }

    @Override
    public void breakBlock(World var1, int var2, int var3, int var4)
    {
        int var5 = var1.getBlockMetadata(var2, var3, var4);

        // Only a lever that is on notifies neighbors on removal; an off lever changes no power.
        if ((var5 & 8) > 0)
        {
            var1.notifyNeighbors(var2, var3, var4, this.blockId);
            int var6 = var5 & 7;

            if (var6 == 1)
            {
                var1.notifyNeighbors(var2 - 1, var3, var4, this.blockId);
            }
            else if (var6 == 2)
            {
                var1.notifyNeighbors(var2 + 1, var3, var4, this.blockId);
            }
            else if (var6 == 3)
            {
                var1.notifyNeighbors(var2, var3, var4 - 1, this.blockId);
            }
            else if (var6 == 4)
            {
                var1.notifyNeighbors(var2, var3, var4 + 1, this.blockId);
            }
            else
            {
                var1.notifyNeighbors(var2, var3 - 1, var4, this.blockId);
            }
        }

        // The notifications run before the superclass break logic.
        super.breakBlock(var1, var2, var3, var4);
    }

    @Override
    public boolean isActive(LevelAccess var1, int var2, int var3, int var4, int var5)
    {
        // Bit 8 alone decides the result; the side argument is ignored.
        return (var1.getMetadata(var2, var3, var4) & 8) > 0;
    }

    @Override
    public boolean isProvidingWeakPower(World var1, int var2, int var3, int var4, int var5)
    {
        int var6 = var1.getBlockMetadata(var2, var3, var4);

        if ((var6 & 8) == 0)
        {
            return false;
        }
        else
        {
            int var7 = var6 & 7;
            // When on, weak power is reported only toward the support: floor levers (5, 6) on side
            // 1, and orientations 4, 3, 2 and 1 on sides 2, 3, 4 and 5. Ceiling levers (7) report
            // none.
            return var7 == 6 && var5 == 1 ? true : (var7 == 5 && var5 == 1 ? true : (var7 == 4 && var5 == 2 ? true : (var7 == 3 && var5 == 3 ? true : (var7 == 2 && var5 == 4 ? true : var7 == 1 && var5 == 5))));
        }
    }

    @Override
    public boolean isSolidBlock()
    {
        return true;
    }

    @Override
    public boolean canProvidePower()
    {
        return true;
    }

    private static void initSounds()
    {
        sounds = new String[] {"random.click"};
    }
}
