/*
 * Basic weapon with base damage 3 and 250 durability that harvests stone-type blocks and ores but
 * mines every block at speed 1. It salvages into 32 salvage material and accepts any module.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class Shield extends WeaponBase {

    private static final Tile[] harvestableBlocks = new Tile[]{Tile.stone, Tile.cobblestone, Tile.sandstone, Tile.brick, Tile.ironOre, Tile.coalOre, Tile.goldOre, Tile.obsidian};

    public Shield(int id) {
        super(id, 3, ToolMaterial.BASIC, harvestableBlocks);
        setMaxDamage(250);
        setUseParameters(0.7F, 75, 100);
    }

    @Override
    public ItemStack getSalvage(ItemStack stack) {
        return new ItemStack(salvageMaterial, 32);
    }

    @Override
    public boolean canCombine(ItemStack module, ItemStack target) {
        return true;
    }

    @Override
    public boolean canHarvestBlock(Tile tile) {
        // Matches by block id against the same list that was passed to the constructor.
        for (Tile block : harvestableBlocks) {
            if (tile.blockID == block.blockID) {
                return true;
            }
        }

        return false;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Tile tile) {
        // Replaces the inherited multiplier, so harvestable blocks break no faster than any other
        // block.
        return 1.0F;
    }
}
