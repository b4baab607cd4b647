/*
 * Each frame sizes a box from the entity's collision box and sends its six faces to the shared
 * tessellator as one quad batch. The matrix is pushed first, so the translation and yaw turn stay
 * local to this entity. Subclasses choose only the texture path and shadow size.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * Draws an entity as its collision box, turned to its yaw, with one texture stretched over
 * every face.
 */
public abstract class TexturedBoxRenderer extends EntityRenderer {
    private final String texture;

    protected TexturedBoxRenderer(String texture, float shadowSize) {
        this.texture = texture;
        this.shadowSize = shadowSize;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Only the X extent is read and used for depth as well, so the box is always square from
        // above: a box 0.98 wide has faces at plus and minus 0.49.
        float halfWidth = (float)(entity.boundingBox.maxX - entity.boundingBox.minX) / 2.0F;
        float height = (float)(entity.boundingBox.maxY - entity.boundingBox.minY);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // Yaw 0 gives a 180 degree turn about Y; yaw 90 gives 90.
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        this.bindTexture(this.texture);
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        // Each face sets its normal before its quad, so lighting follows that face's own
        // direction.
        t.setNormal(0.0F, 1.0F, 0.0F);
        t.addQuadY(-halfWidth, -halfWidth, halfWidth, halfWidth, height, 0.0D, 0.0D, 1.0D, 1.0D);
        t.setNormal(0.0F, -1.0F, 0.0F);
        t.addQuadY(-halfWidth, halfWidth, halfWidth, -halfWidth, 0.0D, 0.0D, 0.0D, 1.0D, 1.0D);
        t.setNormal(0.0F, 0.0F, -1.0F);
        t.addQuadZ(halfWidth, height, -halfWidth, 0.0D, -halfWidth, 0.0D, 0.0D, 1.0D, 1.0D);
        t.setNormal(0.0F, 0.0F, 1.0F);
        t.addQuadZ(-halfWidth, height, halfWidth, 0.0D, halfWidth, 0.0D, 0.0D, 1.0D, 1.0D);
        t.setNormal(-1.0F, 0.0F, 0.0F);
        t.addQuadX(-halfWidth, height, halfWidth, 0.0D, -halfWidth, 0.0D, 0.0D, 1.0D, 1.0D);
        t.setNormal(1.0F, 0.0F, 0.0F);
        t.addQuadX(halfWidth, height, -halfWidth, 0.0D, halfWidth, 0.0D, 0.0D, 1.0D, 1.0D);
        // Pop undoes the translate and rotate, so the next entity starts from the caller's matrix.
        t.draw();
        GL11.glPopMatrix();
    }
}
