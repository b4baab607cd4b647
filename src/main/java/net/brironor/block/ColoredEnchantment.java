/*
 * Single-stack enchantment item whose damage value is OR-ed into the color multiplier. On pass 1
 * that multiplier indexes a fixed table of fifteen colors.
 */
package net.brironor.block;

public class ColoredEnchantment extends Enchantment
{
    /** Карта цветов */
    private int[] colors = new int[] {0xffff00, 0x0000ff, 0x00ff00,
            0xff0000, 0xff00ff, 0xff8800, 0x88ff88, 0x8888ff, 0x00ffff, 0xff8800,
            0x0088ff, 0x88ff00, 0x000000, 0xffff88, 0xff88ff};

    public ColoredEnchantment(int id)
    {
        super(id);
        enableGui();
        setMaxStackSize(1);
        setFlammable(true);
    }
    @Override
    public int getColorMultiplier(ItemStack stack)
    { return super.getColorMultiplier(stack) | stack.getDamage(); }
    @Override
    public int getRenderColor(int multiplier, int pass)
    {
        if (pass == 1)
        {
            // The multiplier is used directly as an index, so it has to be within 0..14 on this
            // pass.
            return colors[multiplier];
        }
        return super.getRenderColor(multiplier, pass);
    }
    @Override
    public boolean isTreasure()
    { return true; }
    @Override
    public int getOffset(ItemStack stack, int renderPass)
    {
        // Each render pass moves the texture offset forward by the pass number.
        return super.getOffset(stack, renderPass) + renderPass;
    }
}
