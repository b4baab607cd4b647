/*
 * Makes a block backed by a BlockTileEntity from createTileEntity. It draws with render id 122 and
 * reports every activation as handled without acting on it.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.brironor.tile.BlockTileEntity;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.World;

public class TileBlock extends TileEntityBlock
{
  public TileBlock(int i, Modifier material)
  {
    super(i, material);
  }

  @Override
  public int getRenderId()
  {
    return 122;
  }

  @Override
  public TileEntity createTileEntity()
  {
    return new BlockTileEntity();
  }

  @Override
  public boolean onActivated(World world, int x, int y, int z, AbstractPlayer player)
  {
    return true;
  }
}
