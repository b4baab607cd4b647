/*
 * The tile entity of a button block: it only marks the cell as having one.
 */
package net.brironor.tile;

import net.obmetra.tile.TileEntity;

public class ButtonTile extends TileEntity {
}
