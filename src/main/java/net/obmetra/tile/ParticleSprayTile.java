package net.obmetra.tile;

/**
 * A block that sprays particles. Its state is saved and loaded by the tile entity under its registered name.
 */
public class ParticleSprayTile extends TileEntity {
}
