package net.lannonia.for_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garrobex.data.CraftRecipes;
import net.garrobex.registry.RecipeEntry;

/**
 * All recipes the client knows: the recipe list, kept in order (shaped before shapeless, larger
 * list ids first), and the crafting entries, found by id: the crafting lines of /recipes.txt as
 * 2x2 grids, numbered from 1 in their order.
 */
public class RecipeSink {
    private static final RecipeSink instance = new RecipeSink();
    public final List<RenderTarget> recipes = new ArrayList<RenderTarget>();
    public final List entries = new ArrayList();
    public final Map idToIndex = new HashMap();

    @SuppressWarnings("unchecked")
    private RecipeSink() {
        for (String[] line : CraftRecipes.lines(6)) {
            this.idToIndex.put(Long.valueOf(this.entries.size() + 1), Integer.valueOf(this.entries.size()));
            this.entries.add(new RecipeEntry(this.entries.size() + 1, CraftRecipes.stack(line[1]), 2, 2, CraftRecipes.ingredients(line)));
        }
    }

    public static RecipeSink getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void addRecipe(RenderTarget recipe) {
        this.recipes.add(recipe);
        Collections.sort(this.recipes, new OrderComparator(this));
    }
}
