/*
 * Draws a living mob through a fixed sequence of GL matrix and state changes, and lets subclasses
 * plug into that sequence through protected hooks: extra passes, overlay color, death rotation and
 * pre-render transforms. doRender hands each entity to renderLiving. renderLiving interpolates
 * angles and limb motion by the partial tick, then draws the main model and up to four extra
 * passes with an optional scrolling glint. It then coats the drawn body with a hurt, death or
 * overlay tint. After the model's matrix is popped, renderLabels adds camera-facing name tags,
 * status icons or a health bar.
 */
package net.lannonia;

import net.A.effect.EffectType;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.aldavio.String.ArrowKeys;
import net.welrolor.ModelBase;
import net.garrobex.font.FontRenderer2;
import net.lannonia.for_.MathHelper;
import net.brironor.util.NameTagged;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class LivingRenderer extends EntityRenderer {

    /**
     * Returned by getShadowSize and set once by the constructor.
     */
    public float shadowSize2;
    /**
     * Static and shared by every renderer, renderLiving overwrites it with the current partial
     * tick on each call.
     */
    public static float renderPartialTicks;

    protected ModelBase model;

    /**
     * Optional second model for the extra passes. When set, renderLiving copies swing, held item
     * and sneak state into it. A subclass whose shouldRenderPass returns above zero must set it.
     */
    protected ModelBase renderPassModel;

    /**
     * Methods read this array by position, so the order set in initTextures matters.
     */
    private static String[] textures;

    static {
        initTextures();
        renderPartialTicks = 0.0F;
    }

    public LivingRenderer(ModelBase modelBase, float f) {
        this.model = modelBase; this.shadowSize2 = f;
    }

    @Override
    public float getShadowSize(Entity entity) {
        return this.shadowSize2;
    }

    public void setRenderPassModel(ModelBase modelbase) {
        this.renderPassModel = modelbase;
    }

    protected void preRenderCallback(MobLiving entityliving, float f1) { }

    public void postRenderCallback(MobLiving entityliving, float f, float f1) { }

    // Scales the model by the remaining fraction of a four-second effect.
    private void applyFireEffect(MobLiving livingEntity) {
        // The value stored under the textures[0] key is subtracted from the clock as a millisecond
        // start time. One second in, f is 0.75, so the model shifts down by height/3 and scales to
        // 0.75 wide and about 1.33 tall. Each call pushes a matrix that popBurnEffect must pop,
        // even when no scale is applied.
        float f = (4000.0F - (System.currentTimeMillis() - livingEntity.getEffect(EffectType.FIRE).getData().getValue(textures[0]))) / 4000.0F;
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, -livingEntity.height * (1.0F / f - 1.0F), 0.0F);
        if (f > 0.0F) {
            GL11.glScalef(f, 1.0F / f, f);
        }
    }

    /**
     * Pops the matrix pushed by applyFireEffect, so calls must stay paired.
     */
    private void popBurnEffect(MobLiving livingEntity) {
        GL11.glPopMatrix();
    }

    public void renderLiving(MobLiving entityLiving, double d, double d1, double d2, float f, float f1) {
        boolean z = entityLiving.isEffectActive(EffectType.FIRE);
        GL11.glPushMatrix();
        // Face culling is re-enabled after the try block together with the matrix pop.
        GL11.glDisable(GL11.GL_CULL_FACE);
        this.model.swingProgress = this.getSwingProgress(entityLiving, f1);
        if (this.renderPassModel != null)
            this.renderPassModel.swingProgress = this.model.swingProgress;
        this.model.heldItem = entityLiving.getHeldItem();
        if (this.renderPassModel != null)
            this.renderPassModel.heldItem = this.model.heldItem;
        this.model.isSneaking = entityLiving.isSneaking();
        if (this.renderPassModel != null)
            this.renderPassModel.isSneaking = this.model.isSneaking;
        try {
            renderPartialTicks = f1;
            // f2, f3 and f4 blend last tick's body yaw, head yaw and pitch toward the current ones
            // by f1. For example, 10 to 20 degrees at f1 = 0.25 gives 12.5.
            float f2 = entityLiving.prevBodyYaw + (entityLiving.bodyYaw - entityLiving.prevBodyYaw) * f1;
            float f3 = entityLiving.prevRotationYaw + (entityLiving.rotationYaw - entityLiving.prevRotationYaw) * f1;
            float f4 = entityLiving.prevRotationPitch + (entityLiving.rotationPitch - entityLiving.prevRotationPitch) * f1;
            this.translate(entityLiving, d, d1, d2);
            float f6 = this.getEntityAge(entityLiving, f1);
            this.rotateCorpse(entityLiving, f6, f2, f1);
            // f7 is 1/16 and is passed as the scale to every model render below.
            float f7 = 0.0625F;
            // GL_RESCALE_NORMAL keeps lighting normals unit length under the
            // scales below. It is disabled again at the end of the try block.
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // Flips X and Y. The translate below then moves down by 24/16 plus 1/128, -1.5078125
            // in total.
            GL11.glScalef(-1.0F, -1.0F, 1.0F);
            this.preRenderTranslate(entityLiving, f1);
            GL11.glTranslatef(0.0F, -24.0F * f7 - 0.0078125F, 0.0F);
            // f8 is the interpolated limb swing amount, capped at 1. f9 is the swing phase,
            // tripled while sneaking.
            float f8 = entityLiving.prevLimbYaw + (entityLiving.limbYaw - entityLiving.prevLimbYaw) * f1;
            float f9 = entityLiving.limbSwing - entityLiving.limbYaw * (1.0F - f1);
            if (entityLiving.isSneaking()) {
                f9 *= 3.0F;
            }
            if (f8 > 1.0F)
                f8 = 1.0F;
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            if(entityLiving.isSneaking()) {
                // Sneaking narrows X and Z to 0.75. The matching 1/0.75 scale after the items
                // undoes it without a matrix push.
                GL11.glScalef(0.75F, 1f, 0.75F);
            }
            if (z) {
                this.applyFireEffect(entityLiving);
            }
            this.model.setLivingAnimations(entityLiving, f9, f8, f1);
            this.preRenderCallback(entityLiving, f1);
            this.renderModelBody(entityLiving, f9, f8, f6, f3 - f2, f4, f7);
            this.postRenderCallback(entityLiving, f7, f1);
            this.model.renderItems(entityLiving);
            if (z)
                this.popBurnEffect(entityLiving);
            if(entityLiving.isSneaking()) {
                GL11.glScalef(1f / 0.75F, 1f, 1f / 0.75F);
            }
            // A return above zero draws renderPassModel, and above one also adds the glint. That
            // value then doubles as a packed color: low byte red, next byte green, next byte blue.
            // The default return of -1 skips all four passes.
            for (int i = 0; i < 4; ++i) {
                int j = this.shouldRenderPass(entityLiving, i, f1);
                if (j > 0) {
                    this.renderPassModel.setLivingAnimations(entityLiving, f9, f8, f1);
                    this.renderPassModel.render(entityLiving, f9, f8, f6, f3 - f2, f4, f7);
                    if (j > 1) {
                        float f10 = (float) entityLiving.ticksExisted + f1;
                        this.bindTextureByName(textures[1]);
                        GL11.glEnable(GL11.GL_BLEND);
                        float f11 = 0.5F;
                        GL11.glColor4f(f11, f11, f11, 1.0F);
                        // With GL_EQUAL and depth writes off, the glint only lands on pixels
                        // the pass just drew. The depth test is restored to GL_LEQUAL
                        // afterwards.
                        GL11.glDepthFunc(GL11.GL_EQUAL);
                        GL11.glDepthMask(false);
                        for (int k = 0; k < 2; ++k) {
                            GL11.glDisable(GL11.GL_LIGHTING);
                            GL11.glColor4ub((byte) (j & 255), (byte) (j >> 8 & 255), (byte) (j >> 16), (byte) -1);
                            GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
                            // Two texture-matrix layers scroll at +30 and -30
                            // degrees. f12 is ticks * 0.02 for k = 0 and ticks * 0.08 for k = 1,
                            // so at 100 ticks it is 2.0 and 8.0.
                            GL11.glMatrixMode(GL11.GL_TEXTURE);
                            GL11.glLoadIdentity();
                            float f12 = f10 * (0.001F + k * 0.003F) * 20.0F;
                            float f13 = 0.3333333F;
                            GL11.glScalef(f13, f13, f13);
                            GL11.glRotatef(30.0F - k * 60.0F, 0.0F, 0.0F, 1.0F);
                            GL11.glTranslatef(0.0F, f12, 0.0F);
                            GL11.glMatrixMode(GL11.GL_MODELVIEW);
                            this.renderPassModel.render(entityLiving, f9, f8, f6, f3 - f2, f4, f7);
                        }
                        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                        // The texture matrix must be reset before switching back to
                        // modelview, or later textures would stay scrolled.
                        GL11.glMatrixMode(GL11.GL_TEXTURE);
                        GL11.glDepthMask(true);
                        GL11.glLoadIdentity();
                        GL11.glMatrixMode(GL11.GL_MODELVIEW);
                        GL11.glEnable(GL11.GL_LIGHTING);
                        GL11.glDisable(GL11.GL_BLEND);
                        GL11.glDepthFunc(GL11.GL_LEQUAL);
                    }
                    // Runs after every drawn pass, so a subclass may leave blending on and alpha
                    // test off in shouldRenderPass.
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                }
            }
            // The fire transform is pushed again only around preRenderModel.
            if (z)
                this.applyFireEffect(entityLiving);
            this.preRenderModel(entityLiving, f1);
            if (z)
                this.popBurnEffect(entityLiving);
            // f14 becomes the red channel of the hurt tint. getOverlayColor returns ARGB, and its
            // default 0 has zero alpha, so then only hurt or death opens the tint block.
            float f14 = entityLiving.getDeathTint(f1);
            int k = this.getOverlayColor(entityLiving, f14, f1);
            if(xab.StringObject.ôÔ0000 != null && xab.StringObject.ôÔ0000.dataWatcher.getFlag(xab.StringObject.ôÔ0000, entityLiving)) {
                // 0x88FF2222 unpacks below to red 1.0, green and blue about 0.13, and alpha
                // 136/255, about 0.53.
                k = 0x88FF2222;
            }
            if (((k >> 24 & 255 )> 0) || entityLiving.hurtTime > 0 || entityLiving.deathTimer > 0) {
                xab.StringObject.õÒ0000.new__5(f1);
                // Texturing and alpha test are turned off and alpha blending
                // is used. GL_EQUAL depth coats only the body already drawn.
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDepthFunc(GL11.GL_EQUAL);
                // Hurt or dying mobs get body and items redrawn in red at 0.4 alpha, with the
                // sneak scale reapplied and undone as in the main draw.
                if (entityLiving.hurtTime > 0 || entityLiving.deathTimer > 0) {
                    if(entityLiving.isSneaking()) {
                        GL11.glScalef(0.75F, 1f, 0.75F);
                    }
                    GL11.glColor4f(f14, 0.0F, 0.0F, 0.4F);
                    this.model.render(entityLiving, f9, f8, f6, f3 - f2, f4, f7);
                    GL11.glColor4f(f14, 0.0F, 0.0F, 0.4F);
                    this.postRenderCallback(entityLiving, f7, f1);
                    this.model.renderItems(entityLiving);
                    if(entityLiving.isSneaking()) {
                        GL11.glScalef(1f / 0.75F, 1f, 1f / 0.75F);
                    }
                }
                // A nonzero alpha adds a second coat in the overlay's own color, and both coats
                // can run in one frame.
                if ((k >> 24 & 255) > 0) {
                    float f15 = (k >> 16 & 255) / 255.0F;
                    float f16 = (k >> 8 & 255) / 255.0F;
                    float f17 = (k & 255) / 255.0F;
                    float f18 = (k >> 24 & 255) / 255.0F;
                    GL11.glColor4f(f15, f16, f17, f18);
                    this.model.render(entityLiving, f9, f8, f6, f3 - f2, f4, f7);
                    GL11.glColor4f(f15, f16, f17, f18);
                    this.postRenderCallback(entityLiving, f7, f1);
                    this.model.renderItems(entityLiving);
                }
                GL11.glDepthFunc(GL11.GL_LEQUAL);
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                xab.StringObject.õÒ0000.oO0000();
            }
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
        // Labels use the raw d, d1, d2 offset after the pop, so they inherit none of the model's
        // flips or scales.
        this.renderLabels(entityLiving, d, d1, d2);
    }

    protected void renderModelBody(MobLiving livingEntity, float f, float f1, float f2, float f3, float f4, float f5) {
        if (livingEntity.isEffectActive(EffectType.INVISIBLE)) {
            // Under the invisible effect, textures[2] is bound in place of the mob's skin, and the
            // model is drawn either way.
            TextureLoader rendererengine = renderManager.world;
            rendererengine.bindTexture(rendererengine.getTexture(textures[2]));
        } else {
           this.drawString(livingEntity.getSkinUrl(), livingEntity.getShadowAlpha());
        }

        this.model.render(livingEntity, f, f1, f2, f3, f4, f5);
    }

    protected void translate(MobLiving livingEntity, double d, double d1, double d2) {
        GL11.glTranslatef((float) d, (float) d1, (float) d2);
    }

    protected void rotateCorpse(MobLiving livingEntity, float f, float f1, float f2) {
        GL11.glRotatef(180.0F - f1, 0.0F, 1.0F, 0.0F);
        if (livingEntity.deathTimer > 0) {
            // The tilt grows with a square root: at deathTimer 11 and f2 = 0, sqrt(10/20*1.6) =
            // sqrt(0.8) ≈ 0.89, which is 80.5 of the default 90 degrees. It caps at 1 from about
            // 13.5 ticks.
            float f3 = MathHelper.sqrt(((float) livingEntity.deathTimer + f2 - 1.0F) / 20.0F * 1.6F);
            if (f3 > 1.0F)
                f3 = 1.0F;
            GL11.glRotatef(f3 * this.getDeathMaxRotation(livingEntity), 0.0F, 0.0F, 1.0F);
        }
    }

    protected float getSwingProgress(MobLiving livingEntity, float f) {
        return livingEntity.getSwingProgress(f);
    }

    protected float getEntityAge(MobLiving livingEntity, float f) {
        return (float) livingEntity.ticksExisted + f;
    }

    /** Light level at the mob, between ticks. */
    protected float getBrightness(MobLiving livingEntity, float f) {
        return livingEntity.getBrightness(f);
    }

    protected void preRenderModel(MobLiving livingEntity, float f) { }

    /**
     * The default draws no extra pass, and positive returns are handled by the pass loop in
     * renderLiving.
     */
    protected int shouldRenderPass(MobLiving livingEntity, int i, float f) {
        return -1;
    }

    protected float getDeathMaxRotation(MobLiving livingEntity) {
        return 90.0F;
    }

    /**
     * Returns an ARGB color, and zero alpha means no overlay.
     */
    protected int getOverlayColor(MobLiving livingEntity, float f, float f1) {
        return 0;
    }

    protected void preRenderTranslate(MobLiving livingEntity, float f) { }

    protected void renderLabels(MobLiving livingEntity, double d, double d1, double d2) {
        // Tagged creatures show their health bar value as name text without icons, plus a bar of
        // their status value out of 100. Other mobs get their name with icons only when
        // Minecraft.interface__2() returns true.
        if (livingEntity instanceof NameTagged) {
            NameTagged creature = (NameTagged) livingEntity;
            if (creature.hasHealthBar()) {
                renderNameTag(livingEntity, creature.getHealthBarValue(), d, d1, d2, 64, false);
            }
            if (creature.hasStatusBar()) {
                renderHealthBar(livingEntity, creature.getStatusValue(), 100, d, d1, d2, 64);
            }
        } else if (Minecraft.interface__2()) {
            renderNameTag(livingEntity, livingEntity.getName(), d, d1, d2, 64, true);
        }
    }

    protected void renderHealthBar(MobLiving livingEntity, int amount, int max, double d, double d1, double d2, int i) {
        // i is compared to the squared distance to renderManager.entity, so the 64 passed in
        // limits drawing to 8 blocks.
        if (livingEntity.getDistanceSqToEntity(renderManager.entity) > i)
            return;

        // Same billboard setup as renderNameTag: lift by height + 0.5, face the camera yaw and
        // pitch, and shrink to 1.6/60 ≈ 0.0267 per unit with X and Y mirrored.
        float f2 = 0.01666667F * 1.6F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) d + 0.0F, (float) d1 + livingEntity.height + 0.5F, (float) d2);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-f2, -f2, f2);
        GL11.glDisable(GL11.GL_LIGHTING);

        Tessellator tessellator = Tessellator.INSTANCE;

        final int y = -8;

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // GL_SMOOTH lets the fill shade from bright red at the top to dark red at
        // the bottom. It is restored to GL_FLAT below.
        GL11.glShadeModel(GL11.GL_SMOOTH);

        tessellator.beginQuads();

        // Backdrop width is 50 times healthRatio, split into a left half j1 and a right half j2.
        // At ratio 1, j1 = j2 = 25 and the dark quad spans -26 to 26.
        int i3 = (int) (50 * livingEntity.healthRatio);
        int j1 = i3 / 2;

        int j2 = 1 * i3 - j1;

        tessellator.setColor(0f, 0f, 0f, 0.25f);
        tessellator.addVertex(j2 + 1, y, 0.0D);
        tessellator.addVertex(-j1 - 1, y, 0.0D);

        tessellator.setColor(0f, 0f, 0f, 0.25f);
        tessellator.addVertex(-j1 - 1, 3 + y, 0.0D);
        tessellator.addVertex(j2 + 1, 3 + y, 0.0D);

        tessellator.draw();

        // Fill length is amount/max of that width, measured from the left edge. With amount 50 of
        // 100 at ratio 1, 25 - 25 = 0, so red spans -26 to 1. The fill sits at z -0.01 so it does
        // not share depth with the backdrop.
        int i2 = (int) (((float) amount / max) * i3);

        i2 -= j1;

        tessellator.beginQuads();
        tessellator.setColor(1f, 0f, 0f, 1f);
        tessellator.addVertex(i2 + 1, y, -0.01D);
        tessellator.addVertex(-j1 - 1, y, -0.01D);
        tessellator.setColor(0.5f, 0f, 0f, 1f);
        tessellator.addVertex(-j1 - 1, 3 + y, -0.01D);
        tessellator.addVertex(i2 + 1, 3 + y, -0.01D);

        tessellator.draw();

        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    protected void renderStatusIcons(Tessellator tessellator, MobLiving livingEntity, int i, boolean showStatus) {
        // i is half the text width, so the held-item quad spans -i-7 to -i-2, just left of the
        // centered name, and uses the whole bound texture. It draws only when drawString returns
        // true.
        if(showStatus && livingEntity.heldItem != null && livingEntity.heldItem.hasItem() && this.drawString(livingEntity.heldItem.getItem(), null)) {
            tessellator.beginQuads();
            int j = i;
            tessellator.setColor(1f, 1f, 1f, 1f);
            tessellator.addVertexUV(-j - 1 - 6, -1.0D, 0.0D, 0.0D, 0.0D);
            tessellator.addVertexUV(-j - 1 - 6, 8.0D, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexUV(-j - 2, 8.0D, 0.0D, 1.0D, 1.0D);
            tessellator.addVertexUV(-j - 2, -1.0D, 0.0D, 1.0D, 0.0D);
            tessellator.draw();
        }

        if (livingEntity.hasBuff()) {
            bindTextureByName(textures[3]);

            tessellator.beginQuads();
            tessellator.setColor(1f, 1f, 1f, 1f);
            // A 16 by 16 quad above the name, taking a 30 by 30 texel cell at 226, 162 of a
            // 256-wide sheet.
            tessellator.addVertexUV(-8.0D, -20.0D, 0.0D, 226.0D / 256D, 162.0D / 256D);
            tessellator.addVertexUV(-8.0D, -4.0D, 0.0D, 226.0D / 256D, 192.0D / 256D);
            tessellator.addVertexUV(8.0D, -4.0D, 0.0D, 256.0D / 256D, 192.0D / 256D);
            tessellator.addVertexUV(8.0D, -20.0D, 0.0D, 256.0D / 256D, 162.0D / 256D);
            tessellator.draw();
        }

        if (livingEntity.hasStatusBar()) {
            final float U = 320.0F;
            final float V = 192.0F;

            final float TEX_W = 512.0F;
            final float TEX_H = 32.0F;

            bindTextureByName(textures[4]);

            tessellator.beginQuads();
            tessellator.setColor(1f, 1f, 1f, 1f);
            // Both U and V are divided by TEX_W, giving a 32-texel cell from 0.625 to 0.6875 in U
            // and 0.375 to 0.4375 in V.
            tessellator.addVertexUV(-8.0D, -20.0D, 0.0D, U / TEX_W, V / TEX_W);
            tessellator.addVertexUV(-8.0D, -4.0D, 0.0D, U / TEX_W, (V + TEX_H) / TEX_W);
            tessellator.addVertexUV(8.0D, -4.0D, 0.0D, (U + TEX_H) / TEX_W, (V + TEX_H) / TEX_W);
            tessellator.addVertexUV(8.0D, -20.0D, 0.0D, (U + TEX_H) / TEX_W, V / TEX_W);
            tessellator.draw();
        }
    }

    protected void renderNameTag(MobLiving livingEntity, String s, double d, double d1, double d2, int i, boolean showStatus) {
        if (livingEntity.getDistanceSqToEntity(renderManager.entity) > i)
            return;

        FontRenderer2 fontRenderer = this.getFontRenderer();
        float f2 = 0.01666667F * 1.6F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) d + 0.0F, (float) d1 + livingEntity.height + 0.5F, (float) d2);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-f2, -f2, f2);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tessellator = Tessellator.INSTANCE;
        byte byte0 = 0;

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);

        // Icons are drawn before the text, with depth testing and writes on.
        renderStatusIcons(tessellator, livingEntity, fontRenderer.getStringWidth(s) / 2, showStatus);
        boolean showOutline = livingEntity.isEffectActive(EffectType.OUTLINE);
        // The text is drawn twice at the same spot, first white at alpha 0x20, then opaque white,
        // since -1 is 0xFFFFFFFF.
        fontRenderer.drawString(s, -fontRenderer.getStringWidth(s) / 2, byte0, 0x20FFFFFF, showOutline);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        fontRenderer.drawString(s, -fontRenderer.getStringWidth(s) / 2, byte0, -1, showOutline);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    @Override
    public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
        // Any entity that is not a MobLiving fails this cast with ClassCastException.
        this.renderLiving((MobLiving) entity, d, d1, d2, f, f1);
    }

    /**
     * Index use fixes the order: 0 is the fire start-time key, 1 the glint, 2 the invisible
     * texture, 3 the buff icon sheet and 4 the status icon sheet.
     */
    private static void initTextures() {
        textures = new String[] {
                "time",
                "%blur%/misc/glint.png",
                "/mob/skeleton.png",
                "/gui/gui.png",
                "//item/default/items2.png"
        };
    }

}
