package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a cow with the model it is handed, casting a shadow of the given size.
 */
public class CowRenderer extends LivingRenderer {
    public CowRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
