package net.lannonia;

import net.brironor.model.HorseModel;

/**
 * Draws a unicorn with the horse model.
 */
public class UnicornRenderer extends LivingRenderer {
    public UnicornRenderer() {
        super(new HorseModel(), 0.7F);
    }
}
