package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a wyvern as a winged body.
 */
public class WyvernRenderer extends LivingRenderer {
    public WyvernRenderer() {
        super(new WingedCreatureModel(1.0F), 1.0F);
    }
}
