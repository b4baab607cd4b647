/*
 * The tile entity of blocks that need one with no state of its own.
 */
package net.brironor.tile;

import net.obmetra.tile.TileEntity;

public class SimpleTileEntity extends TileEntity {
}
