package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

/**
 * Draws a ghost: the body model, then its shroud drawn over it in an extra pass. The two armour
 * versions of the models are kept for the armour pass of ghosts that wear it.
 */
public class GhostRenderer extends LivingRenderer {
    private final ModelBase armorModel;
    private final ModelBase shroudArmorModel;

    public GhostRenderer(ModelBase model, ModelBase armorModel, ModelBase shroudModel, ModelBase shroudArmorModel, float shadowSize) {
        super(model, shadowSize);
        this.armorModel = armorModel;
        this.shroudArmorModel = shroudArmorModel;
        this.setRenderPassModel(shroudModel);
    }

    @Override
    protected int shouldRenderPass(MobLiving mob, int pass, float partialTicks) {
        return pass == 0 ? 1 : -1;
    }
}
