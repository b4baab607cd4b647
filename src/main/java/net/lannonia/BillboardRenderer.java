/*
 * Draws an entity as one textured square that always faces the camera. It moves to the given
 * position, picks the entity's icon cell from the texture grid, and turns the matrix against the
 * render manager's yaw and pitch. It then sends four vertices through the shared Tessellator. The
 * push and pop around the work keep these transforms from leaking into later draws.
 */
package net.lannonia;

import net.lannonia.for_.Tessellator;
import net.garrobex.mob.BillboardEntity;
import net.brironor.mob.Entity;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class BillboardRenderer extends EntityRenderer {
    public void renderBillboard(BillboardEntity billboard, double x, double y, double z, float yaw, float deltaTime) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        float scale = 1.0F;
        GL11.glScalef(scale / 1.0F, scale / 1.0F, scale / 1.0F);
        int i = billboard.getIconIndex();
        bindTexture(xab.StringObject.privateObject.o00000());
        Tessellator tessellator = Tessellator.INSTANCE;
        // icon cell in a 16x16 grid on a 256-pixel texture
        float minU = (i % 16 * 16 + 0) / 256.0F;
        // For i = 18, the column is 18 % 16 = 2 and the row is 18 / 16 = 1. That gives U from
        // 32/256 to 48/256 and V from 16/256 to 32/256.
        float maxU = (i % 16 * 16 + 16) / 256.0F;
        float minV = (i / 16 * 16 + 0) / 256.0F;
        float maxV = (i / 16 * 16 + 16) / 256.0F;
        float size = 0.4F;
        // The offset is half of size, so the square spans -0.2 to 0.2 and is centred on the
        // entity's position.
        float offset = 0.2F;
        // The yaw is undone first and the pitch second, so the square's face points back at the
        // viewer. Swapping the order would tilt it about the wrong axis.
        GL11.glRotatef(180.0F - renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        tessellator.beginQuads();
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        // Vertices run counter-clockwise from the bottom left. The bottom edge uses maxV and the
        // top uses minV, so the icon appears upright.
        tessellator.addVertexUV((0.0F - offset), (0.0F - offset), 0.0, minU, maxV);
        tessellator.addVertexUV((size - offset), (0.0F - offset), 0.0, maxU, maxV);
        tessellator.addVertexUV((size - offset), (size - offset), 0.0, maxU, minV);
        tessellator.addVertexUV((0.0F - offset), (size - offset), 0.0, minU, minV);
        tessellator.draw();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
    /**
     * The cast throws ClassCastException for any entity that is not a BillboardEntity.
     */
    @Override
    public void doRender (Entity entity, double x, double y, double z, float yaw, float deltaTime) { this.renderBillboard((BillboardEntity)entity, x, y, z, yaw, deltaTime); }
}
