package net.garrobex.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.block.ItemStack;

/**
 * The crafting recipes of the crafting professions, by profession level 2 to 7; every level has a
 * list. They come from /recipes.txt: a line of six fields is a crafting recipe (level, result and
 * the four ingredients, "-" for an empty slot), a line of two a smelting recipe (input, output);
 * a stack is written id[:count[:damage]].
 */
public class CraftRecipes {
    private static final CraftRecipes instance = new CraftRecipes();
    public final Map<Integer, List<Recipe>> byLevel = new HashMap<Integer, List<Recipe>>();

    private CraftRecipes() {
        for (int level = 2; level <= 7; ++level) {
            this.byLevel.put(level, new ArrayList<Recipe>());
        }
        for (String[] line : lines(6)) {
            this.add(Integer.parseInt(line[0]), new Recipe(stack(line[1]), ingredients(line)));
        }
    }

    /** The lines of /recipes.txt that hold this many fields, split at their spaces. */
    public static List<String[]> lines(int fields) {
        List<String[]> lines = new ArrayList<String[]>();
        try (InputStream in = CraftRecipes.class.getResourceAsStream("/recipes.txt")) {
            for (String line : new String(in.readAllBytes(), "UTF-8").split("\n")) {
                String[] split = line.trim().split("\\s+");
                if (split.length == fields) {
                    lines.add(split);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return lines;
    }

    /** The four ingredients of a crafting line, in the order of its 2x2 grid. */
    public static ItemStack[] ingredients(String[] line) {
        return new ItemStack[] {stack(line[2]), stack(line[3]), stack(line[4]), stack(line[5])};
    }

    /** The stack written id[:count[:damage]], or null for "-". */
    public static ItemStack stack(String text) {
        if (text.equals("-")) {
            return null;
        }
        String[] parts = text.split(":");
        return new ItemStack(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 1,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
    }

    public static CraftRecipes getInstance() {
        return instance;
    }

    public void add(int level, Recipe recipe) {
        this.byLevel.get(level).add(recipe);
    }

    /** Four ingredient stacks (null for an empty slot) that make the result. */
    public static class Recipe {
        public final ItemStack result;
        public final ItemStack[] ingredients;

        public Recipe(ItemStack result, ItemStack[] ingredients) {
            this.result = result;
            this.ingredients = ingredients;
        }
    }
}
