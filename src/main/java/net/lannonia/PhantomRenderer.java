package net.lannonia;

import net.welrolor.WingedCreatureModel;

/**
 * Draws a phantom with wings.
 */
public class PhantomRenderer extends LivingRenderer {
    public PhantomRenderer() {
        super(new WingedCreatureModel(), 0.5F);
    }
}
