package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

/**
 * Draws a wolf: the second model is drawn in one extra pass with the same texture.
 */
public class WolfRenderer extends LivingRenderer {
    public WolfRenderer(ModelBase model, ModelBase overlayModel, float shadowSize) {
        super(model, shadowSize);
        this.setRenderPassModel(overlayModel);
    }

    @Override
    protected int shouldRenderPass(MobLiving mob, int pass, float partialTicks) {
        return pass == 0 ? 1 : -1;
    }
}
