package net.lannonia;

import net.welrolor.WormModel;

/**
 * Draws a worm with its segmented model.
 */
public class WormRenderer extends LivingRenderer {
    public WormRenderer() {
        super(new WormModel(), 0.2F);
    }
}
