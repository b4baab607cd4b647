package net.obmetra.tile;

/**
 * A compressor that presses items into denser ones. Its state is saved and loaded by the tile entity under its registered name.
 */
public class CompressorTile extends TileEntity {
}
