/*
 * Enchantment item whose text comes from three tag keys. The description shows the name of the
 * effect whose id is stored under one key, found through EffectType. The tooltip shows the author
 * and then the message. Its texture index rises with the low two bits of the render pass.
 */
package net.brironor.block;

import net.A.effect.EffectType;

public class BookEnchantment extends Enchantment
{
    /** Тег, хранящий эффект */
    private static final String buff = "@buff";
    /** Тег, хранящий автора книги */
    private static final String author = "@author";
    /** Тег, хранящий пожелание */
    private static final String message = "@message";
    public BookEnchantment(int id)
    {
        super(id);
        setFlammable(true);
        setHarvestLevel(0);
    }
    @Override
    public int getTextureIndex(int renderPass)
    {
        // Pass 5 maps to offset 1, because only the low two bits are used.
        return textureIndex + (renderPass & 3);
    }
    @Override
    public void appendDescription(ItemStack stack, StringBuilder tipBuilder)
    {
        super.appendDescription(stack, tipBuilder);
        if (stack.hasTag(buff))
        {
            int buffId = stack.getInt(buff, 0);
            tipBuilder.append("\u042d\u0444\u0444\u0435\u043a\u0442: ").append("\u00a72").append(EffectType.byId(buffId).getName()).append("\n");
        }
    }
    @Override
    public void appendTooltip(ItemStack stack, StringBuilder tipBuilder, StringBuilder effectBuilder)
    {
        String s1 = stack.getString(author);
        // Nothing is added unless an author is stored, so a message that has no author is never
        // shown.
        if (!s1.isEmpty())
        {
            tipBuilder.append(stack.getString(author)).append(":");
            if (stack.hasTag(message))
            {
                // каждая строка пожелания окрашивается заново
                effectBuilder.append("\u00a7d").append(stack.getString(message).replaceAll("\n", "\n\u00a7d")).append("\n");
            }
        }
    }
}
