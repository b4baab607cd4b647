/*
 * Renders a spider with the shared living-mob sequence. It rolls further over on death, scales by
 * the monster's own size and draws its eyes in one additive pass. The Monster overloads hold the
 * behavior, and the MobLiving overrides only cast and forward, so a non-Monster entity fails the
 * cast.
 */
package net.lannonia;

import net.raltenex.MobLiving;
import net.raltenex.Monster;
import net.welrolor.SpiderModel;

import org.lwjgl.opengl.GL11;

public class SpiderRenderer extends LivingRenderer {

    private static String[] textures2;

    static {
        initTextures2();
    }

    public SpiderRenderer() {
        super(new SpiderModel(), 1.0F);
        this.setRenderPassModel(new SpiderModel());
    }

    protected float getDeathMaxRotation(Monster monster) {
        // 180 degrees instead of the default 90 turns the dead spider fully over.
        return 180F;
    }

    protected int shouldRenderPass(Monster monster, int i, float f) {
        if (i != 0) {
            return -1;
        } else {
            // Pass 0 draws the eye texture with ONE, ONE blending and a fixed lightmap value.
            // Returning 1 draws the pass without glint, and renderLiving turns blending off
            // afterwards.
            this.bindTextureByName(textures2[0]);
            float f1 = 1.0F;
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
            GlStateUtil.setLightmapCoords(61680);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, f1);
            return 1;
        }
    }

    protected void preRenderScale(Monster monster, float f) {
        // Runs from preRenderTranslate, after the flip and before the fixed model offset.
        float f1 = monster.getScale();
        GL11.glScalef(f1, f1, f1);
    }

    @Override
    protected void preRenderTranslate(MobLiving livingEntity, float f) {
        preRenderScale((Monster) livingEntity, f);
    }

    @Override
    protected float getDeathMaxRotation(MobLiving livingEntity) {
        return this.getDeathMaxRotation((Monster) livingEntity);
    }

    @Override
    protected int shouldRenderPass(MobLiving livingEntity, int i, float f) {
        return this.shouldRenderPass((Monster) livingEntity, i, f);
    }

    private static void initTextures2() {
        textures2 = new String[]{"/mob/spider_eyes.png"};
    }
}
