package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws an eel with the model it is handed, casting a shadow of the given size.
 */
public class EelRenderer extends LivingRenderer {
    public EelRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
