package net.obmetra.tile;

/**
 * A generator that cleans the air as it makes power. Its state is saved and loaded by the tile entity under its registered name.
 */
public class EFCleanerGeneratorTile extends TileEntity {
}
