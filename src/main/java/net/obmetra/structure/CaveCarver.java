/*
 * Carves one random tunnel into a chunk's block array. carve decides, about once in 50 calls,
 * whether a tunnel starts in the origin chunk and picks its start point, direction and width.
 * carveTunnel then walks that tunnel one block per step, bending its yaw and pitch as it goes, and
 * clears an ellipsoid of stone, dirt and grass at each step that reaches the target chunk.
 * falloffTable is rebuilt at the start of every carveTunnel call and is read only inside that
 * call. Blocks are indexed as (x * 16 + z) * world height + y, with chunk-local x and z in 0..15.
 */
package net.obmetra.structure;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;
import net.brironor.block.Block;
import net.zaldetec.Tile;

public class CaveCarver extends AbstractCaveCarver
{
    /** Squared width multipliers per height level, each between 1 and 4. */
    private float[] falloffTable = new float[1024];

    /**
     * Moves a point from (x, y, z) along yaw and pitch, one step at a time from step up to length,
     * and writes only the cells that fall inside chunk (chunkX, chunkZ). A length of 0 or less is
     * replaced by a value derived from range. A step of -1 means a single carve at the tunnel's
     * middle. heightScale sets the vertical radius relative to the horizontal one. The method
     * returns early once the remaining steps can no longer bring the tunnel near the chunk.
     */
    protected void carveTunnel(long seed, int chunkX, int chunkZ, byte[] blocks, double x, double y, double z, float width, float yaw, float pitch, int step, int length, double heightScale)
    {
        // The tunnel's own Random means its path depends only on the seed and start values, not on
        // which chunk is being filled.
        Random tunnelRandom = new Random(seed);
        // Centre of the target chunk in world coordinates; for example, chunkX 2 gives 2 * 16 + 8
        // = 40.
        double centerX = (double)(chunkX * 16 + 8);
        double centerZ = (double)(chunkZ * 16 + 8);
        float yawChange = 0.0F;
        float pitchChange = 0.0F;

        if (length <= 0)
        {
            int maxLength = this.range * 16 - 16;
            // With range 8, maxLength is 112 and nextInt(28) subtracts 0..27, so length falls in
            // 85..112.
            length = maxLength - tunnelRandom.nextInt(maxLength / 4);
        }

        int singleStep = 0;

        // Starting at the midpoint with singleStep set bypasses the one-in-four skip below and
        // ends the walk after the first carve.
        if (step == -1)
        {
            step = length / 2;
            singleStep = 1;
        }

        float widthFactor = 1.0F;

        // A new factor 1 + r1 * r2 is drawn at level 0 and on about one level in three, and is
        // otherwise carried over, so runs of adjacent levels share a width.
        for (int level = 0; level < this.world.height; ++level)
        {
            if (level == 0 || tunnelRandom.nextInt(3) == 0)
            {
                widthFactor = 1.0F + tunnelRandom.nextFloat() * tunnelRandom.nextFloat() * 1.0F;
            }

            // Stored squared because it multiplies the squared horizontal distance in the
            // ellipsoid test.
            this.falloffTable[level] = widthFactor * widthFactor;
        }

        for (; step < length; ++step)
        {
            // sin(step * pi / length) is 0 at both ends and 1 at step = length / 2, so with width
            // 4 the radius grows from 1.5 to 5.5 and shrinks back.
            double radius = 1.5D + (double)(MathHelper.sin((float)step * 3.141593F / (float)length) * width * 1.0F);
            double scaledRadius = radius * heightScale;
            // Each radius gets a fresh factor of 75 to 100 percent on every step, which makes the
            // outline ragged.
            double horizontalRadius = radius * ((double)tunnelRandom.nextFloat() * 0.25D + 0.75D);
            double verticalRadius = scaledRadius * ((double)tunnelRandom.nextFloat() * 0.25D + 0.75D);
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            // (cos yaw * cos pitch, sin pitch, sin yaw * cos pitch) is a unit vector, so each step
            // advances the point by exactly one block.
            x += (double)(MathHelper.cos(yaw) * cosPitch);
            y += (double)sinPitch;
            z += (double)(MathHelper.sin(yaw) * cosPitch);
            // Pitch decays toward level by 0.7 each step, and the turn rates are damped by 0.8 and
            // 0.5 before new random turns are added, so the tunnel wanders but stays mostly flat.
            pitch = pitch * 0.7F + pitchChange * 0.05F;
            yaw += yawChange * 0.05F;
            pitchChange *= 0.8F;
            yawChange *= 0.5F;
            pitchChange += (tunnelRandom.nextFloat() - tunnelRandom.nextFloat()) * tunnelRandom.nextFloat() * 2.0F;
            yawChange += (tunnelRandom.nextFloat() - tunnelRandom.nextFloat()) * tunnelRandom.nextFloat() * 4.0F;

            // About one step in four carves nothing while the point still moves on; singleStep
            // overrides this.
            if (singleStep != 0 || tunnelRandom.nextInt(4) != 0)
            {
                double dx = x - centerX;
                double dz = z - centerZ;
                double remaining = (double)(length - step);
                double maxDistance = (double)(width + 2.0F + 16.0F);

                // Quits when even a straight run of the remaining steps cannot reach the chunk.
                // That happens when the squared horizontal distance minus the squared remaining
                // steps exceeds (width + 18) squared.
                if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance)
                {
                    return;
                }

                // Carving is considered only when the point lies within 16 blocks plus twice the
                // horizontal radius of the chunk centre on both x and z.
                if (x >= centerX - 16.0D - horizontalRadius * 2.0D && z >= centerZ - 16.0D - horizontalRadius * 2.0D && x <= centerX + 16.0D + horizontalRadius * 2.0D && z <= centerZ + 16.0D + horizontalRadius * 2.0D)
                {
                    // The bounds are chunk-local and padded by one block, then clamped to 0..16 on
                    // x and z and to 1..height-8 on y. The max x and z bounds are exclusive in the
                    // loops below.
                    double minX = (double)(MathHelper.floor(x - horizontalRadius) - chunkX * 16 - 1);
                    int maxX = MathHelper.floor(x + horizontalRadius) - chunkX * 16 + 1;
                    double minY = (double)(MathHelper.floor(y - verticalRadius) - 1);
                    int maxY = MathHelper.floor(y + verticalRadius) + 1;
                    double minZ = (double)(MathHelper.floor(z - horizontalRadius) - chunkZ * 16 - 1);
                    int maxZ = MathHelper.floor(z + horizontalRadius) - chunkZ * 16 + 1;

                    if (minX < 0.0D)
                    {
                        minX = 0.0D;
                    }

                    if (maxX > 16)
                    {
                        maxX = 16;
                    }

                    if (minY < 1.0D)
                    {
                        minY = 1.0D;
                    }

                    if (maxY > this.world.height - 8)
                    {
                        maxY = this.world.height - 8;
                    }

                    if (minZ < 0.0D)
                    {
                        minZ = 0.0D;
                    }

                    if (maxZ > 16)
                    {
                        maxZ = 16;
                    }

                    boolean hitWater = false;

                    // Only the shell of the box is scanned for water
                    for (int bx = (int)minX; !hitWater && bx < maxX; ++bx)
                    {
                        for (int bz = (int)minZ; !hitWater && bz < maxZ; ++bz)
                        {
                            for (int by = maxY + 1; !hitWater && by >= minY - 1.0D; --by)
                            {
                                int index = (bx * 16 + bz) * this.world.height + by;

                                if (by >= 0 && by < this.world.height)
                                {
                                    if (blocks[index] == Tile.flowingWater.blockId || blocks[index] == Tile.stillWater.blockId)
                                    {
                                        hitWater = true;
                                    }

                                    // In an interior column the jump to minY, followed by the
                                    // loop's decrement, leaves only the cell above the box and the
                                    // cell below it checked; edge columns are checked in full.
                                    if (by != minY - 1.0D && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1)
                                    {
                                        by = (int)minY;
                                    }
                                }
                            }
                        }
                    }

                    // Water anywhere on that shell cancels the carve for this step, so the tunnel
                    // does not open into water.
                    if (!hitWater)
                    {
                        for (int bx = (int)minX; bx < maxX; ++bx)
                        {
                            // Offsets are normalised by the horizontal radius, so a value of 1 is
                            // the edge of the tunnel.
                            double normX = ((double)bx + (double)(chunkX * 16) + 0.5D - x) / horizontalRadius;

                            for (int bz = (int)minZ; bz < maxZ; ++bz)
                            {
                                double normZ = ((double)bz + (double)(chunkZ * 16) + 0.5D - z) / horizontalRadius;
                                int index = (bx * 16 + bz) * this.world.height + maxY;
                                boolean foundTop = false;

                                if (normX * normX + normZ * normZ < 1.0D)
                                {
                                    // Columns are walked from the top down so that a grass cell
                                    // sets foundTop before the cells beneath it are cleared.
                                    for (int by = maxY - 1; (double)by >= minY; --by)
                                    {
                                        double normY = ((double)by + 0.5D - y) / verticalRadius;

                                        // The horizontal term is scaled by the level's falloff of
                                        // 1 to 4, which narrows the tunnel at those levels.
                                        // Dividing the vertical term by 6 stretches the ellipsoid
                                        // upward by about 2.45 times.
                                        if ((normX * normX + normZ * normZ) * this.falloffTable[by] + normY * normY / 6.0D < 1.0D)
                                        {
                                            byte block = blocks[index];

                                            if (block == Tile.grass.blockId)
                                            {
                                                foundTop = true;
                                            }

                                            if (block == Tile.stone.blockId || block == Tile.dirt.blockId || block == Tile.grass.blockId)
                                            {
                                                // Cells carved below level 10 become flowing lava
                                                // instead of being cleared.
                                                if (by < 10)
                                                {
                                                    blocks[index] = (byte)Tile.flowingLava.blockId;
                                                }
                                                else
                                                {
                                                    blocks[index] = 0;

                                                    // index - 1 is one level lower, so dirt left under a
                                                    // column that had grass becomes the new grass
                                                    // surface.
                                                    if (foundTop && blocks[index - 1] == Tile.dirt.blockId)
                                                    {
                                                        blocks[index - 1] = (byte)Tile.grass.blockId;
                                                    }
                                                }
                                            }
                                        }

                                        // index tracks by as it moves down one level per pass.
                                        --index;
                                    }
                                }
                            }
                        }

                        // In single-step mode the tunnel ends after its first carved position.
                        if (singleStep != 0)
                        {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the start is a random block of the origin chunk. Its height is 20 +
     * nextInt(nextInt(40) + 8), which gives 20..66 and is weighted toward low values.
     */
    @Override
    protected void carve(World world, int originX, int originZ, int chunkX, int chunkZ, byte[] blocks)
    {
        int chance = this.random.nextInt(50);

        if (chance != 0)
        {
            return;
        }

        double x = (double)(originX * 16 + this.random.nextInt(16));
        double y = (double)(this.random.nextInt(this.random.nextInt(40) + 8) + 20);
        double z = (double)(originZ * 16 + this.random.nextInt(16));
        // count is always 1, so exactly one tunnel is carved per successful roll.
        byte count = 1;

        for (int index = 0; index < count; ++index)
        {
            float yaw = this.random.nextFloat() * 3.141593F * 2.0F;
            float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float width = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
            // Step 0 and length 0 make carveTunnel draw its own length and walk the whole tunnel.
            // heightScale 3 makes the vertical radius three times the horizontal one.
            this.carveTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, x, y, z, width, yaw, pitch, 0, 0, 3.0D);
        }
    }
}
