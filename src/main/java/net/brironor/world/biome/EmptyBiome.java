package net.brironor.world.biome;

public class EmptyBiome extends Biome {
	public EmptyBiome(int id) {
		super(id);

		// Only creature spawns are cleared; the other lists stay as Biome set them.
		creatureSpawns.clear();
	}
}
