package net.obmetra.tile;

/**
 * A trap that springs on whoever steps on it. Its state is saved and loaded by the tile entity under its registered name.
 */
public class TrapTile extends TileEntity {
}
