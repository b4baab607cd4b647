/*
 * Living-entity renderer that stretches its model before drawing according to the entity's
 * interpolated pulse counter. The pre-render hook casts to the pulsing mob type and applies a
 * non-uniform scale.
 */
package net.lannonia;

import net.brironor.model.PulsingMobModel;
import net.raltenex.LivingEntity;
import net.raltenex.MobLiving;
import net.brironor.entity.PulsingMob;

import org.lwjgl.opengl.GL11;

public class PulsingMobRenderer extends LivingRenderer {

    public PulsingMobRenderer() {
        super(new PulsingMobModel(),
                0.5f);
    }

    protected void applyHeartbeatScale(final PulsingMob entityliving, final float f) {
        // The counter is blended between its previous and current values by the partial tick and
        // divided by 20. Negative results are clamped to zero so the power below stays well
        // defined.
        float pulse = (entityliving.prevPulseCounter
                + (entityliving.pulseCounter - entityliving.prevPulseCounter) * f) / 20.0f;
        if (pulse < 0.0f) {
            pulse = 0.0f;
        }
        // The model flattens and widens as the counter grows
        pulse = 1.0f / (pulse * pulse * pulse * pulse * pulse * 2.0f + 1.0f);
        // At pulse counter 0 the factor is 1, giving height 4.5 and width 4.5. At 20 the factor is
        // 1/3, giving height about 4.17 and width 5.5.
        final float heightScale = (8.0f + pulse) / 2.0f;
        final float widthScale = (8.0f + 1.0f / pulse) / 2.0f;
        GL11.glScalef(widthScale, heightScale, widthScale);
        // The colour is reset to opaque white so the model is drawn untinted.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    protected void preRenderCallback(final MobLiving entityliving, final float f) {
        applyHeartbeatScale((PulsingMob) entityliving, f);
    }
}
