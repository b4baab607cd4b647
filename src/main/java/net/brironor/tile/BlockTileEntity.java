/*
 * The tile entity of a plain tile block: it only marks the cell as having one.
 */
package net.brironor.tile;

import net.obmetra.tile.TileEntity;

public class BlockTileEntity extends TileEntity {
}
