/*
 * Directional block. Top and bottom faces show the base texture, and the side picked by metadata
 * shows a front texture. `rotateByYaw` sets that metadata from the placing mob's facing, and
 * `canPlaceBlockAt` limits where the block can go.
 */
package net.zaldetec;

import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.raltenex.MobLiving;
import net.lannolor.feature.World;

public class LeavesBlock extends Tile
{
    /**
     * Set by the constructor; when true, the front face texture moves one index further.
     */
    private boolean shouldTick;

    protected LeavesBlock(int var1, int var2, boolean var3)
    {
        super(var1, Modifier.PLANT_PASSIVE_ONE);
        this.textureIndex = var2;
        this.setFancyGraphics(true);
        this.shouldTick = var3;
    }

    @Override
    public int getTextureForSide(int side, int metadata)
    {
        if (side == 1)
        {
            return this.textureIndex;
        }
        else if (side == 0)
        {
            return this.textureIndex;
        }
        else
        {
            // Front texture index: base + 17, or base + 18 when `shouldTick` is set.
            int var3 = this.textureIndex + 1 + 16;

            if (this.shouldTick)
            {
                ++var3;
            }

            // Metadata 2 fronts side 2, 3 fronts side 5, 0 fronts side 3 and 1 fronts side 4;
            // every other side uses base + 16.
            return metadata == 2 && side == 2 ? var3 : (metadata == 3 && side == 5 ? var3 : (metadata == 0 && side == 3 ? var3 : (metadata == 1 && side == 4 ? var3 : this.textureIndex + 16)));
        }
    }

    @Override
    public int getTextureForMeta(int var1)
    {
        return var1 == 1 ? this.textureIndex : (var1 == 0 ? this.textureIndex : (var1 == 3 ? this.textureIndex + 1 + 16 : this.textureIndex + 16));
    }

    @Override
    public void onBlockAdded(World var1, int var2, int var3, int var4)
    {
        super.onBlockAdded(var1, var2, var3, var4);
    }

    @Override
    public boolean canPlaceBlockAt(World var1, int var2, int var3, int var4)
    {
        int var5 = var1.getTileId(var2, var3, var4);
        // The cell must be empty (id 0) or hold a tile whose material `isMarked`. Unless this is
        // the dirt tile, the block below must also be solid.
        return (var5 == 0 || Tile.tileTable[var5].material.isMarked()) && (this.blockId == Tile.DIRT.blockId || var1.isSolidAt(var2, var3 - 1, var4));
    }

    @Override
    public void rotateByYaw(World var1, int var2, int var3, int var4, MobLiving var5)
    {
        // Quarter turns plus 2.5, floored and masked to 0–3. For example, yaw 0 gives floor(2.5) =
        // 2, yaw 90 gives floor(3.5) = 3, and yaw −90 gives floor(1.5) = 1.
        var1.setBlockMetadata(var2, var3, var4, MathHelper.floor((double)(var5.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3);
    }
}
