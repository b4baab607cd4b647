package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a bear with the model it is handed, casting a shadow of the given size.
 */
public class BearRenderer extends LivingRenderer {
    public BearRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
