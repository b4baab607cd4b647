/*
 * The tile entity of a wall block: it only marks the cell as having one.
 */
package net.brironor.tile;

import net.obmetra.tile.TileEntity;

public class TileEntityWall extends TileEntity {
}
