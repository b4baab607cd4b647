package net.obmetra.tile;

/**
 * A builder that assembles a structure block by block. Its state is saved and loaded by the tile entity under its registered name.
 */
public class NanoBuilderTile extends TileEntity {
}
