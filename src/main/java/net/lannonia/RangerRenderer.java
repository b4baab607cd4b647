package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a ranger with the model it is handed, casting a shadow of the given size.
 */
public class RangerRenderer extends LivingRenderer {
    public RangerRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
