/*
 * Standard digging tool whose multiplier is raised by 2. It also treats blocks accepted by
 * speedTool as its own and breaks them at that multiplier. When the target is one of its blocks,
 * it breaks three in a line across the player's facing. It gives nothing when salvaged.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;
import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;

public class Sprint extends DiggingTool {

    public Sprint(int id) {
        super(id, ToolMaterial.STANDARD);
        multiplier = multiplier + 2;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Tile tile) {
        // speedTool must be a SpeedItem, or the cast throws.
        if (((SpeedItem) speedTool).isApplicable(tile)) {
            return multiplier;
        }

        return super.getDestroySpeed(stack, tile);
    }

    @Override
    public boolean isWeaponType(int block) {
        // block indexes tileTable, so it must be a valid id.
        return super.isWeaponType(block) || ((SpeedItem) speedTool).isApplicable(Tile.tileTable[block]);
    }


    @Override
    public ItemStack getSalvage(ItemStack stack) {
        return null;
    }

    // also breaks the two neighbouring blocks across the player's facing
    @Override
    public int[][] getHitboxes(ItemStack stack, AbstractPlayer caller, int x, int y, int z) {
        if (isWeaponType(caller.worldObj.getBlockId(x, y, z))) {
            // Even facings put the two offsets on the third coordinate and odd facings on the
            // first, so facing 1 gives {1,0,0,0} and {-1,0,0,0}.
            int u = caller.getFacing() % 2 == 0 ? 0 : 1;
            int v = 1 - u;

            return new int[][]{
                    {u, 0, v, 0},
                    {-u, 0, -v, 0}
            };
        }
        return super.getHitboxes(stack, caller, x, y, z);
    }
}
