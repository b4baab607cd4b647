package net.obmetra.tile;

/**
 * A block that plays a note. Its state is saved and loaded by the tile entity under its registered name.
 */
public class MusicTile extends TileEntity {
}
