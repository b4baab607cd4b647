package net.obmetra.tile;

/**
 * A cage that spawns mobs around it. Its state is saved and loaded by the tile entity under its registered name.
 */
public class MobSpawnerTile extends TileEntity {
}
