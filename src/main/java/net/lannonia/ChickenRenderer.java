package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a chicken with the model it is handed, casting a shadow of the given size.
 */
public class ChickenRenderer extends LivingRenderer {
    public ChickenRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
