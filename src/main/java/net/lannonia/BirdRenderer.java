package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a bird with wings.
 */
public class BirdRenderer extends LivingRenderer {
    public BirdRenderer() {
        super(new WingedCreatureModel(), 0.3F);
    }
}
