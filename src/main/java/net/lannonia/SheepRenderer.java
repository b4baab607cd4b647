package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

/**
 * Draws a sheep, the wool drawn over the body: the second model is drawn in one extra pass with the same texture.
 */
public class SheepRenderer extends LivingRenderer {
    public SheepRenderer(ModelBase model, ModelBase overlayModel, float shadowSize) {
        super(model, shadowSize);
        this.setRenderPassModel(overlayModel);
    }

    @Override
    protected int shouldRenderPass(MobLiving mob, int pass, float partialTicks) {
        return pass == 0 ? 1 : -1;
    }
}
