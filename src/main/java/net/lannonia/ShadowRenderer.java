/*
 * Draws a fishing hook as a camera-facing textured quad and, when it has an angler, a sagging line
 * from the angler to the hook. doRender casts the entity and passes straight to renderShadow. All
 * positions are interpolated between previous and current values by the partial-tick argument f1.
 * The line starts at a hand offset rotated by pitch and swing, plus yaw when the angler is the
 * viewer. In third person, or when another entity holds the rod, it starts at a side offset from
 * the body yaw instead.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.brironor.mob.FishingHook;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.brironor.util.Vec3;
import net.minecraft.client.GameSettings;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ShadowRenderer extends EntityRenderer
{
    /**
     * Index 0 is chosen when the hdParticles setting is on, index 1 otherwise.
     */
    private static String[] texturePaths = new String[]{"//hd/particles.png", "/particles.png"};

    public void renderShadow(FishingHook hook, double i, double j, double k, float f, float f1)
    {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)i, (float)j, (float)k);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        int l = 1;
        int i1 = 2;
        bindTexture(GameSettings.instance.privateObject.hdParticles ? texturePaths[0] : texturePaths[1]);
        Tessellator tessellator = Tessellator.INSTANCE;
        // UVs pick one 8-pixel cell of a 128-wide sheet: column 1 and row 2 give u from 0.0625 to
        // 0.125 and v from 0.125 to 0.1875.
        float f2 = (float)(l * 8 + 0) / 128F;
        float f3 = (float)(l * 8 + 8) / 128F;
        float f4 = (float)(i1 * 8 + 0) / 128F;
        float f5 = (float)(i1 * 8 + 8) / 128F;
        // The unit quad is shifted by half its size so it is centred on the hook, and the 0.5
        // scale halves it again.
        float f6 = 1.0F;
        float f7 = 0.5F;
        float f8 = 0.5F;
        // True when there is no angler or the angler is the viewpoint entity; it decides both the
        // yaw rotation and which line start is used.
        boolean sameViewer = hook.angler == null || hook.angler == renderManager.entity;
        // Undoing the camera yaw and pitch turns the quad to face the viewer.
        GL11.glRotatef(180F - renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        tessellator.beginQuads();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        tessellator.addVertexUV(0.0F - f7, 0.0F - f8, 0.0D, f2, f5);
        tessellator.addVertexUV(f6 - f7, 0.0F - f8, 0.0D, f3, f5);
        tessellator.addVertexUV(f6 - f7, 1.0F - f8, 0.0D, f3, f4);
        tessellator.addVertexUV(0.0F - f7, 1.0F - f8, 0.0D, f2, f4);
        tessellator.draw();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();

        if (hook.angler != null)
        {
            float f9 = hook.angler.getSwingProgress(f1);
            // Swing curve: sqrt then sin over pi peaks at 1 when swing progress is 0.25 and falls
            // back to 0 at 1.
            float f10 = MathHelper.sin(MathHelper.sqrt(f9) * 3.141593F);
            Vec3 offset = Vec3.create(-0.5D, 0.03D, 0.8D);

            if (sameViewer)
            {
                float bodyYaw = hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * f1;
                offset.rotateAroundY(-bodyYaw * 3.141593F / 180.0F);
            }

            float bodyPitch = hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * f1;
            offset.rotateAroundX(-bodyPitch * 3.141593F / 180.0F);
            offset.rotateAroundX(f10 * 0.5F);
            offset.rotateAroundY(-f10 * 0.7F);
            double ork = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * f1 + offset.x;
            double orl = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * f1 + offset.y;
            double orm = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * f1 + offset.z;

            if (renderManager.settings.thirdPersonView > 0 || !sameViewer)
            {
                // line starts at the angler's side, based on the body yaw in radians
                float cr = (hook.angler.prevBodyYaw + (hook.angler.bodyYaw - hook.angler.prevBodyYaw) * f1) * 3.141593F / 180.0F;
                double cz = MathHelper.sin(cr);
                double costh = MathHelper.cos(cr);
                // With body yaw 0 the sine is 0 and the cosine 1, so the start is x minus 0.35, z
                // plus 0.85, and 0.45 below the feet.
                ork = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * f1 - costh * 0.35D - cz * 0.85D;
                orl = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * f1 - 0.45D;
                orm = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * f1 - cz * 0.35D + costh * 0.85D;

                if (!sameViewer)
                {
                    // Raises the start by one plus the eye height when another entity holds the
                    // rod.
                    orl += 1.0F + hook.angler.getEyeHeight();
                }
            }

            double hookX = hook.prevPosX + (hook.posX - hook.prevPosX) * (double)f1;
            // The 0.25 lift matches the 0.25 added to every line vertex, so the line ends at the
            // hook.
            double hookY = hook.prevPosY + (hook.posY - hook.prevPosY) * (double)f1 + 0.25D;
            double hookZ = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * (double)f1;
            double d14 = (double)((float)(ork - hookX));
            double d15 = (double)((float)(orl - hookY));
            double d16 = (double)((float)(orm - hookZ));
            // Texturing and lighting are off so the line draws as a plain colour; both are
            // restored afterwards.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_LIGHTING);
            tessellator.begin(3);
            tessellator.setColor(0);
            // Sixteen segments need seventeen vertices, hence the inclusive loop bound.
            int i3 = 16;

            // sagging line drawn as a strip of segments
            for (int j3 = 0; j3 <= i3; j3++)
            {
                float f14 = (float)j3 / (float)i3;
                // X and Z move linearly, while Y uses (t squared plus t) over 2, which runs from 0
                // to 1 but at t 0.5 gives 0.375 instead of 0.5, so the line sags.
                tessellator.addVertex(i + d14 * f14, j + d15 * (f14 * f14 + f14) * 0.5D + 0.25D, k + d16 * f14);
            }

            tessellator.draw();
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
    }

    @Override
    public void doRender(Entity entity, double i, double j, double k, float f, float f1)
    {
        // Any entity that is not a FishingHook fails this cast with a ClassCastException.
        renderShadow((FishingHook)entity, i, j, k, f, f1);
    }
}
