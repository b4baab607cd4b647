package net.lannonia;

import net.welrolor.BipedModel;

/**
 * Draws a zombie as a biped.
 */
public class ZombieRenderer extends LivingRenderer {
    public ZombieRenderer() {
        super(new BipedModel(), 0.5F);
    }
}
