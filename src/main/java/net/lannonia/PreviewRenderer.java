/*
 * Renders one shared TileEntityChest at the origin with partial tick 0 through the global
 * tile-entity renderer, and renderItem ignores every argument it is given.
 */
package net.lannonia;

import net.brironor.block.Block;
import net.obmetra.tile.TileEntity;
import net.brironor.tile.TileEntityChest;
import net.garrobex.tile.TileEntityRenderer;

public class PreviewRenderer 
{

	public static PreviewRenderer INSTANCE = new PreviewRenderer();
	
	
	private TileEntity model = new TileEntityChest();
	
	public void renderItem(Block mob, int distance, float sws)
	{
		TileEntityRenderer.instance.renderTileEntityAt(model, 0, 0, 0, 0f);
	
	}
	
	
	
	
}
