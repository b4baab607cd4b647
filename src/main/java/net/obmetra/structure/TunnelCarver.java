package net.obmetra.structure;

import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;

public class TunnelCarver extends AbstractCaveCarver {

	/**
	 * Carves a large tunnel starting at the given position.
	 * 
	 * @param rand
	 *            The random seed, used for generation.
	 * @param chunkX
	 *            The chunk's X coordinate.
	 * @param chunkZ
	 *            The chunk's Z coordinate.
	 * @param blocks
	 *            The block array.
	 * @param random1
	 *            The X position of the tunnel.
	 * @param random2
	 *            The Y position of the tunnel.
	 * @param random3
	 *            The Z position of the tunnel.
	 * 
	 */
	protected void carveSegment(long rand, int chunkX, int chunkZ,
			byte[] blocks, double random1, double random2, double random3) {
		// The -1 ticks make carveTunnel pick its own length and carve one flattened room (height
		// ratio 0.5) at the midpoint. Width is 1 to 7.
		carveTunnel(rand, chunkX, chunkZ, blocks, random1, random2, random3,
				1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
	}

	/**
	 * Tunnel generator.
	 * 
	 * @param rand
	 *            The random seed, used for generation.
	 * @param chunkX
	 *            The chunk's X coordinate.
	 * @param chunkZ
	 *            The chunk's Z coordinate.
	 * @param blocks
	 *            The block array.
	 * @param random1
	 *            The X position of the tunnel.
	 * @param random2
	 *            The Y position of the tunnel.
	 * @param random3
	 *            The Z position of the tunnel.
	 * @param random4
	 *            The width of the tunnel.
	 * @param random5
	 *            The tunnel's horizontal angle.
	 * @param random6
	 *            The tunnel's vertical angle.
	 * @param tunnelTick
	 *            The current tick of the tunnel.
	 * @param maxTunnelTick
	 *            The maximum length of the tunnel (in ticks).
	 * @param heightRatio
	 *            The ratio for the height of the tunnel.
	 * 
	 */
	protected void carveTunnel(long rand, int chunkX, int chunkZ, byte[] blocks,
			double random1, double random2, double random3, float random4,
			float random5, float random6, int tunnelTick, int maxTunnelTick,
			double heightRatio) {
		// Centre of the chunk being filled. The blocks array is indexed relative to chunkX * 16
		// and chunkZ * 16.
		double originX = chunkX * 16 + 8;
		double originZ = chunkZ * 16 + 8;

		float directionX = 0.0F;
		float directionZ = 0.0F;
		Random tunnelRandom = new Random(rand);

		// Length comes from range. For example, range 8 gives dist 112 and a length of 85 to 112.
		// range must be at least 2, or nextInt(0) throws.
		if (maxTunnelTick <= 0) {
			int dist = range * 16 - 16;
			maxTunnelTick = dist - tunnelRandom.nextInt(dist / 4);
		}

		boolean wideTunnel = false;
		// Starts at the midpoint. The tunnel then carves only one room and stops.
		if (tunnelTick == -1) {
			tunnelTick = maxTunnelTick / 2;
			wideTunnel = true;
		}
		// Branch point falls between a quarter and three quarters of the length. maxTunnelTick
		// must be at least 2 here.
		int enlargeTunnelTick = tunnelRandom.nextInt(maxTunnelTick / 2)
				+ maxTunnelTick / 4;
		// One tunnel in six keeps its pitch longer (decay 0.92 instead of 0.7), so it runs
		// steeper.
		int enlargeMultiplier = tunnelRandom.nextInt(6) == 0 ? 1 : 0;

		for (; tunnelTick < maxTunnelTick; tunnelTick++) {
			// Radius is 1.5 at both ends and 1.5 + random4 at mid-length. For example, random4 = 3
			// peaks at 4.5.
			double horizontalRad = 1.5D + (MathHelper.sin(tunnelTick
					* 3.141593F / maxTunnelTick)
					* random4 * 1.0F);
			double verticalRad = horizontalRad * heightRatio;

			float cos6 = MathHelper.cos(random6);
			float sin6 = MathHelper.sin(random6);

			// Each step moves one block along a unit vector, so the remaining ticks bound how far
			// the tunnel can still travel.
			random1 += (MathHelper.cos(random5) * cos6);
			random2 += sin6;
			random3 += (MathHelper.sin(random5) * cos6);

			if (enlargeMultiplier != 0) {
				random6 *= 0.92F;
			} else {
				random6 *= 0.7F;
			}
			random6 += directionZ * 0.1F;
			random5 += directionX * 0.1F;

			directionZ *= 0.9F;
			directionX *= 0.75F;
			// Random draws come before any skip or bounds check. A given seed therefore traces the
			// same path from every chunk, so pieces join across chunk borders.
			directionZ += (tunnelRandom.nextFloat() - tunnelRandom
					.nextFloat())
					* tunnelRandom.nextFloat() * 2.0F;
			directionX += (tunnelRandom.nextFloat() - tunnelRandom
					.nextFloat())
					* tunnelRandom.nextFloat() * 4.0F;

			// Splits once at enlargeTunnelTick when the tunnel is not a room and random4 exceeds
			// 1.
			if ((wideTunnel) || (tunnelTick != enlargeTunnelTick)
					|| (random4 <= 1.0F) || (maxTunnelTick <= 0)) {
				if (!wideTunnel) {
					// One tick in four carves nothing, but the path still advances.
					if (tunnelRandom.nextInt(4) == 0) {
						continue;
					}
				}

				double distanceX = random1 - originX;
				double distanceZ = random3 - originZ;
				double distanceTick = maxTunnelTick - tunnelTick;
				double maxDistance = random4 + 2.0F + 16.0F;

				// Stops when the remaining ticks cannot bring the tunnel back within reach of this
				// chunk.
				if (distanceX * distanceX + distanceZ * distanceZ - distanceTick
						* distanceTick > maxDistance * maxDistance)
					return;

				// Skips ticks whose sphere cannot touch this chunk.
				if ((random1 < originX - 16.0D - horizontalRad * 2.0D)
						|| (random3 < originZ - 16.0D - horizontalRad * 2.0D)
						|| (random1 > originX + 16.0D + horizontalRad * 2.0D)
						|| (random3 > originZ + 16.0D + horizontalRad * 2.0D))
					continue;
				int xMin = MathHelper.floor(random1
						- horizontalRad)
						- chunkX * 16 - 1;
				int xMax = MathHelper.floor(random1
						+ horizontalRad)
						- chunkX * 16 + 1;

				int yMin = MathHelper.floor(random2
						- verticalRad) - 1;
				int yMax = MathHelper.floor(random2
						+ verticalRad) + 1;

				int zMin = MathHelper.floor(random3
						- horizontalRad)
						- chunkZ * 16 - 1;
				int zMax = MathHelper.floor(random3
						+ horizontalRad)
						- chunkZ * 16 + 1;

				if (xMin < 0)
					xMin = 0;
				if (xMax > 16)
					xMax = 16;
				// Keeps y = 0 intact and caps carving at 120.
				if (yMin < 1)
					yMin = 1;
				// columns are 128 blocks high
				if (yMax > 120)
					yMax = 120;
				if (zMin < 0)
					zMin = 0;
				if (zMax > 16)
					zMax = 16;

				boolean chunkHasWater = false;

				// Checks the box plus one layer above and below for water. Interior columns test
				// only their top and bottom cells, because y jumps to yMin. Any water cancels this
				// step's carving.
				for (int x = xMin; (!chunkHasWater) && (x < xMax); x++) { 
					for (int z = zMin; (!chunkHasWater) && (z < zMax); z++) {
						for (int y = yMax + 1; (!chunkHasWater)
								&& (y >= yMin - 1); y--) {

							// Layout is x * 2048 + z * 128 + y. For example, x = 1, z = 2, y = 5
							// gives index 2309.
							int blockIndex = (x
									* 16 + z)
									* 128 + y;

							if ((y >= 0)
									&& (y < 128)) {
								if ((blocks[blockIndex] == Tile.flowingWater.blockId)
										|| (blocks[blockIndex] == Tile.water.blockId)) {
									chunkHasWater = true;
								}

								if ((y != yMin - 1) && (x != xMin)
										&& (x != xMax - 1) && (z != zMin)
										&& (z != zMax - 1))
									y = yMin;
							}
						}
					}
				}

				if (!chunkHasWater) {
					for (int xPos = xMin; xPos < xMax; xPos++) {
						double xDist = (xPos + chunkX * 16 + 0.5D - random1)
								/ horizontalRad;
						for (int zPos = zMin; zPos < zMax; zPos++) {
							double zDist = (zPos + chunkZ * 16 + 0.5D - random3)
									/ horizontalRad;

							int cursor = (xPos
									* 16 + zPos)
									* 128 + yMax;
							boolean topLayer = false;
							// Only columns inside the horizontal circle are carved.
							if (xDist * xDist + zDist * zDist < 1.0D) {
								for (int yPos = yMax - 1; yPos >= yMin; yPos--) {
									double yDist = (yPos + 0.5D - random2)
											/ verticalRad;
									// yDist above -0.7 flattens the floor.
									if ((yDist > -0.7D)
											&& (xDist * xDist + yDist * yDist + zDist
													* zDist < 1.0D)) {
										// Once grass is cut, dirt exposed below it is turned to
										// grass.
										if (blocks[cursor] == Tile.grass.blockId)
											topLayer = true;
										if ((blocks[cursor] == Tile.stone.blockId)
												|| (blocks[cursor] == Tile.dirt.blockId)
												|| (blocks[cursor] == Tile.grass.blockId)) {

											// Carved cells below y 10 become lava instead of air.
											if (yPos < 10) {
												blocks[cursor] = (byte) Tile.lava.blockId; // lava
												// at
												// y is
												// less
												// than
												// 10
											} else {
												blocks[cursor] = 0; // air
												if (topLayer) {
													if (blocks[(cursor - 1)] == Tile.dirt.blockId) {
														blocks[(cursor - 1)] = (byte) Tile.grass.blockId;
													}
												}
											}
										}
									}
									cursor--;
								}
							}
						}
					}

					// A room carves once and ends.
					if (wideTunnel)
						break;
				}
			} else {
				// Two thinner children leave at plus and minus pi/2 with a third of the pitch.
				// This tunnel then ends.
				carveTunnel(tunnelRandom.nextLong(), chunkX, chunkZ, blocks,
						random1, random2, random3,
						tunnelRandom.nextFloat() * 0.5F + 0.5F,
						random5 - 1.570796F, random6 / 3.0F, tunnelTick,
						maxTunnelTick, 1.0D);
				carveTunnel(tunnelRandom.nextLong(), chunkX, chunkZ, blocks,
						random1, random2, random3,
						tunnelRandom.nextFloat() * 0.5F + 0.5F,
						random5 + 1.570796F, random6 / 3.0F, tunnelTick,
						maxTunnelTick, 1.0D);
				return;
			}
		}
	}

	/**
	 * Initiates the tunnel generation.
	 * 
	 * @param gen
	 *            The world to generate in.
	 * @param chunkX
	 *            The X coordinate of the chunk the tunnels start in.
	 * @param chunkZ
	 *            The Z coordinate of the chunk the tunnels start in.
	 * @param originX
	 *            The X coordinate of the chunk being generated.
	 * @param originZ
	 *            The Z coordinate of the chunk being generated.
	 * @param blocks
	 *            The block array.
	 * 
	 */
	@Override
	protected void carve(World gen, int chunkX, int chunkZ, int originX,
			int originZ, byte[] blocks) {
		// Nested nextInt skews the count towards small values. The draws still happen in the 14 of
		// 15 chunks that get none, which keeps the sequence fixed.
		int tunnels = this.random.nextInt(this.random.nextInt(this.random
				.nextInt(40) + 1) + 1);
		if (this.random.nextInt(15) != 0) {
			tunnels = 0;
		}
		for (int tunnel = 0; tunnel < tunnels; tunnel++) {
			double randomX = chunkX
					* 16
					+ this.random.nextInt(16);

			// Skews start height low, within 0 to 126.
			double randomY = this.random.nextInt(
					this.random.nextInt(120) + 8);

			double randomZ = chunkZ
					* 16
					+ this.random.nextInt(16);
			int branches = 1;

			// One start in four gets a room first, then 1 to 4 tunnels instead of 1.
			if (this.random.nextInt(4) == 0) {
				carveSegment(this.random.nextLong(), originX, originZ, blocks,
						randomX, randomY, randomZ);
				branches += this.random.nextInt(4);
			}

			for (int branch = 0; branch < branches; branch++) {
				float randomYAngle = this.random.nextFloat() * 3.141593F * 2.0F;
				// Pitch lies in [-0.25, 0.25).
				float randomYDiff = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				// Width lies in [0, 3). One in ten is widened by up to 4 times.
				float enlargeRad = this.random.nextFloat() * 2.0F
						+ this.random.nextFloat();

				if (this.random.nextInt(10) == 0) {
					enlargeRad *= this.random.nextFloat()
							* this.random.nextFloat() * 3.0F + 1.0F;
				}

				carveTunnel(this.random.nextLong(), originX, originZ, blocks,
						randomX, randomY, randomZ, enlargeRad, randomYAngle,
						randomYDiff, 0, 0, 1.0D);
			}
		}
	}
}
