/*
 * Builds the tooltip for an item whose stack data carries an assembly level and a recipe id. The
 * recipe is looked up in the shared AssemblyRecipes registry. The lore line always shows the
 * level. The addon text appears only when the recipe id is known: it names the result, gives the
 * assembly time in minutes and seconds, and from level 2 up adds a production bonus. Every text
 * piece comes from a static string table filled when the class loads.
 */
package net.brironor.block;

import net.brironor.tile.crafting.AssemblyRecipes;
import net.A.io.ColorUtil;

public class Assembly extends DamageEnchantment {

    public Assembly(int i) {
        super(i);
        setMaxDamage(10);
        setMaxStackSize(1);
    }

    @Override
    public void appendTooltip(ItemStack is, StringBuilder lore, StringBuilder addon) {
        // Missing keys read as 0, so a stack without data shows level 0 and looks up recipe 0.
        int scanLvl = is.getInt(assemblyStrings[0], 0);
        lore.append(assemblyStrings[1]).append(assemblyStrings[2]).append(assemblyStrings[3]).append(scanLvl);
        int rid = is.getInt(assemblyStrings[4], 0);

        if (AssemblyRecipes.INSTANCE.hasRecipe(rid)) {
            ItemStack result = AssemblyRecipes.INSTANCE.getResult(rid);
            // Level 0 gets the prototype label and any higher level gets the resource label.
            addon.append(scanLvl == 0 ? assemblyStrings[5] : assemblyStrings[6]).
                    append(assemblyStrings[7]).append(ColorUtil.lookup(result.itemID, result.getItemDamage()).displayName).append(assemblyStrings[8]);
            int time = AssemblyRecipes.INSTANCE.getAssemblyTime(rid, scanLvl);
            // Splits the time into minutes and seconds, so 135 gives sec 15 and min 2. Each part
            // is skipped when it is zero, so 120 prints only the minutes.
            int sec = time % 60;
            int min = (time - sec) / 60;
            addon.append(assemblyStrings[9]).append(assemblyStrings[10]);

            if (min > 0) addon.append(assemblyStrings[11]).append(min).append(assemblyStrings[12]);
            if (sec > 0) addon.append(assemblyStrings[13]).append(sec).append(assemblyStrings[14]);

            if (scanLvl > 1) {
                // Level 2 gives 8% and level 3 or above gives 10%. The unit count is that share of
                // the max damage rounded up, so 0.08 of 10 gives 1.
                float boost = scanLvl == 2 ? 0.08F : 0.1F;

                addon.append(assemblyStrings[15]).append(assemblyStrings[16]).append(assemblyStrings[17]).
                        append(Math.round(boost * 100)).append(assemblyStrings[18]).append((int) Math.ceil(boost * is.getMaxDamage())).append(assemblyStrings[19]);
            }
        }
    }

    private static String[] assemblyStrings;

    static {
        // Fills the table before any tooltip is built, and the indexes used above must stay in
        // step with the array order.
        initStrings();
    }

    private static void initStrings() {
        assemblyStrings = new String[]{"@lvl", "Параметры сборки ", "§6", "ур. ", "@rid", "Прототип: ", "Ресурс: ", "§2", "\n", "Время сборки:", "§2", " ", "м", " ", "c", "\nБонус производства:", "§2", " +", "% (", ") ед"};
    }
}
