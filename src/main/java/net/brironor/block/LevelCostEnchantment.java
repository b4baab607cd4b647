/*
 * Flammable enchantment item in which passes 0 and 1 share the base texture index and each later
 * pass steps up by one.
 */
package net.brironor.block;

public class LevelCostEnchantment extends Enchantment
{
    public LevelCostEnchantment(int id)
    {
        super(id);
        setFlammable(true);
    }
    @Override
    public int getTextureIndex(int renderPass)
    {
        return textureIndex + (renderPass == 0 ? 0 : renderPass - 1);
    }
}
