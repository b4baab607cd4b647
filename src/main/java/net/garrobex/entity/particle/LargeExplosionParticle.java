/*
 * Draws an explosion flash as a camera-facing quad that steps through the 16 cells of its own
 * texture sheet over its life and then stops drawing. Its colour is one random grey from 0.4 to
 * 1.0, its life 6 to 9 ticks.
 */
package net.garrobex.entity.particle;

import net.lannonia.TextureLoader;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

/**
 * Big flash of an explosion, drawn from its own 4 by 4 frame sheet over 6 to 10 ticks.
 */
public class LargeExplosionParticle extends OwnTextureParticle {

    public LargeExplosionParticle(TextureLoader textureLoader, World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(textureLoader, "/misc/explosion.png", world, x, y, z);
        this.red = this.green = this.blue = this.rand.nextFloat() * 0.6F + 0.4F;
        // velocityX sets the size here: 0 gives scale 1, 0.4 gives 0.8.
        this.scale = 1.0F - (float) velocityX * 0.5F;
        this.maxAge = 6 + this.rand.nextInt(4);
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Frame runs 0 to 15 over the life: maxAge 8, age 4 and partialTicks 0.5 give 4.5·15/8 =
        // 8.4, so frame 8; past 15 nothing is drawn.
        int frame = (int) (((float) this.age + partialTicks) * 15.0F / (float) this.maxAge);
        if (frame > 15) {
            return;
        }
        this.bindOwnTexture();
        // Column is frame mod 4 and row frame / 4, each a quarter of the sheet; frame 8 gives u 0
        // and v 0.5.
        float u = (float) (frame % 4) / 4.0F;
        float v = (float) (frame / 4) / 4.0F;
        float size = 2.0F * this.scale;
        // Blends last and current tick positions by partialTicks so the flash moves smoothly
        // between ticks, relative to the camera.
        float px = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float py = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float pz = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
        tessellator.beginQuads();
        tessellator.setColor(this.red, this.green, this.blue, 1.0F);
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        // Corners add and subtract the camera-facing vectors so the quad faces the viewer; u +
        // 0.25 and v + 0.25 reach the far edges of the chosen cell.
        tessellator.addVertexUV(px - cosYaw * size - sinPitch * size, py - cosPitch * size, pz - sinYaw * size - sinRoll * size, u + 0.25F, v + 0.25F);
        tessellator.addVertexUV(px - cosYaw * size + sinPitch * size, py + cosPitch * size, pz - sinYaw * size + sinRoll * size, u + 0.25F, v);
        tessellator.addVertexUV(px + cosYaw * size + sinPitch * size, py + cosPitch * size, pz + sinYaw * size + sinRoll * size, u, v);
        tessellator.addVertexUV(px + cosYaw * size - sinPitch * size, py - cosPitch * size, pz + sinYaw * size - sinRoll * size, u, v + 0.25F);
        tessellator.draw();
        GL11.glEnable(GL11.GL_LIGHTING);
    }
}
