/*
 * A furnace block whose metadata packs a facing in bits 0–1 and a state in bits 2–3. getIcon uses
 * that state to pick a texture base. Placement writes the facing from the placer's yaw and keeps
 * the other bits. On a non-remote world, activation passes the block's FurnaceTile to the player's
 * displayFurnace.
 */
package net.zaldetec;

import net.raltenex.MobLiving;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;
import net.brironor.tile.FurnaceTile;
import net.obmetra.tile.TileEntity;
import net.raltenex.AbstractPlayer;

public class Furnace extends TileEntityBlock {

    protected Furnace(int blockId) {
        super(blockId, Modifier.PLANT_PASSIVE_ONE);
        textureIndex = 320;
        setTickRandomly(true);
    }

    private static int[][] facingTable;

    static {
        facingTable = (new int[][]{{0, 0, 0, 16, 15, 17}, {0, 0, 15, 17, 16, 0}, {0, 0, 16, 0, 17, 15}, {0, 0, 17, 15, 0, 16}});
    }

    public int getIcon(int side, int meta) {
        int i = 320;
        // j is the state from bits 2–3 and k is the facing from bits 0–1.
        int j = meta >> 2;
        int k = meta & 3;
        if (j == 1) {
            i = 400;
        } else if (j == 2) {
            // State 2 reads the per-facing table, so k = 0 on side 3 gives 403 + 16 = 419.
            return 403 + facingTable[k][side];
        } else if (j == 3) {
            i = 405;
        }
        if (side == 0 || side == 1) {
            return i;
        }
        // The one side face matching the facing gets base + 17 and the other side faces get base +
        // 16. For example, meta 4 (state 1, facing 0) on side 3 gives 417.
        if (k == 0 && side == 3 || k == 1 && side == 4 || k == 2 && side == 2 || k == 3 && side == 5) {
            return i + 17;
        } else {
            return i + 16;
        }
    }

    public boolean canPlaceBlockAt(World world, int i, int j, int k) {
        int l = world.getBlockId(i, j, k);
        // The target must be air or a marked material, and the block below must be solid.
        return (l == 0 || Tile.tileTable[l].blockMaterial.isMarked()) && world.isSolidBlock(i, j - 1, k);
    }

    public void onBlockPlacedBy(World world, int xx, int yy, int zz, MobLiving entity) {
        // The quarter-turn is floored and masked to 0–3. Yaw 0 gives 2, yaw 90 gives floor(3.5) =
        // 3, and yaw -90 gives floor(1.5) = 1.
        int i = (MathHelper.floor((entity.rotationYaw * 4F) / 360F + 2.5D)) & 3;
        world.setBlockMetadata(xx, yy, zz, i | (world.getBlockMetadata(xx, yy, zz)));
    }

    protected int getMetaMask(int meta) {
        // Shift binds tighter than &, so this is meta & 12. It keeps the state bits and drops the
        // facing.
        return meta & 3 << 2;
    }

    @Override
    public TileEntity createTileEntity() {
        return new FurnaceTile();
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
        // Remote worlds report the click as handled without showing anything.
        if (world.isRemote) {
            return true;
        }
        player.displayFurnace((FurnaceTile) world.getTileEntity(x, y, z));
        return true;
    }
}
