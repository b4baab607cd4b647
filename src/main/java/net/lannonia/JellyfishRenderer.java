package net.lannonia;

import net.welrolor.SimpleModel;

/**
 * Draws a jellyfish as a single body.
 */
public class JellyfishRenderer extends LivingRenderer {
    public JellyfishRenderer() {
        super(new SimpleModel(), 0.3F);
    }
}
