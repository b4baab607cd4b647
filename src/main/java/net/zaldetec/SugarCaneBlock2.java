/*
 * Column block whose side texture depends on metadata. When clicked, or when its metadata is 1
 * after a neighbor change, it moves the block resting on top of it to the cell beneath it.
 * `growUpward` performs the move. `onNeighborBlockChange` first recomputes the metadata from
 * whether this cell and the one above are air.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class SugarCaneBlock2 extends Tile
{
    protected SugarCaneBlock2(int var1, Modifier var2)
    {
        super(var1, var2);
        this.textureIndex = 283;
    }

    @Override
    public int getTextureForSide(int var1, int var2)
    {
        // Top and bottom (sides 0 and 1) use index 283. Every other side uses 263 when metadata is
        // above 0, and 262 otherwise.
        return var1 != 0 && var1 != 1 ? (var2 > 0 ? 263 : 262) : this.textureIndex;
    }

    @Override
    public void onBlockClicked(World var1, int var2, int var3, int var4, AbstractPlayer var5)
    {
        this.growUpward(var1, var2, var3, var4);
    }

    private static boolean isSugarCane(int var0)
    {
        return var0 == Tile.sugarCane.blockId;
    }

    public void growUpward(World var1, int var2, int var3, int var4)
    {
        // The y range 1–126 is checked before reading y + 1 and writing y − 1.
        if (var3 >= 1 && var3 <= 126)
        {
            int var5 = var1.getTileId(var2, var3 + 1, var4);

            // Another cane above stops the move.
            if (isSugarCane(var5))
            {
                ;
            }
            else if (var5 > 0)
            {
                Modifier var6 = Tile.tileTable[var5].material;

                // Moves the block above down below this one, keeping its metadata
                if ((BlockDataUtil.isSustainedBy(var5, var1, var2, var3 + 1, var4, false) || var6 == Modifier.NONE_FLAT || var6 == Modifier.WATER_FLAT_ONE || var6 == Modifier.FIRE_FLAT_ONE || var6 == Modifier.SAND) && var1.canSupportAt(var2, var3 - 1, var4))
                {
                    int var7 = var1.getBlockMetadata(var2, var3 + 1, var4);
                    var1.setBlock(var2, var3 + 1, var4, 0);
                    var1.setBlockAndMetadata(var2, var3 - 1, var4, var5, var7);
                }
            }
        }
    }

    @Override
    public void onNeighborBlockChange(World var1, int var2, int var3, int var4, int var5)
    {
        // Metadata is recomputed only when the neighbor id names a solid block; it is 0 when both
        // this cell and the one above are non-air, and 1 otherwise.
        if (var5 > 0 && Tile.tileTable[var5].isSolidBlock())
        {
            if (!var1.isAirBlock(var2, var3, var4) && !var1.isAirBlock(var2, var3 + 1, var4))
            {
                var1.setBlockMetadata(var2, var3, var4, 0);
            }
            else
            {
                var1.setBlockMetadata(var2, var3, var4, 1);
            }
        }

        // Only metadata 1 triggers the move, even when the neighbor id was not solid.
        if (var1.getBlockMetadata(var2, var3, var4) == 1)
        {
            this.growUpward(var1, var2, var3, var4);
        }
    }
}
