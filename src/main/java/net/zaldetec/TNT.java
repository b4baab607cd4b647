/*
 * An explosive block that drops nothing. When it is placed already powered, or a power-capable
 * neighbor changes while it is powered, ignite runs with data 1 and the block is cleared to air.
 * ignite spawns a primed entity with a fuse sound on non-remote worlds, or drops a TNT item when
 * the data's low bit is clear. primeTNT instead spawns an entity with a randomly shortened fuse.
 * Harvesting while holding flint and steel first sends a block-change notice with value 1.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.EntityPrimedTNT;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class TNT extends Tile {

    private static String soundNames[] = null;
    
    static {
        initSoundNames();
    }
    
    public TNT(int xx, int texture) {
        super(xx, texture, Modifier.FIRE_PINNED);
    }

    @Override
    public int getSideTexture(int side) {
        // The bottom uses textureIndex + 2, the top uses + 1, and the side faces use the base.
        if (side == 0) {
            return textureIndex + 2;
        }
        if (side == 1) {
            return textureIndex + 1;
        }
        return textureIndex;
    }

    public void onBlockAdded(World w, int i, int j, int k) {
        super.onBlockAdded(w, i, j, k);
        if (w.isBlockPowered(i, j, k)) {
            ignite(w, i, j, k, 1);
            // The block is cleared even on a remote world, where ignite does nothing.
            w.setBlockId(i, j, k, 0);
        }
    }

    public void onNeighborChanged(World i, int j, int k, int l, int a1) {
        // The a1 > 0 check keeps id 0 out of the tile table lookup.
        if (a1 > 0 && Tile.tileTable[a1].canProvidePower() && i.isBlockPowered(j, k, l)) {
            ignite(i, j, k, l, 1);
            i.setBlockId(j, k, l, 0);
        }
    }

    public int quantityDropped(Random rand) {
        return 0;
    }

    public void primeTNT(World world, int i, int j, int k) {
        EntityPrimedTNT entitytntprimed = new EntityPrimedTNT(world, (float) i + 0.5F, (float) j + 0.5F, (float) k + 0.5F);
        // The fuse becomes nextInt(fuse/4) + fuse/8, so a fuse of 80 becomes 10 to 29. A fuse
        // under 4 makes the bound zero, and nextInt throws.
        entitytntprimed.fuse = world.rand.nextInt(entitytntprimed.fuse / 4) + entitytntprimed.fuse / 8;
        world.spawnEntityInWorld(entitytntprimed);
    }

    public void ignite(World i, int j, int k, int l, int data) {
        if (i.isRemote) {
            return;
        }
        // The low bit picks the outcome: clear drops one TNT item, set spawns a primed entity.
        if ((data & 1) == 0) {
            dropBlockAsItem(i, j, k, l, new ItemStack(Tile.tnt.blockID, 1, 0));
        } else {
            EntityPrimedTNT entitytntprimed = new EntityPrimedTNT(i, (float) j + 0.5F, (float) k + 0.5F, (float) l + 0.5F);
            i.spawnEntityInWorld(entitytntprimed);
            i.playSoundAtEntity(entitytntprimed, soundNames[0], 1.0F, 1.0F);
        }
    }

    @Override
    public void harvestBlock(World i, int j, int k, int l, AbstractPlayer h) {
        // The held item id is compared with flint and steel's blockId field.
        if (h.getHeldItem() != null && h.getHeldItem().itemId == Item.flintAndSteel.blockId) {
            i.notifyBlockChange(j, k, l, 1);
        }
        super.harvestBlock(i, j, k, l, h);
    }

    public boolean onBlockActivated(World i, int j, int k, int l, AbstractPlayer h) {
        return super.onBlockActivated(i, j, k, l, h);
    }

    private static void initSoundNames() {
    	soundNames = new String[1];
    	soundNames[0] = "random.fuse";
    }
}
