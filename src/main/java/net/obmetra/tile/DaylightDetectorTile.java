package net.obmetra.tile;

/**
 * A sensor that gives power by the light of day. Its state is saved and loaded by the tile entity under its registered name.
 */
public class DaylightDetectorTile extends TileEntity {
}
