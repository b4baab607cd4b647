/*
 * Thin portal sheet two cells wide and three tall inside an obsidian frame. `tryCreatePortal`
 * checks for a 4 × 5 obsidian frame around an empty 2 × 3 interior and fills the interior.
 * `onNeighborBlockChange` clears any cell whose column or row no longer fits that shape. The
 * facing is never stored: bounds, rendering and particles all infer the axis from whether portal
 * cells sit at x ± 1. Touching entities that neither ride nor are ridden are flagged as in a
 * portal.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Config;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.mob.Entity;
import net.brironor.render.RenderTypes;
import net.lannolor.feature.World;

public class PortalBlock2 extends BlockConditional
{
    /**
     * Index 0 is the ambient sound and index 1 the particle name; both are set in the static
     * initializer.
     */
    private static String[] sounds;

    static
    {
        initSounds();
    }

    public PortalBlock2(int var1, int var2)
    {
        super(var1, var2, Modifier.NONE_SPECIAL_TWO, false);
    }

    @Override
    public AxisAlignedBB getCollisionBox(World var1, int var2, int var3, int var4)
    {
        return null;
    }

    @Override
    public void setBlockBoundsBasedOnState(LevelAccess var1, int var2, int var3, int var4)
    {
        // With no portal neighbor along x, the sheet runs along z, so the box is 0.25 thick in x
        // and full width in z; otherwise it is the reverse.
        if (var1.getTileId(var2 - 1, var3, var4) != this.blockId && var1.getTileId(var2 + 1, var3, var4) != this.blockId)
        {
            float var5 = 0.125F;
            float var6 = 0.5F;
            this.setBlockBounds(0.5F - var5, 0.0F, 0.5F - var6, 0.5F + var5, 1.0F, 0.5F + var6);
        }
        else
        {
            float var5 = 0.5F;
            float var6 = 0.125F;
            this.setBlockBounds(0.5F - var5, 0.0F, 0.5F - var6, 0.5F + var5, 1.0F, 0.5F + var6);
        }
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

    public boolean tryCreatePortal(World var1, int var2, int var3, int var4)
    {
        int var5 = 0;
        int var6 = 0;

        // `var5` becomes 1 when obsidian flanks the cell along x, and `var6` becomes 1 when it
        // flanks along z. These become the frame's step direction.
        if (var1.getTileId(var2 - 1, var3, var4) == Tile.OBSIDIAN.blockId || var1.getTileId(var2 + 1, var3, var4) == Tile.OBSIDIAN.blockId)
        {
            var5 = 1;
        }

        if (var1.getTileId(var2, var3, var4 - 1) == Tile.OBSIDIAN.blockId || var1.getTileId(var2, var3, var4 + 1) == Tile.OBSIDIAN.blockId)
        {
            var6 = 1;
        }

        // Obsidian on both axes, or on neither, gives no single direction, so no portal forms.
        if (var5 == var6)
        {
            return false;
        }
        else
        {
            // If the cell one step back along the axis is empty, start from there, so (x, z)
            // becomes the lower of the two interior columns.
            if (var1.getTileId(var2 - var5, var3, var4 - var6) == 0)
            {
                var2 -= var5;
                var4 -= var6;
            }

            // `var7` runs across −1..2 and `var8` up −1..3, covering a 4 × 5 frame; the condition
            // below skips the corners.
            for (int var7 = -1; var7 <= 2; ++var7)
            {
                for (int var8 = -1; var8 <= 3; ++var8)
                {
                    // True on the frame border. The 2 × 3 interior (`var7` 0..1, `var8` 0..2) must
                    // instead be id 0 or the air tile.
                    boolean var9 = var7 == -1 || var7 == 2 || var8 == -1 || var8 == 3;

                    if (var7 != -1 && var7 != 2 || var8 != -1 && var8 != 3)
                    {
                        int var10 = var1.getTileId(var2 + var5 * var7, var3 + var8, var4 + var6 * var7);

                        if (var9)
                        {
                            if (var10 != Tile.OBSIDIAN.blockId)
                            {
                                return false;
                            }
                        }
                        else if (var10 != 0 && var10 != Tile.AIR.blockId)
                        {
                            return false;
                        }
                    }
                }
            }

            // The six cells are written while `suppressNotify` is true, and the flag goes back to
            // false before returning.
            var1.suppressNotify = true;

            for (int var8 = 0; var8 < 2; ++var8)
            {
                for (int var10 = 0; var10 < 3; ++var10)
                {
                    var1.setBlock(var2 + var5 * var8, var3 + var10, var4 + var6 * var8, Tile.portalBlock.blockId);
                }
            }

            var1.suppressNotify = false;
            return true;
        }
    }

    @Override
    public void onNeighborBlockChange(World var1, int var2, int var3, int var4, int var5)
    {
        // The axis defaults to z (`var7` = 1); a portal neighbor along x switches it to x (`var6`
        // = 1).
        int var6 = 0;
        int var7 = 1;

        if (var1.getTileId(var2 - 1, var3, var4) == this.blockId || var1.getTileId(var2 + 1, var3, var4) == this.blockId)
        {
            var6 = 1;
            var7 = 0;
        }

        int var8;

        // Walks down to the lowest portal cell in this column.
        for (var8 = var3; var1.getTileId(var2, var8 - 1, var4) == this.blockId; --var8)
        {
            ;
        }

        // The column must stand on obsidian; otherwise this cell is cleared.
        if (var1.getTileId(var2, var8 - 1, var4) != Tile.OBSIDIAN.blockId)
        {
            var1.setBlock(var2, var3, var4, 0);
        }
        else
        {
            int var9;

            // Counts up from the bottom cell. The loop stops at the first non-portal cell or at 4,
            // so `var9` == 3 means exactly three portal cells.
            for (var9 = 1; var9 < 4 && var1.getTileId(var2, var8 + var9, var4) == this.blockId; ++var9)
            {
                ;
            }

            // For example, portal at `var8`, `var8` + 1 and `var8` + 2 with obsidian at `var8` + 3
            // passes. A column of two or four cells fails, and the cell is cleared.
            if (var9 == 3 && var1.getTileId(var2, var8 + var9, var4) == Tile.OBSIDIAN.blockId)
            {
                boolean var10 = var1.getTileId(var2 - 1, var3, var4) == this.blockId || var1.getTileId(var2 + 1, var3, var4) == this.blockId;
                boolean var11 = var1.getTileId(var2, var3, var4 - 1) == this.blockId || var1.getTileId(var2, var3, var4 + 1) == this.blockId;

                // Portal neighbors on both axes cannot belong to one flat sheet.
                if (var10 && var11)
                {
                    var1.setBlock(var2, var3, var4, 0);
                }
                else if ((var1.getTileId(var2 + var6, var3, var4 + var7) != Tile.OBSIDIAN.blockId || var1.getTileId(var2 - var6, var3, var4 - var7) != this.blockId) && (var1.getTileId(var2 - var6, var3, var4 - var7) != Tile.OBSIDIAN.blockId || var1.getTileId(var2 + var6, var3, var4 + var7) != this.blockId))
                {
                    // Along the axis, one neighbor must be obsidian and the opposite one portal,
                    // which keeps the row exactly two wide; otherwise the cell is cleared.
                    var1.setBlock(var2, var3, var4, 0);
                }
            }
            else
            {
                var1.setBlock(var2, var3, var4, 0);
            }
        }
    }

    @Override
    public boolean shouldSideBeRendered(LevelAccess var1, int var2, int var3, int var4, int var5)
    {
        // Nothing is drawn between two portal cells.
        if (var1.getTileId(var2, var3, var4) == this.blockId)
        {
            return false;
        }
        else
        {
            // Each flag marks a portal one step away on an axis whose next cell is not portal.
            // Faces 4 and 5 are drawn for an x-axis neighbor, faces 2 and 3 for a z-axis one.
            boolean var6 = var1.getTileId(var2 - 1, var3, var4) == this.blockId && var1.getTileId(var2 - 2, var3, var4) != this.blockId;
            boolean var7 = var1.getTileId(var2 + 1, var3, var4) == this.blockId && var1.getTileId(var2 + 2, var3, var4) != this.blockId;
            boolean var8 = var1.getTileId(var2, var3, var4 - 1) == this.blockId && var1.getTileId(var2, var3, var4 - 2) != this.blockId;
            boolean var9 = var1.getTileId(var2, var3, var4 + 1) == this.blockId && var1.getTileId(var2, var3, var4 + 2) != this.blockId;
            boolean var10 = var6 || var7;
            boolean var11 = var8 || var9;
            return var10 && var5 == 4 ? true : (var10 && var5 == 5 ? true : (var11 && var5 == 2 ? true : var11 && var5 == 3));
        }
    }

    @Override
    public int quantityDropped(Random var1)
    {
        // Breaking yields no item.
        return 0;
    }

    @Override
    public int getRenderType()
    {
        return RenderTypes.PORTAL;
    }

    @Override
    public void onEntityCollision(World var1, int var2, int var3, int var4, Entity var5)
    {
        // Entities that ride or are ridden are skipped.
        if (var5.ridingEntity == null && var5.riddenByEntity == null)
        {
            var5.setInPortal();
        }
    }

    @Override
    public void randomDisplayTick(World var1, int var2, int var3, int var4, Random var5)
    {
        // A 1-in-100 roll per display tick plays the ambient sound at the configured volume, with
        // pitch between 0.8 and 1.2.
        if (var5.nextInt(100) == 0)
        {
            var1.playSound((double)var2 + 0.5D, (double)var3 + 0.5D, (double)var4 + 0.5D, sounds[0], Config.settings.soundVolume, var5.nextFloat() * 0.4F + 0.8F);
        }

        for (int var6 = 0; var6 < 4; ++var6)
        {
            double var7 = (double)((float)var2 + var5.nextFloat());
            double var9 = (double)((float)var3 + var5.nextFloat());
            double var11 = (double)((float)var4 + var5.nextFloat());
            // Random ±1 that picks which face of the sheet the particle starts on.
            int var19 = var5.nextInt(2) * 2 - 1;
            double var13 = ((double)var5.nextFloat() - 0.5D) * 0.5D;
            double var15 = ((double)var5.nextFloat() - 0.5D) * 0.5D;
            double var17 = ((double)var5.nextFloat() - 0.5D) * 0.5D;

            // Along the thin axis, the particle starts 0.25 off center on the chosen face and
            // moves outward at up to 2 in that direction. The other velocity components stay
            // random within ±0.25.
            if (var1.getTileId(var2 - 1, var3, var4) != this.blockId && var1.getTileId(var2 + 1, var3, var4) != this.blockId)
            {
                var7 = (double)var2 + 0.5D + 0.25D * (double)var19;
                var13 = (double)(var5.nextFloat() * 2.0F * (float)var19);
            }
            else
            {
                var11 = (double)var4 + 0.5D + 0.25D * (double)var19;
                var17 = (double)(var5.nextFloat() * 2.0F * (float)var19);
            }

            var1.spawnParticle(sounds[1], var7, var9, var11, var13, var15, var17);
        }
    }

    @Override
    public boolean shouldRenderSide(int var1, boolean var2)
    {
        // Returns whatever the caller passes.
        return var2;
    }

    private static void initSounds()
    {
        sounds = new String[] {"portal.portal", "portal"};
    }
}
