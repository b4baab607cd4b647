/*
 * Enchantment item that keeps one nested stack in its tag and mirrors whether it exists in bit 4
 * of the damage value, while the low two bits are kept as set elsewhere. getColorMultiplier,
 * getRenderColor and getOffset read those bits to choose the color and texture for each render
 * pass. getSlot, decrStackSize and setSlot ignore the slot index and all work on the same stored
 * stack. updateDamage must run after the stored stack changes so that bit 4 stays in step with it.
 */
package net.brironor.block;

/**
 * Хранит вложенный стек под ключом "present".
 */
public class ArrowEnchantment extends Enchantment
{
	/** Список ключей для метода {@link #getContainedStack(ItemStack, int)} */
    private static final String[] presentKeys = new String[] { "present", "present", "present", "present", "present", "present" };

	public ArrowEnchantment(int id)
	{
		super(id);
		setMaxStackSize(1);
		setFlammable(true);
		enableGui();
	}
    
    @Override
    public int getColorMultiplier(ItemStack stack)
    {
    	int col = super.getColorMultiplier(stack);
        
        // Example: damage 4 (low bits 0, bit 4 set) adds 1, damage 1 adds 2, damage 5 adds 3, and
        // damage 0 adds nothing.
        if ((stack.getDamage() & 3) == 0)
        {
            if ((stack.getDamage() & 4) > 0)
            {
                ++col;
            }
        }
        else
        {
            if ((stack.getDamage() & 4) == 0)
            {
                col += 2;
            }
            else
            {
                col += 3;
            }
        }
        
        return col;
    }
    
    @Override
    public int getRenderColor(int multiplier, int pass)
    {
        if (pass == 0)
        {
            return 0xffffff;
        }
        // Only the low two bits of the multiplier pick the overlay color, while pass 0 is always
        // white.
        return (multiplier & 3) == 0 ? 0xff4444 : 0x4444ff;
    }
    
    @Override
    public int getOffset(ItemStack stack, int pass)
    {
        int texture = super.getOffset(stack, pass);
        
        if (pass == 0)
        {
            return texture;
        }
        
        // Later passes shift the texture by 32 when bit 4 is clear and by 31 when it is set.
        return texture + ((stack.getDamage() & 4) == 0 ? 32 : 31);
    }
    
    @Override
    public boolean isTreasure()
    { return true; }
    
    @Override
    public int getExpDrop(ItemStack stack)
    {
        return 1;
    }
    
    @Override
    public ItemStack getSlot(ItemStack stack, int slot)
    {
        return stack.getItemStack(presentKeys[0]);
    }
    
    @Override
    public ItemStack decrStackSize(ItemStack stack, int slot, int fua)
    {
        ItemStack present = stack.getItemStack(presentKeys[1]);
        if (present != null)
        {
            // Asking for at least the whole nested stack clears the tag and returns the stored
            // stack itself.
            if (present.stackSize <= fua)
            {
                stack.setItemStack(presentKeys[2], null);
                return present;
            }

            ItemStack toExtract = present.splitStack(fua);
            // After the split, an emptied remainder clears the tag, and a non-empty one is written
            // back so the stored size stays current.
            if (present.stackSize == 0)
            {
                stack.setItemStack(presentKeys[3], null);
            }
            else
            {
                stack.setItemStack(presentKeys[4], present);
            }
            return toExtract;
        }
        return null;
    }
    
    @Override
    public void setSlot(ItemStack stack, int slot, ItemStack contained)
    {
        stack.setItemStack(presentKeys[5], contained);
    }
    
    @Override
    public int getEnchantability(ItemStack stack)
    {
        return 32;
    }
    
    @Override
    public void updateDamage(ItemStack stack)
    {
        ItemStack arrow = getSlot(stack, 0);

        // Keeps the low two bits and adds 4 only when a nested stack exists; for example, damage 7
        // with no stack becomes 3.
        stack.setDamage((stack.getDamage() & 3) + (arrow == null ? 0 : 4));
    }
    
    @Override
    public boolean canHarvestFrom(ItemStack stack, int id)
    {
        // Harvesting is allowed only while getItemDamage reports 0.
        return stack.getItemDamage() == 0;
    }
}
