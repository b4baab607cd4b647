/*
 * Thin snow layer whose height follows its metadata and which rests on a block solid on side 0. It
 * drops and removes itself when that support is missing on placement, or when block light exceeds
 * 11 on a random tick. It slows entities once metadata passes 2 and lets other blocks replace it
 * while shallow. Harvesting spawns one snow-block item in place of the normal drop.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.raltenex.Creature;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.brironor.core.LightType;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

public class SnowLayer extends Tile
{

    protected SnowLayer(int i, int j)
    {
        super(i, j, Modifier.SNOW_PASSIVE_MARKED_LOCKED_DISABLED_ONE);
        // Starts as a one-eighth-high slab; setBlockBoundsBasedOnState later reshapes it from the
        // metadata.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        setTickRandomly(true);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, int i, int j, int k)
    {
        int l = world.getMetadata(i, j, k);
        // Metadata 0 gives no selection box. Otherwise the top is j + 0.0625·l·15/16, so l = 8
        // gives j + 0.46875.
        if(l > 0)
        {
            return AxisAlignedBB.getBoundingBox(i + minX, j + minY, k + minZ, i + maxX, (j + 0.0625F * (float)((float)l * 15F / 16F)), k + maxZ);
        } else
        {
            return null;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(LevelAccess iblockaccess, int i, int j, int k)
    {
        int l = iblockaccess.getMetadata(i, j, k);
        // Height is 0.0625 plus 0.0625·l·15/16. l = 0 gives 0.0625 and l = 15 gives 0.94140625, so
        // a layer never fills the whole cell.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F + 0.0625F * (float)((float)l * 15F / 16F), 1.0F);
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean canProvidePower()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int i, int j, int k)
    {
        return world.isSideSolid(i, j - 1, k, 0);
    }

    @Override
    public void onBlockAdded(World world, int i, int j, int k, int l)
    {
        checkAndDropBlock(world, i, j, k);
    }

    /**
     * When the support check fails, drops the layer as an item with its current metadata and
     * clears the cell. Returns whether the layer stays.
     */
    private boolean checkAndDropBlock(World world, int i, int j, int k)
    {
        if(!canPlaceBlockAt(world, i, j, k))
        {
            dropBlockAsItem(world, i, j, k, world.getMetadata(i, j, k));
            world.setBlockId(i, j, k, 0);
            return false;
        } else
        {
            return true;
        }
    }

    @Override
	public void spawnDrop(World world, AbstractPlayer entityplayer, int i, int j, int k, int l)
    {
        int i1 = Tile.snowBlock.blockId;
        float f = 0.7F;
        // Each axis offset is 0.7·rand + 0.15, which keeps the item between 0.15 and 0.85 inside
        // the cell.
        double d = (double)(world.rand.nextFloat() * f) + (double)(1.0F - f) * 0.5D;
        double d1 = (double)(world.rand.nextFloat() * f) + (double)(1.0F - f) * 0.5D;
        double d2 = (double)(world.rand.nextFloat() * f) + (double)(1.0F - f) * 0.5D;
        Creature entityitem = new Creature(world, i + d, j + d1, k + d2, new ItemStack(i1, 1, 0));
        // The item has a pickup delay of 10. The cell is cleared only after the item has been
        // spawned.
        entityitem.delayBeforeCanPickup = 10;
        world.spawnEntityInWorld(entityitem);
        world.setBlockId(i, j, k, 0);
    }

    @Override
    public int idDropped(int i, Random random)
    {
        return Tile.snowBlock.blockId;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void updateTick(World world, int i, int j, int k, Random random)
    {
        if(world.getLightFor(LightType.BLOCK, i, j, k) > 11)
        {
            dropBlockAsItem(world, i, j, k, world.getMetadata(i, j, k));
            world.setBlockId(i, j, k, 0);
        }
    }

    @Override
    public boolean shouldSideBeRendered(LevelAccess iblockaccess, int i, int j, int k, int l)
    {
        // The top face is always drawn because the layer never reaches the top of the cell. Other
        // faces follow the parent's rule.
        if(l == 1)
        {
            return true;
        } else
        {
            return super.shouldSideBeRendered(iblockaccess, i, j, k, l);
        }
    }

    @Override
    public int getRenderType6()
    {
        return 119;
    }

    // Deeper snow slows horizontal movement of entities inside it
    @Override
    public void slowEntity(World world, int i, int j, int k, Entity entity)
    {
        // Metadata 6 gives finv 3, so X and Z motion drop to a third. Metadata 2 or less leaves
        // motion unchanged.
        float f = world.getMetadata(i, j, k);
        if(f > 2.0F)
        {
            float finv = f / 2.0F;
            entity.motionX *= (double)(1.0F / finv);
            entity.motionZ *= (double)(1.0F / finv);
        }
    }

    @Override
    public boolean canReplace(World world, int i, int j, int k, int l)
    {
        // Only layers with metadata 0–2 can be replaced, and never by another block of this id.
        if(world.getMetadata(i, j, k) < 3 && l != blockId)
        {
            return true;
        } else
        {
            return false;
        }
    }
	
	@Override
    public void setBlockBoundsForItemRender()
    {
        // Shifts the current GL matrix up by 0.5, then sets the thinnest bounds whatever the
        // metadata.
        GL11.glTranslatef(0.0F, 0.5F, 0.0F);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }
}
