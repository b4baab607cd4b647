package net.obmetra.tile;

/**
 * A tile entity that does its work each tick in the world.
 */
public class WorldTile extends TileEntity {
}
