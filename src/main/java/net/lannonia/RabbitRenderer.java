package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a rabbit with the model it is handed, casting a shadow of the given size.
 */
public class RabbitRenderer extends LivingRenderer {
    public RabbitRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
