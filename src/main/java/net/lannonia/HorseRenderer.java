package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

/**
 * Draws a horse, the saddle drawn over the body: the second model is drawn in one extra pass with the same texture.
 */
public class HorseRenderer extends LivingRenderer {
    public HorseRenderer(ModelBase model, ModelBase overlayModel, float shadowSize) {
        super(model, shadowSize);
        this.setRenderPassModel(overlayModel);
    }

    @Override
    protected int shouldRenderPass(MobLiving mob, int pass, float partialTicks) {
        return pass == 0 ? 1 : -1;
    }
}
