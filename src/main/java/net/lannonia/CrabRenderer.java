package net.lannonia;

import net.welrolor.SpiderModel;

/**
 * Draws a crab with the many-legged model.
 */
public class CrabRenderer extends LivingRenderer {
    public CrabRenderer() {
        super(new SpiderModel(), 0.5F);
    }
}
