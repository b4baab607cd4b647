/*
 * Draws a footprint as a flat, alpha-blended square on the ground with its own texture, holding
 * full strength for most of its 200 ticks and fading only near the end.
 */
package net.garrobex.entity.particle;

import net.lannonia.TextureLoader;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

/**
 * Footprint left on the ground; it fades out over 200 ticks.
 */
public class FootStepParticle extends OwnTextureParticle {

    public FootStepParticle(TextureLoader textureLoader, World world, double x, double y, double z) {
        super(textureLoader, "/misc/footprint.png", world, x, y, z);
        this.maxAge = 200;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Alpha is 2 - 2·progress², clamped to 1 until progress reaches about 0.71; at age 170 of
        // 200, progress 0.85 gives 2 - 1.445 = 0.555.
        float progress = ((float) this.age + partialTicks) / (float) this.maxAge;
        float alpha = 2.0F - progress * progress * 2.0F;
        if (alpha > 1.0F) {
            alpha = 1.0F;
        }
        // Caps the print at 20% opacity, so the example gives 0.111.
        alpha *= 0.2F;
        float size = 0.125F;
        // Uses the current position with no partial-tick blend, as offsets from the camera.
        float px = (float) (this.posX - cameraX);
        float py = (float) (this.posY - cameraY);
        float pz = (float) (this.posZ - cameraZ);
        // Lighting off and blending on only for this quad; afterwards they are set to lighting on
        // and blending off.
        GL11.glDisable(GL11.GL_LIGHTING);
        this.bindOwnTexture();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, alpha);
        // A 0.25-block square in the x-z plane at the particle's height, ignoring the
        // camera-facing factors so it lies flat.
        tessellator.addVertexUV(px - size, py, pz + size, 0.0D, 1.0D);
        tessellator.addVertexUV(px + size, py, pz + size, 1.0D, 1.0D);
        tessellator.addVertexUV(px + size, py, pz - size, 1.0D, 0.0D);
        tessellator.addVertexUV(px - size, py, pz - size, 0.0D, 0.0D);
        tessellator.draw();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_LIGHTING);
    }
}
