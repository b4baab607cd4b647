/*
 * An abstract fluid tile whose metadata holds a depth, with values of 8 or more read as depth 0 by
 * getLiquidDepth, and whose material picks its textures, tint, tick rate and effects. A flow
 * vector is built from the depths of the four horizontal neighbours and the cells under them; it
 * pushes entities through addVelocityToEntity and becomes an angle in getFlowAngle. Rendering uses
 * the texture row chosen in the constructor, a 3x3 averaged water tint and face culling against
 * neighbours of the same material. randomDisplayTick spawns particles and sounds from
 * EFFECT_NAMES, and onBlockAdded and onNeighborChange turn the fluid into a mix block when it
 * touches a fluid it reacts with.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;
import net.brironor.physics.Mobility;

public abstract class BlockFluid extends Tile
{
    /** Particle and sound names used by the fluid effects. */
    private static String[] EFFECT_NAMES = new String[] {"suspended", "splash", "liquid.water", "lava", "dripWater", "dripLava", "dripPlasma", "dripOil", "dripAcid", "random.fizz", "largesmoke"};

    /**
     * Sets the texture start from the material, gives the tile a full unit-cube bound and turns on
     * random ticking.
     */
    protected BlockFluid(int blockId, Modifier material)
    {
        super(blockId, 0, material);
        // Worked example: a WATER_FLAT_ONE fluid gets 12 * 16 + 13 = 205, so its top and bottom
        // use index 205 and its sides 206 through getTextureIndex.
        this.textureStart = this.textureBase(material) * 16 + 13;
        // Both offsets are zero, so the bounds below span exactly 0 to 1 on every axis; a nonzero
        // value would shift the whole box rather than shrink it.
        float heightOffset = 0.0F;
        float sideOffset = 0.0F;
        setBlockBounds(0.0F + sideOffset, 0.0F + heightOffset, 0.0F + sideOffset, 1.0F + sideOffset, 1.0F + heightOffset, 1.0F + sideOffset);
        this.setTickRandomly(true);
    }

    /**
     * Maps the material to a texture row used by the constructor; any material not named here, and
     * not WATER_FLAT_ONE_3, falls through to 18.
     */
    private int textureBase(Modifier material)
    {
        if (material == Modifier.WATER_FLAT_ONE)
        {
            return 12;
        }
        else if (material == Modifier.FIRE_FLAT_ONE)
        {
            return 14;
        }
        else if (material == Modifier.WATER_FLAT_ONE_2)
        {
            return 16;
        }
        else
        {
            return material == Modifier.WATER_FLAT_ONE_3 ? 20 : 18;
        }
    }

    @Override
    /**
     * The color modifier to the block: 16777215 (white).
     */
    public int getBlockColor()
    {
        return 16777215;
    }

    @Override
    /**
     * The color modifier for a specific tile in the rendering world.
     */
    public int colorMultiplier(LevelAccess level, int x, int y, int z)
    {
        // Only WATER_FLAT_ONE is tinted: the waterColor of the nine columns in the 3x3 square
        // centred on x,z is split into 8-bit red, green and blue, each channel is summed and
        // divided by 9 with integer truncation, and y is not used. Example: eight columns with red
        // 0 and one with red 255 give 255 / 9 = 28 red.
        if (this.material == Modifier.WATER_FLAT_ONE)
        {
            int red = 0;
            int green = 0;
            int blue = 0;

            for (int dz = -1; dz <= 1; ++dz)
            {
                for (int dx = -1; dx <= 1; ++dx)
                {
                    int color = level.getTileRenderer().getColumnAt(x + dx, z + dz).waterColor;
                    red += (color & 16711680) >> 16;
                    green += (color & 65280) >> 8;
                    blue += color & 255;
                }
            }

            return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
        }
        else
        {
            // Other materials return white, which leaves their texture colours unchanged.
            return 16777215;
        }
    }

    /**
     * Folds metadata of 8 or more to 0, then maps depth d to (d + 1) / 9, so depth 0 gives about
     * 0.111 and depth 7 gives 8/9, about 0.889.
     */
    public static float getHeightPercent(int meta)
    {
        if (meta >= 8)
        {
            meta = 0;
        }

        return (float)(meta + 1) / 9.0F;
    }

    @Override
    /**
     * Returns the index of the texture for a side rendering.
     */
    public int getTextureIndex(int side)
    {
        // Sides 0 and 1 use textureStart; sides 2 to 5 use the next index.
        return side != 0 && side != 1 ? this.textureStart + 1 : this.textureStart;
    }

    /**
     * Returns raw metadata, unlike getLiquidDepth, which folds 8 and above to 0; -1 means the cell
     * holds a different material.
     */
    protected int getSameMaterialMeta(World world, int x, int y, int z)
    {
        return world.getTileBehavior(x, y, z) != this.material ? -1 : world.getBlockMetadata(x, y, z);
    }

    /**
     * The -1 result lets getFlowVector tell a cell without this fluid apart from a cell at depth
     * 0.
     */
    protected int getLiquidDepth(LevelAccess level, int x, int y, int z)
    {
        if (level.getTileBehavior(x, y, z) != this.material)
        {
            return -1;
        }
        else
        {
            int depth = level.getMetadata(x, y, z);

            if (depth >= 8)
            {
                depth = 0;
            }

            return depth;
        }
    }

    @Override
    /**
     * Returns true if the block is a considered an opaque cube.
     */
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean isValidFace(int meta, boolean includeLiquids)
    {
        // True only when liquids are included and the metadata is 0.
        return includeLiquids && meta == 0;
    }

    @Override
    public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side)
    {
        Modifier neighbour = level.getTileBehavior(x, y, z);
        // A neighbour of the same material hides the face; otherwise the top face (side 1) is
        // drawn, an ICE_LOCKED neighbour hides the face, and other cases go to the superclass.
        return neighbour == this.material ? false : (side == 1 ? true : (neighbour == Modifier.ICE_LOCKED ? false : super.shouldSideBeRendered(level, x, y, z, side)));
    }

    @Override
    public boolean shouldSideBeRenderedFromOther(LevelAccess level, int x, int y, int z, int side)
    {
        Modifier neighbour = level.getTileBehavior(x, y, z);
        // Same order as shouldSideBeRendered, with one extra step: a neighbour whose id is
        // faceHidingBlock also hides the face, checked before the ICE_LOCKED test.
        return neighbour == this.material ? false : (side == 1 ? true : (level.getTileId(x, y, z) == Tile.faceHidingBlock.blockID ? false : (neighbour == Modifier.ICE_LOCKED ? false : super.shouldSideBeRenderedFromOther(level, x, y, z, side))));
    }

    public boolean isPassable(LevelAccess level, int x, int y, int z, int side)
    {
        // Passable whenever the cell at the given position is not opaque; side is ignored.
        return !level.isOpaque(x, y, z);
    }

    @Override
    public AxisAlignedBB createTileEntity(World world, int x, int y, int z)
    {
        // No bounding box is returned for any position.
        return null;
    }

    @Override
    /**
     * The type of render function that is called for this block
     */
    public int getRenderType7()
    {
        return 4;
    }

    @Override
    /**
     * Returns the quantity of items to drop on block destruction.
     */
    public int quantityDropped(int meta, Random random)
    {
        // Breaking a fluid drops nothing, whatever the metadata.
        return 0;
    }

    @Override
    public int quantityDroppedRandom(Random random)
    {
        return 0;
    }

    /**
     * Sums, over the four horizontal neighbours (direction 0 to 3 means -x, -z, +x, +z), the unit
     * offset to that neighbour scaled by neighbourDepth - depth, so flow points toward cells with
     * higher depth values. Example: depth 2 with depth 5 at +x gives (3,0,0), and depth 1 at -x
     * gives weight -1 times (-1,0,0), that is (1,0,0); the sum (4,0,0) normalizes to (1,0,0).
     */
    private Vec3 getFlowVector(LevelAccess level, int x, int y, int z)
    {
        Vec3 flow = Vec3.create(0.0D, 0.0D, 0.0D);
        int depth = this.getLiquidDepth(level, x, y, z);

        for (int direction = 0; direction < 4; ++direction)
        {
            int neighbourX = x;
            int neighbourZ = z;

            if (direction == 0)
            {
                neighbourX = x - 1;
            }

            if (direction == 1)
            {
                neighbourZ = z - 1;
            }

            if (direction == 2)
            {
                neighbourX = x + 1;
            }

            if (direction == 3)
            {
                neighbourZ = z + 1;
            }

            int neighbourDepth = this.getLiquidDepth(level, neighbourX, y, neighbourZ);
            int weight;

            // The neighbour holds no fluid of this kind; when its material is not default, the
            // cell below it is tried instead, and depth - 8 adds 8 to the weight so a drop-off
            // pulls hard. Example: depth 2 over a below-neighbour at depth 0 gives 0 - (2 - 8) =
            // 6.
            if (neighbourDepth < 0)
            {
                Modifier neighbourMaterial = level.getTileBehavior(neighbourX, y, neighbourZ);

                if (!neighbourMaterial.isDefault())
                {
                    neighbourDepth = this.getLiquidDepth(level, neighbourX, y - 1, neighbourZ);

                    if (neighbourDepth >= 0)
                    {
                        weight = neighbourDepth - (depth - 8);
                        // y - y is zero, so this loop only adds horizontal flow.
                        flow = flow.addVector((neighbourX - x) * weight, (y - y) * weight, (neighbourZ - z) * weight);
                    }
                }
            }
            else if (neighbourDepth >= 0)
            {
                weight = neighbourDepth - depth;
                flow = flow.addVector((neighbourX - x) * weight, (y - y) * weight, (neighbourZ - z) * weight);
            }
        }

        // Reads raw metadata, so only cells stored at 8 or above get this step. Once one of the
        // eight faces (four sides at this level and four at the level above) is found exposed, the
        // later checks short-circuit.
        if (level.getMetadata(x, y, z) >= 8)
        {
            boolean sideExposed = false;

            if (sideExposed || this.shouldSideBeRendered(level, x, y, z - 1, 2))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x, y, z + 1, 3))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x - 1, y, z, 4))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x + 1, y, z, 5))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x, y + 1, z - 1, 2))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x, y + 1, z + 1, 3))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x - 1, y + 1, z, 4))
            {
                sideExposed = true;
            }

            if (sideExposed || this.shouldSideBeRendered(level, x + 1, y + 1, z, 5))
            {
                sideExposed = true;
            }

            if (sideExposed)
            {
                // Adds a strong downward pull to the normalized horizontal flow. Example: (1,0,0)
                // becomes (1,-6,0), which the final normalize turns into about (0.164,-0.986,0).
                flow = flow.normalize().addVector(0.0D, -6.0D, 0.0D);
            }
        }

        flow = flow.normalize();
        return flow;
    }

    @Override
    public void addVelocityToEntity(World world, int x, int y, int z, Entity entity, Vec3 velocity)
    {
        // A living mob whose movement reports it is not pushed by fluids is left alone; any other
        // entity gets the flow.
        if (entity instanceof MobLiving && !((MobLiving)entity).movement.isPushedByFluids())
        {
            return;
        }

        Vec3 flow = this.getFlowVector(world, x, y, z);
        // The flow is added into the caller's velocity object in place, component by component,
        // not returned.
        velocity.x += flow.x;
        velocity.y += flow.y;
        velocity.z += flow.z;
    }

    @Override
    /**
     * How many world ticks before ticking
     */
    public int tickRate()
    {
        // Ticks between updates: 5 for WATER_FLAT_ONE, 30 for FIRE_FLAT_ONE, 15 for
        // WATER_FLAT_ONE_4 and 4 for any other material.
        return this.material == Modifier.WATER_FLAT_ONE ? 5 : (this.material == Modifier.FIRE_FLAT_ONE ? 30 : (this.material == Modifier.WATER_FLAT_ONE_4 ? 15 : 4));
    }

    @Override
    public int getMixedBrightness(LevelAccess level, int x, int y, int z)
    {
        // Packed light holds block light in the low 8 bits and sky light in bits 16 to 23; each
        // channel takes the larger of this cell and the one above. Example: block 3 here and 10
        // above, sky 15 here and 12 above, gives 10 | 15 << 16 = 983050.
        int light = level.getData(x, y, z, 0);
        int lightAbove = level.getData(x, y + 1, z, 0);
        int blockLight = light & 255;
        int blockLightAbove = lightAbove & 255;
        int skyLight = light >> 16 & 255;
        int skyLightAbove = lightAbove >> 16 & 255;
        return (blockLight > blockLightAbove ? blockLight : blockLightAbove) | (skyLight > skyLightAbove ? skyLight : skyLightAbove) << 16;
    }

    @Override
    public float getLiquidHeight(LevelAccess level, int x, int y, int z)
    {
        // Returns the larger of the light values at this cell and the cell above.
        float brightness = level.getLightValue(x, y, z);
        float brightnessAbove = level.getLightValue(x, y + 1, z);
        return brightness > brightnessAbove ? brightness : brightnessAbove;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        throw new InternalError("Badly shrinked");
    }

    @Override
    public int getMobilityFlag()
    {
        // FIRE_FLAT_ONE gives 0, WATER_FLAT_ONE gives 1, and any other material gives
        // Mobility.DEFAULT.
        return this.material == Modifier.FIRE_FLAT_ONE ? 0 : (this.material == Modifier.WATER_FLAT_ONE ? 1 : Mobility.DEFAULT);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
        // Only WATER_FLAT_ONE and WATER_FLAT_ONE_2 pass, with a 1 in 64 chance; the extra 1 in 10
        // check below makes the suspended particle a 1 in 640 event, and only at metadata 0 or 8
        // and above.
        if ((this.material == Modifier.WATER_FLAT_ONE || this.material == Modifier.WATER_FLAT_ONE_2) && random.nextInt(64) == 0)
        {
            int meta;

            if (random.nextInt(10) == 0)
            {
                meta = world.getBlockMetadata(x, y, z);

                if (meta <= 0 || meta >= 8)
                {
                    world.spawnParticle(EFFECT_NAMES[0], x + random.nextFloat(), y + random.nextFloat(), z + random.nextFloat(), 0.0D, 0.0D, 0.0D);
                }
            }

            for (meta = 0; meta < 0; ++meta)
            {
                int direction = random.nextInt(4);
                int neighbourX = x;
                int neighbourZ = z;

                if (direction == 0)
                {
                    neighbourX = x - 1;
                }

                if (direction == 1)
                {
                    ++neighbourX;
                }

                if (direction == 2)
                {
                    neighbourZ = z - 1;
                }

                if (direction == 3)
                {
                    ++neighbourZ;
                }

                Modifier neighbourMaterial = world.getTileBehavior(neighbourX, y, neighbourZ);

                if (neighbourMaterial == Modifier.NONE_FLAT && (world.getTileBehavior(neighbourX, y - 1, neighbourZ).isDefault() || world.getTileBehavior(neighbourX, y - 1, neighbourZ).isOptional()))
                {
                    float offset = 0.0625F;
                    double particleX = x + random.nextFloat();
                    double particleY = y + random.nextFloat();
                    double particleZ = z + random.nextFloat();

                    if (direction == 0)
                    {
                        particleX = x - offset;
                    }

                    if (direction == 1)
                    {
                        particleX = x + 1 + offset;
                    }

                    if (direction == 2)
                    {
                        particleZ = z - offset;
                    }

                    if (direction == 3)
                    {
                        particleZ = z + 1 + offset;
                    }

                    double motionX = 0.0D;
                    double motionZ = 0.0D;

                    if (direction == 0)
                    {
                        motionX = -offset;
                    }

                    if (direction == 1)
                    {
                        motionX = offset;
                    }

                    if (direction == 2)
                    {
                        motionZ = -offset;
                    }

                    if (direction == 3)
                    {
                        motionZ = offset;
                    }

                    world.spawnParticle(EFFECT_NAMES[1], particleX, particleY, particleZ, motionX, 0.0D, motionZ);
                }
            }
        }

        // The water sound plays only on cells with metadata 1 to 7, with volume from 0.75 to 1.0
        // and pitch from 0.5 to 1.5.
        if (this.material == Modifier.WATER_FLAT_ONE && random.nextInt(64) == 0)
        {
            int meta = world.getBlockMetadata(x, y, z);

            if (meta > 0 && meta < 8)
            {
                world.playSound(x + 0.5F, y + 0.5F, z + 0.5F, EFFECT_NAMES[2], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F);
            }
        }

        // Lava particles start at the fluid's top (y + maxY), and only when the cell above is
        // NONE_FLAT and not solid, with a 1 in 100 chance.
        if (this.material == Modifier.FIRE_FLAT_ONE && world.getTileBehavior(x, y + 1, z) == Modifier.NONE_FLAT && !world.isSolidBlock(x, y + 1, z) && random.nextInt(100) == 0)
        {
            double particleX = x + random.nextFloat();
            double particleY = y + this.maxY;
            double particleZ = z + random.nextFloat();
            world.spawnParticle(EFFECT_NAMES[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
        }

        // A drip needs an opaque block directly below and a non-default material two below; dripY
        // starts 1.05 under y, just beneath the opaque block. Materials outside the chain below
        // spawn no drip.
        if (random.nextInt(10) == 0 && world.isOpaque(x, y - 1, z) && !world.getTileBehavior(x, y - 2, z).isDefault())
        {
            double dripX = x + random.nextFloat();
            double dripY = y - 1.05D;
            double dripZ = z + random.nextFloat();

            if (this.material == Modifier.WATER_FLAT_ONE)
            {
                world.spawnParticle(EFFECT_NAMES[4], dripX, dripY, dripZ, 0.0D, 0.0D, 0.0D);
            }
            else if (this.material == Modifier.FIRE_FLAT_ONE)
            {
                world.spawnParticle(EFFECT_NAMES[5], dripX, dripY, dripZ, 0.0D, 0.0D, 0.0D);
            }
            else if (this.material == Modifier.WATER_FLAT_ONE_2)
            {
                world.spawnParticle(EFFECT_NAMES[6], dripX, dripY, dripZ, 0.0D, 0.0D, 0.0D);
            }
            else if (this.material == Modifier.WATER_FLAT_ONE_4)
            {
                world.spawnParticle(EFFECT_NAMES[7], dripX, dripY, dripZ, 0.0D, 0.0D, 0.0D);
            }
            else if (this.material == Modifier.WATER_FLAT_ONE_3)
            {
                world.spawnParticle(EFFECT_NAMES[8], dripX, dripY, dripZ, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Picks the flow vector of the tile for this material and returns atan2(z, x) - pi/2, or -1000
     * when both horizontal components are zero. Example: flow (1,0,0) gives 0 - pi/2, about
     * -1.571. Any material other than the five handled leaves flow null, so flow.x throws
     * NullPointerException.
     */
    public static double getFlowAngle(LevelAccess level, int x, int y, int z, Modifier material)
    {
        Vec3 flow = null;

        if (material == Modifier.WATER_FLAT_ONE)
        {
            flow = ((BlockFluid)Tile.water).getFlowVector(level, x, y, z);
        }

        if (material == Modifier.WATER_FLAT_ONE_2)
        {
            flow = ((BlockFluid)Tile.plasma).getFlowVector(level, x, y, z);
            // Negating x and z reverses the plasma flow, so its angle differs from the raw
            // vector's by pi.
            flow.x = -flow.x;
            flow.z = -flow.z;
        }

        // Lava and acid take their flow from the lava block's vector (no acid block is in the
        // tile table), oil from the oil block's.
        if (material == Modifier.FIRE_FLAT_ONE || material == Modifier.WATER_FLAT_ONE_3)
        {
            flow = ((BlockFluid)Tile.lava).getFlowVector(level, x, y, z);
        }

        if (material == Modifier.WATER_FLAT_ONE_4)
        {
            flow = ((BlockFluid)Tile.oil).getFlowVector(level, x, y, z);
        }

        return flow.x == 0.0D && flow.z == 0.0D ? -1000.0D : Math.atan2(flow.z, flow.x) - (Math.PI / 2D);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        // Both placement and neighbour changes go through the same reaction check.
        this.convertAdjacentLiquid(world, x, y, z);
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighbourId)
    {
        this.convertAdjacentLiquid(world, x, y, z);
    }

    /**
     * Replaces this fluid with another block when it touches a fluid it reacts with.
     */
    private void convertAdjacentLiquid(World world, int x, int y, int z)
    {
        // Returns early when this position no longer holds this block, so a cell already replaced
        // is not converted twice.
        if (world.getTileId(x, y, z) != this.blockID)
        {
            return;
        }

        boolean touching;

        // Plasma reacts with water on its four sides or above, but not below; the checks
        // short-circuit once one matches. Metadata 0 becomes sourceMixBlock, 1 to 4 become
        // shallowMixBlock, and 5 or more stays as it is.
        if (this.material == Modifier.WATER_FLAT_ONE_2)
        {
            touching = false;

            if (touching || world.getTileBehavior(x, y, z - 1) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y, z + 1) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x - 1, y, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x + 1, y, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y + 1, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching)
            {
                int meta = world.getBlockMetadata(x, y, z);

                if (meta == 0)
                {
                    world.setBlock(x, y, z, Tile.sourceMixBlock.blockID);
                }
                else if (meta <= 4)
                {
                    world.setBlock(x, y, z, Tile.shallowMixBlock.blockID);
                }
            }
        }

        // Water touching plasma on its sides or above becomes waterPlasmaMixBlock at metadata 0 or
        // shallowMixBlock at 1 to 4; the later branches do not run because they test
        // this.material, not the new block.
        if (this.material == Modifier.WATER_FLAT_ONE)
        {
            touching = false;

            if (touching || world.getTileBehavior(x, y, z - 1) == Modifier.WATER_FLAT_ONE_2)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y, z + 1) == Modifier.WATER_FLAT_ONE_2)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x - 1, y, z) == Modifier.WATER_FLAT_ONE_2)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x + 1, y, z) == Modifier.WATER_FLAT_ONE_2)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y + 1, z) == Modifier.WATER_FLAT_ONE_2)
            {
                touching = true;
            }

            if (touching)
            {
                int meta = world.getBlockMetadata(x, y, z);

                if (meta == 0)
                {
                    world.setBlock(x, y, z, Tile.waterPlasmaMixBlock.blockID);
                }
                else if (meta <= 4)
                {
                    world.setBlock(x, y, z, Tile.shallowMixBlock.blockID);
                }
            }
        }

        // Lava touching water becomes sourceMixBlock at metadata 0 or lavaWaterMixBlock at 1 to 4.
        if (this.material == Modifier.FIRE_FLAT_ONE)
        {
            touching = false;

            if (touching || world.getTileBehavior(x, y, z - 1) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y, z + 1) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x - 1, y, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x + 1, y, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching || world.getTileBehavior(x, y + 1, z) == Modifier.WATER_FLAT_ONE)
            {
                touching = true;
            }

            if (touching)
            {
                int meta = world.getBlockMetadata(x, y, z);

                if (meta == 0)
                {
                    world.setBlock(x, y, z, Tile.sourceMixBlock.blockID);
                }
                else if (meta <= 4)
                {
                    world.setBlock(x, y, z, Tile.lavaWaterMixBlock.blockID);
                }

                // The fizz and smoke run whenever water touches, even at metadata 5 or more, where
                // the block itself is left unchanged.
                this.triggerLavaMixEffects(world, x, y, z);
            }
        }
    }

    protected void triggerLavaMixEffects(World world, int x, int y, int z)
    {
        // Pitch is 2.6 plus 0.8 times the difference of two random floats, so it lies between 1.8
        // and 3.4; eight smoke particles follow at y + 1.2 with random x and z inside the cell.
        world.playSound(x + 0.5F, y + 0.5F, z + 0.5F, EFFECT_NAMES[9], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

        for (int i = 0; i < 8; ++i)
        {
            world.spawnParticle(EFFECT_NAMES[10], x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    /**
     * Checks if the block can be placed on the given side of a block. Args: world, x, y, z, side
     */
    public boolean canPlaceBlockAt(World world, int x, int y, int z, int side)
    {
        // Placement is allowed at every position and from every side.
        return true;
    }
}
