package net.lannonia;

import net.welrolor.BipedModel;

/**
 * Draws a skeleton as a biped.
 */
public class SkeletonRenderer extends LivingRenderer {
    public SkeletonRenderer() {
        super(new BipedModel(), 0.5F);
    }
}
