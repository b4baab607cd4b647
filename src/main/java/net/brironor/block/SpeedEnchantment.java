/*
 * Enchantment item whose maximum stack size is set to 16.
 */
package net.brironor.block;

public class SpeedEnchantment extends Enchantment
{
    public SpeedEnchantment(int id)
    {
        super(id);
        this.maxStackSize = 16;
    }
}
