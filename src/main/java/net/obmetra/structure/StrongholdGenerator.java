/*
 * Picks three stronghold chunk positions from the world seed and then tells the base generator
 * whether a given chunk holds one, so that a StrongholdStart can be built there. The positions are
 * spread evenly around a ring and moved by a biome search. They are worked out on the first call
 * only, and the generated flag guards them.
 */
package net.obmetra.structure;

import java.util.ArrayList;

import net.zallenex.world.biome.Biome;
import net.obmetra.pos.ChunkCoords;
import net.A.nullcache.ChunkPos;

public class StrongholdGenerator extends AbstractFeatureGenerator
{

	@Override
	protected boolean canSpawnStructureAtCoords(int chunkX, int chunkZ)
	{
		if (!generated)
		{
			// Reseeding from the world seed gives the same positions every time for the same
			// world.
			random.setSeed(world.getSeed());
			double r = random.nextDouble() * 3.141592653589793D * 2D;
			for (int i = 0; i < strongholdPositions.length; i++)
			{
				// The radius runs from 40 up to just under 72 chunks. For example, r = 0 with
				// radius 40 gives chunk (40, 0).
				double radius = (1.25D + random.nextDouble()) * 32D;
				int cx = (int)Math.round(Math.cos(r) * radius);
				int cz = (int)Math.round(Math.sin(r) * radius);
				ArrayList list = new ArrayList();
				Biome allowedBiomes[] = biomes;
				int biomeCount = allowedBiomes.length;
				for (int j = 0; j < biomeCount; j++)
				{
					Biome biome = allowedBiomes[j];
					list.add(biome);
				}

				// Shifting left by 4 and adding 8 gives the centre block of the chunk, so (40, 0)
				// becomes (648, 8). A non-null result is shifted right by 4 to turn it back into
				// chunk coordinates.
				ChunkPos position = world.getTileRenderer().findSpawnPoint((cx << 4) + 8, (cz << 4) + 8, 112, list, random);
				if (position != null)
				{
					cx = position.x >> 4;
					cz = position.z >> 4;
				}
				else
				{
					System.out.println(messages[0] + cx + messages[1] + cz + messages[2]);
				}
				strongholdPositions[i] = new ChunkCoords(cx, cz);
				// Steps the angle by a third of a full turn, so the three positions sit 120
				// degrees apart.
				r += 6.283185307179586D / strongholdPositions.length;
			}

			generated = true;
		}
		ChunkCoords positions[] = strongholdPositions;
		int count = positions.length;
		for (int j = 0; j < count; j++)
		{
			ChunkCoords coords = positions[j];
			if (chunkX == coords.x && chunkZ == coords.z)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	protected StructurePiece createPiece(int x, int z)
	{
		return new StrongholdStart(world, random, x, z);
	}

	private Biome biomes[] = {
			Biome.desert, Biome.forest, Biome.extremeHills, Biome.swamp, Biome.taiga, Biome.icePlains, Biome.iceMountains, Biome.desertHills, Biome.forestHills, Biome.extremeHillsEdge
	};
	private boolean generated;
	private ChunkCoords strongholdPositions[] = new ChunkCoords[3];
	private static String messages[];

	private static void initMessages()
	{
		messages = (new String[] {
				"Placed stronghold in INVALID biome at (", ", ", ")"
		});
	}

	static
	{
		initMessages();
	}
}
