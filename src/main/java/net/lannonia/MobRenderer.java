/*
 * Renderer for mob entities built on the shared living-entity renderer. Each overridden hook casts
 * the entity to a mob and forwards to a matching "Base" or helper method. Those methods either
 * defer to the parent behaviour, do nothing, or apply a fixed model scale. As a result both entry
 * points end up in the parent's living-entity drawing.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.raltenex.LivingEntity;
import net.raltenex.MobLiving;
import net.brironor.entity.Mob;
import net.brironor.model.MobModel;

import org.lwjgl.opengl.GL11;

public class MobRenderer extends LivingRenderer {

    protected MobModel model;

    public MobRenderer() {
        // The same model instance is kept as a mob-typed field so that subclasses can reach
        // mob-specific parts without casting.
        super(new MobModel(0.0F), 0.5F);
        model = (MobModel) super.model;
    }

    protected int getRenderPassBase(Mob mob,
            int i, float f) {
        // The same value is returned for every pass and index, whatever the entity.
        return -1;
    }

    public void renderEntityBase(Mob mob,
            double d, double d1, double d2, float f, float f1) {
        super.renderLiving(mob, d, d1, d2, f, f1);
    }

    /**
     * The body is empty, so the translate hook that routes here changes no state.
     */
    protected void renderShadowBase(Mob mob,
            double d, double d1, double d2) {
    }

    protected void scaleBase(Mob mob,
            float f) {
        super.preRenderTranslate(mob, f);
    }

    protected void scaleModel(Mob mob, float f) {
        // 0.9375 is fifteen sixteenths, shrinking the model uniformly on all three axes before it
        // is drawn.
        float f1 = 0.9375F;
        GL11.glScalef(f1, f1, f1);
    }

    @Override
    protected void translate(MobLiving entity, double d, double d1, double d2) {
        renderShadowBase((Mob) entity, d, d1, d2);
    }

    @Override
    protected void preRenderCallback(MobLiving entity, float f) {
        scaleModel((Mob) entity, f);
    }

    @Override
    protected int shouldRenderPass(MobLiving entity, int i, float f) {
        return getRenderPassBase((Mob) entity, i, f);
    }

    @Override
    protected void preRenderTranslate(MobLiving entity, float f) {
        scaleBase((Mob) entity, f);
    }

    @Override
    public void renderLiving(MobLiving entity, double d, double d1, double d2, float f, float f1) {
        renderEntityBase((Mob) entity, d, d1, d2, f, f1);
    }

    /**
     * The generic entry point skips the renderLiving override and goes straight to the base
     * method, which reaches the parent's renderLiving either way.
     */
    @Override
    public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
        renderEntityBase((Mob) entity, d, d1, d2,
                f, f1);
    }
}
