package net.obmetra.tile;

/**
 * A barrel that stores one kind of item. Its state is saved and loaded by the tile entity under its registered name.
 */
public class BarrelTile extends TileEntity {
}
