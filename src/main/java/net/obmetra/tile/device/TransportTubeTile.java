package net.obmetra.tile.device;

import net.obmetra.tile.TileEntity;

/**
 * A tube that carries items from one inventory to the next. Its state is saved and loaded by the
 * tile entity under its registered name.
 */
public class TransportTubeTile extends TileEntity {
}
