package net.lannonia.for_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All recipes the client knows: the recipe list, kept in order (shaped before shapeless, larger
 * list ids first), and the crafting entries received, found by id.
 */
public class RecipeSink {
    private static final RecipeSink instance = new RecipeSink();
    public final List<RenderTarget> recipes = new ArrayList<RenderTarget>();
    public final List entries = new ArrayList();
    public final Map idToIndex = new HashMap();

    private RecipeSink() {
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
