package net.lannonia;

import net.welrolor.ModelBase;

/**
 * Draws a humanoid mob with the model it is handed, casting a shadow of the given size.
 */
public class HumanoidRenderer extends LivingRenderer {
    public HumanoidRenderer(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
