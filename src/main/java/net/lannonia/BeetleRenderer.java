package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a beetle with the model it is handed, casting a shadow of the given size.
 */
public class BeetleRenderer extends LivingRenderer {
    public BeetleRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
