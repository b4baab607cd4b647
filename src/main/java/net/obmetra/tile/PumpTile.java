package net.obmetra.tile;

/**
 * A pump that moves liquid. Its state is saved and loaded by the tile entity under its registered name.
 */
public class PumpTile extends TileEntity {
}
