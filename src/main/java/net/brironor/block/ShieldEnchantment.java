/*
 * Guard item with harvest level 900, a 0.8 break chance bounded at 20% and 70% of
 * getHarvestLevelValue(), 60 units of repair material, and a quarter of the parent's destroy
 * speed.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class ShieldEnchantment extends Guard
{
    public ShieldEnchantment(int id)
    {
        super(id);
        setHarvestLevel(900);
        setLevelChance(0.8F, (int)(getHarvestLevelValue() * 0.2D), (int)(getHarvestLevelValue() * 0.7F));
    }
    @Override
    public ItemStack getSpecialItem(ItemStack stack)
    {
        return new ItemStack(Enchantment.patchMaterial, 60);
    }
    @Override
    public float getDestroySpeed(ItemStack stack, Tile block)
    {
        return super.getDestroySpeed(stack, block) / 4.0F;
    }
}
