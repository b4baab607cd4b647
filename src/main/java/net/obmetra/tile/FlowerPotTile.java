package net.obmetra.tile;

/**
 * A pot holding a plant. Its state is saved and loaded by the tile entity under its registered name.
 */
public class FlowerPotTile extends TileEntity {
}
