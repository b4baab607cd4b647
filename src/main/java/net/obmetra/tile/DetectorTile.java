package net.obmetra.tile;

/**
 * A sensor that gives power while something is near. Its state is saved and loaded by the tile entity under its registered name.
 */
public class DetectorTile extends TileEntity {
}
