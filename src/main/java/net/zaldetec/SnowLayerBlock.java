/*
 * Defines a randomly ticking bush-style block, a full block wide and a quarter block high, that
 * may sit only on BASE_SOIL. Its metadata is a growth stage from 0 to 3 that advances only while
 * its column is a ForestBiome. The stage selects one of three textures and sets how many snowballs
 * dropSnowballs spawns.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.world.biome.ForestBiome;
import net.brironor.block.ItemStack;
import net.brironor.item.Items;
import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.World;

public class SnowLayerBlock extends BushBlock {
    protected SnowLayerBlock(int id) {
        super(id, 226);
        setTickRandomly(true);
        float f = 0.5F;
        setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
    }

    @Override
    protected boolean canPlaceOnBlock(int id) {
        return id == Tile.BASE_SOIL.blockId;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random rnd) {
        int meta = world.getBlockMetadata(x, y, z);
        // Growth stops at stage 3. Below that, each tick has a 1 in 15 chance of advancing one
        // stage, and only when the render cache exists.
        if (meta < 3) {
            ChunkLightCache cache = world.getTileRenderer();
            if (cache != null && cache.getColumnAt(x, z) instanceof ForestBiome && rnd.nextInt(15) == 0) {
                meta++;
                world.setBlockMetadata(x, y, z, meta);
            }
        }
        super.updateTick(world, x, y, z, rnd);
    }

    @Override
    public int getTexture(int side, int meta) {
        // Stage 0 uses textureIndex, stages 1 and 2 use textureIndex + 1, and stage 3 or above
        // uses textureIndex + 2.
        if (meta >= 3) {
            return textureIndex + 2;
        }
        if (meta > 0) {
            return textureIndex + 1;
        }
        return textureIndex;
    }

    @Override
    public int getRenderType() {
        return 6;
    }

    public void dropSnowballs(World world, int x, int y, int z, int meta, float odds, int snowball) {
        if (world.isRemote) {
            return;
        }
        // Below stage 3 exactly one snowball drops. At stage 3 the count is 2 to 4, plus 0 to
        // snowball extra when snowball is positive, so snowball 2 gives 2 to 6.
        int quantity = 1;
        if (meta >= 3) {
            quantity = 2 + world.rand.nextInt(3);
            if (snowball > 0) {
                quantity += world.rand.nextInt(snowball + 1);
            }
        }
        for(int j = 0; j < quantity; j++) {
            dropBlockAsItem(world, x, y, z, new ItemStack(Items.SNOWBALL));
        }
    }

    public int getItemDropped(int side, Random rand, int fortune) {
        return 0;
    }

    @Override
    public int quantityDropped(Random rand) {
        return 0;
    }
}
