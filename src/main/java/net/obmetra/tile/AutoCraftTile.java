package net.obmetra.tile;

/**
 * A crafting table that crafts by itself. Its state is saved and loaded by the tile entity under its registered name.
 */
public class AutoCraftTile extends TileEntity {
}
