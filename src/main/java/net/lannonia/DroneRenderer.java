package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a drone as a winged body.
 */
public class DroneRenderer extends LivingRenderer {
    public DroneRenderer() {
        super(new WingedCreatureModel(), 0.3F);
    }
}
