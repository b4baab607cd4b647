/*
 * Tool built on WeaponBase for wood, slab, chest and pumpkin blocks, matched by block id against
 * one static list.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class ToolItem extends WeaponBase {
    private static Tile[] effectiveBlocks = {Tile.planks, Tile.bookShelf, Tile.wood, Tile.chest, Tile.stoneDoubleSlab, Tile.stoneSingleSlab, Tile.pumpkin, Tile.pumpkinLantern};

    protected ToolItem(int i, ToolMaterial heldItemTier) {
        super(i, 2, heldItemTier, effectiveBlocks);
    }

    @Override
    public boolean isApplicable(Tile block) {
        // Matches by id, so any Tile sharing an id with a list entry is accepted.
        return isValidSlot(block.id);
    }

    /**
     * Linear scan of the list; static, so it can be called with a bare block id and no item.
     */
    public static boolean isValidSlot(int i) {
        for (Tile block : effectiveBlocks) {
            if (block.id == i) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canRepair(ItemStack stack, ItemStack stack1) {
        // Any repair material is accepted.
        return true;
    }
}
