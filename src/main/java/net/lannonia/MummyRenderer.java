package net.lannonia;

import net.welrolor.BipedModel;

/**
 * Draws a mummy as a biped wrapped a little wider.
 */
public class MummyRenderer extends LivingRenderer {
    public MummyRenderer() {
        super(new BipedModel(0.25F), 0.5F);
    }
}
