/*
 * Elite-material digging tool for dirt, grass, sand and gravel that is held like a tool, stacks to
 * one and gives nothing when salvaged.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class Guard extends DiggingTool {

    private static final Tile[] guardBlocks = new Tile[]{Tile.dirt, Tile.grass, Tile.sand, Tile.gravel};

    public Guard(int i) {
        super(i, ToolMaterial.ELITE, guardBlocks);
        setMaxStackSize(1);
        setHandheld(true);
        // The use limit is read from the max damage that the super constructor has already set.
        setUseParameters(1.0F, 1, getMaxDamage());
    }

    @Override
    public ItemStack getSalvage(ItemStack stack) {
        return null;
    }
}
