package net.lannonia;

import net.welrolor.BipedModel;

/**
 * Draws a golem as a broad biped.
 */
public class GolemRenderer extends LivingRenderer {
    public GolemRenderer() {
        super(new BipedModel(1.0F), 1.0F);
    }
}
