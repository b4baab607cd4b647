/*
 * A slot holding a single item that accepts only fences, slabs, or items whose blockId equals that
 * of Block.slot015 or Block.slot076.
 */
package net.lorvalor;

import net.brironor.block.Block;
import net.brironor.block.BlockFence;
import net.brironor.block.SlabBlock;
import net.brironor.block.ItemStack;

class FilteredSlot2 extends Slot
{
    FilteredSlot2(Inventory inventory, int slotIndex, int x, int y)
    {
        super(inventory, slotIndex, x, y);
    }

    @Override
    public int getItemStackLimit()
    {
        return 1;
    }

    @Override
    public boolean canPlace(ItemStack stack)
    {
        // The stack must be non-null here, as getItem is called on it without a check.
        Block block = stack.getItem();
        return block instanceof BlockFence || block instanceof SlabBlock || block.blockId == Block.slot015.blockId || block.blockId == Block.slot076.blockId;
    }

    @Override
    public void onSlotChanged()
    {
        super.onSlotChanged();
    }
}
