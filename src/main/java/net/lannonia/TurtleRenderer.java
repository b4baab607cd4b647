package net.lannonia;

import net.welrolor.QuadrupedModel;

/**
 * Draws a turtle as a four-legged body.
 */
public class TurtleRenderer extends LivingRenderer {
    public TurtleRenderer() {
        super(new QuadrupedModel(), 0.5F);
    }
}
