/*
 * Sets the placement mode to 8 when enabled and 7 otherwise, and returns the stored stack as the
 * icon for any index.
 */
package net.pelsaza.block;

import net.brironor.block.ItemStack;
import net.brironor.render.models.scale.PlacementState;

public class PlainTile
        extends BlockTile {
    @Override
    public PlacementState getPlacementState(double slotData, double y, double z) {
        PlacementState state = super.getPlacementState(slotData, y, z);
        state.mode = this.enabled ? 8 : 7;
        return state;
    }

    public ItemStack getIcon(int n) {
        return this.stack;
    }
}
