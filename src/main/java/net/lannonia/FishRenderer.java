package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a fish with the model it is handed, casting a shadow of the given size.
 */
public class FishRenderer extends LivingRenderer {
    public FishRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
