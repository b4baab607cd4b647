/*
 * Range item marked as a collectible, with one module slot that accepts only the range upgrade. A
 * stack with the gold tag gets one extra collection bonus point, one extra range and a collectible
 * line in its lore. The description shows the bonus, and the texts and tag key come from a static
 * table.
 */
package net.brironor.block;

public class GoldCollectible extends RangeItem {

    public GoldCollectible(int id) {
        super(id);
    }

    @Override
    public int getExpDrop(ItemStack stack) {
        return 1;
    }


    @Override
    public int getModuleSlots(ItemStack itemStack) {
        return 1;
    }

    @Override
    public boolean canInsert(ItemStack is, int amount) {
        return is.isItem(rangeUpgrade);
    }

    public int getCollectionBonus(ItemStack stack) {
        // Gives 4 without the tag and 5 with it.
        return 4 + (!stack.hasTag(goldStrings[0]) ? 0 : 1);
    }

    @Override
    public void appendLore(ItemStack stack, StringBuilder lore, StringBuilder addon) {
        super.appendLore(stack, lore, addon);

        if (stack.hasTag(goldStrings[1]))
            addon.append(goldStrings[2]).append(goldStrings[3]).append(goldStrings[4]);
    }

    @Override
    public void addInformation(ItemStack stack, StringBuilder sb) {
        super.addInformation(stack, sb);
        sb.append(goldStrings[5]).append(goldStrings[6]).append(getCollectionBonus(stack)).append(goldStrings[7]);
    }

    @Override
    public int getRange(ItemStack stack) {
        // Tagged stacks return baseRange plus one and skip the inherited range logic entirely.
        if (stack.hasTag(goldStrings[8]))
            return baseRange + 1;

        return super.getRange(stack);
    }

    private static String[] goldStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        goldStrings = new String[]{"@gold", "@gold", "\n\n", "§6", "Коллекционный предмет", "Дальность отрисовки: ", "§2", "\n", "@gold"};
    }
}
