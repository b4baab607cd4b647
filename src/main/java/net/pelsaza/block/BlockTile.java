package net.pelsaza.block;

import net.brironor.block.ItemStack;
import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.ContainerTile;
import net.brironor.tile.PlacementProvider;

/**
 * A tile entity that shows one item on its block (a plate, a stand) and can be switched on and
 * off. The server sends its state as the on flag followed by the item's id, count and damage.
 */
public class BlockTile extends ContainerTile implements PlacementProvider {
    protected ItemStack stack;
    public boolean enabled;

    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public PlacementState getPlacementState(double x, double y, double z) {
        return this.getRenderInfo(x, y, z);
    }

    @Override
    public void loadState(int[] state) {
        this.enabled = state.length > 0 && state[0] != 0;
        this.stack = state.length > 3 && state[1] != 0 ? new ItemStack(state[1], state[2], state[3]) : null;
    }
}
