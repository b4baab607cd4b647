/*
 * Places a quad facing the camera at the entity's position, scaled by scale, with one cell of the
 * item sheet on it. drawIcon finds the cell and turns the quad, so subclasses only pass an icon
 * index.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws a thrown thing as one item icon facing the camera.
 */
public class ThrownItemRenderer extends EntityRenderer {
    protected int iconIndex;
    protected float scale = 0.5F;

    public ThrownItemRenderer(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // glScalef shrinks the normal too; rescaling keeps it unit length for lighting until it is
        // disabled again below.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(this.scale, this.scale, this.scale);
        this.bindTexture("/gui/items.png");
        this.drawIcon(this.iconIndex);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    /**
     * One 16x16 cell of the 256x256 icon sheet, as a unit quad facing the camera.
     */
    protected void drawIcon(int icon) {
        // Column is icon % 16 and row is icon / 16; icon 128 gives column 0, row 8, U 0 to 0.0625,
        // V 0.5 to 0.5625.
        float minU = (float)(icon % 16 * 16) / 256.0F;
        float maxU = (float)(icon % 16 * 16 + 16) / 256.0F;
        float minV = (float)(icon / 16 * 16) / 256.0F;
        float maxV = (float)(icon / 16 * 16 + 16) / 256.0F;
        // Undoing the camera's yaw, then its pitch, turns the quad toward the viewer; these turns
        // stack on the current matrix, so callers need a pushed matrix.
        GL11.glRotatef(180.0F - this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        t.setNormal(0.0F, 1.0F, 0.0F);
        // The quad spans y -0.25 to 0.75; the lower corners take maxV because V grows down the
        // sheet.
        t.addVertexUV(-0.5D, -0.25D, 0.0D, minU, maxV);
        t.addVertexUV(0.5D, -0.25D, 0.0D, maxU, maxV);
        t.addVertexUV(0.5D, 0.75D, 0.0D, maxU, minV);
        t.addVertexUV(-0.5D, 0.75D, 0.0D, minU, minV);
        t.draw();
    }
}
