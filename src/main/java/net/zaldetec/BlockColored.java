/*
 * Block whose color comes from a table indexed by its metadata. The same color serves as the item
 * tint and as the in-world color, and the drop keeps that metadata so the color survives breaking.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.item.Item;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class BlockColored
  extends TransparentBlock
{
  /**
   * One packed color per metadata value 0 to 15; a metadata outside that range makes getTintColor
   * and getBlendedColor throw ArrayIndexOutOfBoundsException.
   */
  public static int[] colors = { 
    6184542, 7357477, 16711680, 15113780, 15197994, 65280, 8639516, 9419252, 
    3968688, 255, 9189820, 11560152, 14388148, 12698049, 15395562, 15395562 };
  
  public BlockColored(int id, int texture)
  {
    super(id, texture, Modifier.NONE_LOCKED, false);
    PlaceableBlock.addExcludedId(id);
  }
  
  @Override
  public int getDroppedItemId()
  {
    return Item.coloredBlockDropId;
  }
  
  @Override
  public boolean shouldSideBeRendered(LevelAccess a, int x, int y, int z, int side)
  {
    return super.shouldSideBeRendered(a, x, y, z, 1 - side);
  }
  
  @Override
  public int getItemQuantity(Random random)
  {
    return 0;
  }
  
  @Override
  public int getRenderType()
  {
    return 0;
  }
  
  @Override
  public int getTintColor(int meta)
  {
    return colors[meta];
  }
  
  @Override
  public int getBlendedColor(LevelAccess a, int x, int y, int z)
  {
    return colors[a.getMetadata(x, y, z)];
  }
  
  @Override
  protected int getDroppedMeta(int meta)
  {
    return meta;
  }
}
