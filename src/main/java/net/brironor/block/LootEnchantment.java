/*
 * Flammable enchantment item with harvest level 0; pass 1 uses texture 208 and each later pass
 * goes one higher.
 */
package net.brironor.block;

public class LootEnchantment extends Enchantment
{
    public LootEnchantment(int id)
    {
        super(id);
        setFlammable(true);
        setHarvestLevel(0);
    }
    @Override
    public int getTextureIndex(int renderPass)
    {
        return renderPass > 0 ? (renderPass - 1 + 208) : super.getTextureIndex(renderPass);
    }
}
