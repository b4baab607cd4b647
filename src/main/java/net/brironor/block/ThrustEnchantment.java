/*
 * Single-stack enchantment item with harvest level 3 whose onBlockStartBreak returns true on every
 * call.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;
import net.lannolor.feature.World;

public class ThrustEnchantment extends Enchantment
{
    public ThrustEnchantment(int id)
    {
        super(id);
        this.maxStackSize = 1;
        setHarvestLevel(3);
    }
    @Override
    public boolean onBlockStartBreak(ItemStack stack, EntityPlayer player, World world, int i, int j, int k, int l)
    {
        return true;
    }
}
