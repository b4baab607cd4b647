/*
 * Block subclass that passes only fixed values to its parent constructor.
 */
package net.brironor.block;

public class RangedEnchantment extends HealingBlock
{
    public RangedEnchantment(int id)
    {
        super(id, 4, 4, 3.2F, 0.1F, true);
    }
}
