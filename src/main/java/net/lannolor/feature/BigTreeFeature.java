/*
 * Builds a Tile.pillar column 6 to 37 tall with radius 1 to 4, capped at its centre by
 * Tile.pillarTop with an Orb spawned above it. It returns false and changes nothing unless the
 * start cell is air and every footprint cell has the constructor's soil beneath.
 */
package net.lannolor.feature;

import java.util.Random;

import net.raltenex.Orb;
import net.zaldetec.Tile;

public class BigTreeFeature extends Feature {

	private int soilId;

	public BigTreeFeature(int soilId) {
		this.soilId = soilId;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		if (!world.isAirBlock(x, y, z) || world.getBlockId(x, y - 1, z) != soilId) return false; 
		
		int treeHeight = random.nextInt(32) + 6;
		int radius = random.nextInt(4) + 1;
		for (int x1 = x - radius; x1 <= x + radius; x1++) {
			for (int z1 = z - radius; z1 <= z + radius; z1++) {
				int dx = x1 - x;
				int dz = z1 - z;
				// The footprint keeps cells with dx² + dz² <= r² + 1; for radius 2, offset (2,1)
				// gives 5 and is kept, while (2,2) gives 8 and is not.
				if (dx * dx + dz * dz <= radius * radius + 1 && world.getBlockId(x1, y - 1, z1) != soilId) return false;
			}
		}
		
		for (int y1 = y; y1 < y + treeHeight && y1 < world.height; y1++) {
			for (int x1 = x - radius; x1 <= x + radius; x1++) {
				for (int z1 = z - radius; z1 <= z + radius; z1++) {
					int dx = x1 - x;
					int dz = z1 - z;
					if (dx * dx + dz * dz <= radius * radius + 1) world.setBlockRaw(x1, y1, z1, Tile.pillar.id);
				}
			}
		}
		
		Orb orb = new Orb(world);
		orb.setLocationAndAngles(x + 0.5F, y + treeHeight, z + 0.5F, random.nextFloat() * 360.0F, 0.0F);
		world.spawnEntityInWorld(orb);
		world.setBlockRaw(x, y + treeHeight, z, Tile.pillarTop.id);
		
		return true;
	}

}
