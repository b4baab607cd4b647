package net.lannonia;

import net.welrolor.QuadrupedModel;

/**
 * Draws a hydra as a four-legged body.
 */
public class HydraRenderer extends LivingRenderer {
    public HydraRenderer() {
        super(new QuadrupedModel(), 1.0F);
    }
}
