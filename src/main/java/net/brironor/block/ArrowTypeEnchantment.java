/*
 * Block subclass that passes a fixed 0.3F to its parent and takes its maximum stack size from the
 * constructor.
 */
package net.brironor.block;

public class ArrowTypeEnchantment extends HealingBlock
{
    public ArrowTypeEnchantment(int id, int textureId, boolean soulCanvas, int stackLimit)
    {
        super(id, textureId, 0.3F, soulCanvas);
        this.maxStackSize = stackLimit;
    }
}
