package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a dragon as a large winged body.
 */
public class DragonRenderer extends LivingRenderer {
    public DragonRenderer() {
        super(new WingedCreatureModel(2.0F), 2.0F);
    }
}
