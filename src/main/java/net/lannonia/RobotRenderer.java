package net.lannonia;

import net.welrolor.BipedModel;

/**
 * Draws a robot as a biped.
 */
public class RobotRenderer extends LivingRenderer {
    public RobotRenderer() {
        super(new BipedModel(), 0.5F);
    }
}
