/*
 * Rock-material block backed by a wall tile entity. Metadata 1 selects the texture one index below
 * the base, and activation is reported as handled with no further action.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.obmetra.tile.TileEntity;
import net.brironor.tile.TileEntityWall;
import net.brironor.tile.TileEntityWall;
import net.lannolor.feature.World;

public class WallBlock extends TileEntityBlock
{
    public WallBlock(int var1, int var2)
    {
        super(var1, var2, Modifier.ROCK_DISABLED);
    }

    @Override
    public int getTextureForMeta(int var1)
    {
        return var1 == 1 ? this.textureIndex - 1 : this.textureIndex;
    }

    @Override
    public boolean onBlockActivated(World world, int var2, int var3, int var4, AbstractPlayer var5)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity()
    {
        // Each call returns a new wall tile entity.
        return new TileEntityWall();
    }
}
