package net.brironor.render.mob;

import net.cyvevan.scale.ItemModelRenderer;

/** Draws a mob with the animated model it names, with a shadow of the given size. */
public class AnimatedMobRenderer extends ItemModelRenderer {

    public AnimatedMobRenderer(float shadowSize) {
        super(shadowSize);
    }
}
