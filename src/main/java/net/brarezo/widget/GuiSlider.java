/*
 * Draws a creature model in a widget: render paints the background, then, when an entity is set,
 * scales, places and turns the model in GL and hands it to the shared RenderManager. update counts
 * ticks, which render turns into a spin angle when animated is set.
 */
package net.brarezo.widget;

import net.brironor.mob.Entity;
import net.lannonia.LightingHelper;
import net.lannonia.RenderManager;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Shows a creature's model standing in the widget. When animated, the model turns slowly; the
 * zoom scales it.
 */
public class GuiSlider extends Button {

    private Entity entity;
    private boolean animated = false;
    private float zoom = 1.0F;
    private int ticks = 0;

    public GuiSlider(int x, int y, int width, int height) {
        super(-1, x, y, width, height, "");
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public void update() {
        super.update();
        this.ticks++;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        this.drawStateRenderer(this.getState(mouseX, mouseY));
        if (this.entity == null) {
            return;
        }
        // The model is about 2 blocks tall; its size in pixels follows the widget height.
        float size = this.height / 2.2F * this.zoom / Math.max(1.0F, this.zoom);
        GL11.glPushAttrib(-1);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();
        // Places the model's feet centred and 2 pixels above the widget's bottom edge.
        GL11.glTranslatef(this.posX + this.width / 2.0F, this.posY + this.height - 2.0F, 50.0F);
        GL11.glScalef(-size, size, size);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // enableLighting is called while turned 135° about Y; the next line undoes the turn, so
        // the model keeps its facing.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        LightingHelper.enableLighting();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        if (this.animated) {
            // Two degrees per update: 45 updates give 90°, and the angle wraps at 360.
            GL11.glRotatef(this.ticks * 2.0F % 360.0F, 0.0F, 1.0F, 0.0F);
        }
        RenderManager.instance.rotationYaw = 180.0F;
        RenderManager.instance.doRenderEntity(this.entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        GL11.glPopMatrix();
        LightingHelper.disableLighting();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glPopAttrib();
    }

    @Override
    protected Button createCopy() {
        // ticks is not copied, so the copy's spin starts again from 0°.
        GuiSlider copy = new GuiSlider(this.posX, this.posY, this.width, this.height);
        copy.entity = this.entity;
        copy.animated = this.animated;
        copy.zoom = this.zoom;
        return copy;
    }
}
