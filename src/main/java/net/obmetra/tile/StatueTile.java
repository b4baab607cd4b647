package net.obmetra.tile;

/**
 * A statue that shows a model. Its state is saved and loaded by the tile entity under its registered name.
 */
public class StatueTile extends TileEntity {
}
