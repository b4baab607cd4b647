/*
 * Fluid container built on DamageEnchantment that stores a fluid tile id under a tag key.
 * getRecipeResult counts every use and adds one damage per use until the count passes capacity;
 * after that, each use lowers the maximum durability instead, for as long as that maximum is above
 * 1. When damage reaches the maximum the fluid id is cleared, and a stack whose maximum is down to
 * 1 is used up. The drop count and the first-pass color both depend on the stored fluid id.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class PotionEnchantment extends DamageEnchantment
{
    /** Тег, хранящий вылитое количество */
    private static final String tagSize = "@amount";
    /** Тег, хранящий материал */
    public static String amountKey = "@material";
    /** Количество, после которого уменьшается максимальная прочность */
    public static int capacity = 1024;
    public PotionEnchantment(int id)
    {
        super(id);
        setMaxStackSize(1);
        setHarvestLevel(32);
    }
    public static ItemStack createStack(Tile after)
    {
        ItemStack stack = new ItemStack(Enchantment.slot264);
        // The new stack stores only the tile's id, under amountKey.
        stack.setInt(amountKey, after.id);
        return stack;
    }
    @Override
    public int getDropCount(ItemStack stack)
    {
        // A fully used item drops nothing, and each of the two known fluids gives a fixed count.
        if (stack.getMaxDamage() == stack.getDamage())
        {
            return 0;
        }
        int itemId = stack.getInt(amountKey, 0);
        if (itemId == Tile.orangeFluid.id)
        {
            return 500;
        }
        else if (itemId == Tile.blackFluid.id)
        {
            return 1000;
        }
        return super.getDropCount(stack);
    }
    @Override
    public ItemStack getRecipeResult(ItemStack stack)
    {
        if (stack.canUse(false))
        {
            // Example: with capacity 1024, uses 1..1024 add damage, and use 1025 lowers the
            // maximum durability by one instead, provided the maximum is above 1.
            int tagSize_2 = stack.getInt(tagSize, 0) + 1;
            stack.setInt(tagSize, tagSize_2);
            if (tagSize_2 > capacity && stack.getMaxDamage() > 1)
            {
                reduceDurability(stack, 1);
            }
            else
            {
                stack.damageItem(1, null);
            }
            if (stack.getDamage() >= stack.getMaxDamage())
            {
                stack.removeKey(amountKey);
                // Clearing the fluid keeps the emptied stack, unless the maximum durability is
                // down to 1, in which case null is returned.
                if (stack.getMaxDamage() == 1)
                {
                    return null;
                }
            }
        }
        return stack;
    }
    @Override
    public void appendDescription(ItemStack stack, StringBuilder tipBuilder)
    {
        super.appendDescription(stack, tipBuilder);
        tipBuilder.append("\u0412\u044b\u043b\u0438\u0442\u043e: ").append("\u00a72").append(stack.getInt(tagSize, 0)).append("/").append(capacity).append("\n");
    }
    @Override
    public boolean isTreasure()
    { return true; }
    @Override
    public int getBlockColor(ItemStack stack, int pass)
    {
        if (pass == 0)
        {
            int id = stack.getInt(amountKey, 0);
            if (id == Tile.orangeFluid.id)
            {
                return 0xfca100;
            }
            else if (id == Tile.blackFluid.id)
            {
                return 0;
            }
            else
            {
                return 0x756d6d;
            }
        }
        else
        {
            return 0xffffff;
        }
    }
    @Override
    public int getOffset(ItemStack stack, int pass)
    {
        // Pass 0 uses the texture 17 below the base index, and other passes defer to the parent.
        return pass == 0 ? textureIndex - 16 - 1 : super.getOffset(stack, pass);
    }
}
