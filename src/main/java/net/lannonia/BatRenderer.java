package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a bat as a winged body.
 */
public class BatRenderer extends LivingRenderer {
    public BatRenderer() {
        super(new WingedCreatureModel(), 0.25F);
    }
}
