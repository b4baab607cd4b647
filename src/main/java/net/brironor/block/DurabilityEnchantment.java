/*
 * Single-stack enchantment item with its harvest level set to 512.
 */
package net.brironor.block;

public class DurabilityEnchantment extends Enchantment
{
    public DurabilityEnchantment(int id)
    {
        super(id);
        setMaxStackSize(1);
        setHarvestLevel(512);
    }
}
