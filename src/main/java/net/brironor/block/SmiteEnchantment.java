/*
 * Mining item built on DamageEnchantment with harvest level 500, a 0.7 break chance within
 * 150..200, and 32 units of repair material. It can harvest only a fixed list of tiles. It mines
 * those tiles at speed 10, except one slow tile at 2. Breaking a listed tile costs one point of
 * damage before the parent's handling runs.
 */
package net.brironor.block;

import net.raltenex.MobLiving;
import net.zaldetec.Tile;

public class SmiteEnchantment extends DamageEnchantment
{
    public SmiteEnchantment(int id)
    {
        super(id);
        setMaxStackSize(1);
        setHarvestLevel(500);
        setLevelChance(0.7F, 150, 200);
    }
    @Override
    public ItemStack getSpecialItem(ItemStack stack)
    {
        return new ItemStack(Enchantment.patchMaterial, 32);
    }
    @Override
    public boolean onBlockDestroyed(ItemStack stack, int id, int x, int y, int z, MobLiving entity)
    {
        // The damage is applied before the parent call, and the parent's result is what gets
        // returned.
        if (isPreferredId(id))
        {
            stack.damageItem(1, entity);
        }
        return super.onBlockDestroyed(stack, id, x, y, z, entity);
    }
    @Override
    public boolean canHarvestBlock(Tile block)
    { return isPreferredTile(block); }
    @Override
    public float getDestroySpeed(ItemStack stack, Tile block)
    {
        // The slow tile is also in the preferred list, so this check has to come before the
        // general one to give 2 rather than 10.
        if (block.id == Tile.slowMineable.id)
        {
            return 2.0F;
        }
        else if (isPreferredTile(block))
        {
            return 10.0F;
        }
        return super.getDestroySpeed(stack, block);
    }
    private boolean isPreferredTile(Tile block)
    {
        return isPreferredId(block.id);
    }
    private boolean isPreferredId(int id)
    {
        return id == Tile.mineable1.id || id == Tile.mineable2.id || id == Tile.mineable3.id
                || id == Tile.mineable4.id || id == Tile.mineable5.id || id == Tile.mineable6.id
                || id == Tile.mineable7.id || id == Tile.mineable8.id || id == Tile.slowMineable.id
                || id == Tile.mineable9.id || id == Tile.mineable10.id || id == Tile.mineable11.id
                || id == Tile.mineable12.id || id == Tile.mineable13.id || id == Tile.mineable14.id
                || id == Tile.mineable15.id;
    }
}
