package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws any living entity with the model it is handed, casting a shadow of the given size.
 */
public class LivingModelRenderer extends LivingRenderer {
    public LivingModelRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
