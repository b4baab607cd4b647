/*
 * Biome that empties the inherited creature spawn list after construction.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

public class EmptyBiome extends Biome {
	public EmptyBiome(int id) {
		super(id);

		creatureSpawns.clear();
	}
}
