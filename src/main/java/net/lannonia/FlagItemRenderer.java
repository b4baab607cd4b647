/*
 * Draws a flag entity inside one matrix push/pop: a flag model when on the ground, or a pole model
 * shifted and turned onto one of four walls, then an image quad when the flag has an owner. After
 * the pop, a camera-facing red capture bar is drawn from the untransformed position, so the flag's
 * scale and turns do not affect it.
 */
package net.lannonia;

import net.lannonia.for_.Tessellator;
import net.A.io.XorStrings;
import net.brironor.mob.Entity;
import net.brironor.mob.FlagEntity;
import net.welrolor.RopeModel;

import org.lwjgl.opengl.GL11;

public class FlagItemRenderer extends EntityRenderer {
    protected RopeModel flagBody;
    protected RopeModel flagPole;

    private static String[] texts;

    static {
        initTexts();
    }

    public FlagItemRenderer() {
        this.flagBody = new RopeModel(124, 10, false);
        this.flagPole = new RopeModel(80, 2, true);
    }

    @Override
    public float getShadowSize(Entity par1Entity) {
        return 0.3F;
    }

    public void renderFlag(FlagEntity flag, double x, double y, double z, float partialTicks, float frameTime) {
        GL11.glPushMatrix();

        GL11.glTranslatef((float) x, (float) y, (float) z);
        // The quarter scale also applies to the image quad, so its 4 by 2 unit size becomes 1 by
        // 0.5 blocks.
        GL11.glScalef(0.25F, 0.25F, 0.25F);

        super.bindTexture(XorStrings.decodeFirst());
        bindTexture(texts[0]);

        if (flag.placement == FlagEntity.Placement.GROUND) {
            // Example: rotation 0 faces 90 degrees, 2 faces 45 and 4 faces 0.
            GL11.glRotatef(90 + 90 * -flag.rotation / 4, 0.0F, 1.0F, 0.0F);
            this.flagBody.render(flag, 0, 0, 0, 0, 0, 1 / 16F);
        } else {
            // shift and turn the flag onto the wall it hangs on
            switch (flag.placement) {
                case NEGATIVE_Z:
                    GL11.glTranslatef(0.0F, 0.0F, -0.35F);
                    GL11.glRotatef(90, 0.0F, 1.0F, 0.0F);
                    break;
                case POSITIVE_X:
                    GL11.glTranslatef(0.35F, 0.0F, 0.0F);
                    break;
                case POSITIVE_Z:
                    GL11.glTranslatef(0.0F, 0.0F, 0.35F);
                    GL11.glRotatef(270, 0.0F, 1.0F, 0.0F);
                    break;
                case NEGATIVE_X:
                    GL11.glTranslatef(-0.35F, 0.0F, 0.0F);
                    GL11.glRotatef(180, 0.0F, 1.0F, 0.0F);
                    break;
                default:
                    break;
            }
            this.flagPole.render(flag, 0, 0, 0, 0, 0, 1 / 16F);

            // Only wall flags move the image down 2.2 scaled units, so the same fixed quad heights
            // land lower than on a ground flag.
            GL11.glTranslatef(0.0F, -2.2F, 0.0F);
        }

        if (flag.getOwnerId() != -1) {
            String str = flag.getImagePath();
            // A path with the table's prefix is bound as a texture directly; any other is drawn
            // only if drawString returns true, and drawString is never called for prefixed paths.
            boolean http = str.startsWith(texts[1]);
            if (http || drawString(str, null)) {
                if (http)
                    bindTexture(str);
                // Culling is off so the flat quad shows from both sides, and it is restored right
                // after the draw.
                GL11.glDisable(GL11.GL_CULL_FACE);

                Tessellator t = Tessellator.INSTANCE;
                t.beginQuads();
                t.setBrightness(flag.getBrightnessForRender(partialTicks));
                t.setNormal(-1, 0, 0);
                t.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                t.addVertexUV(-0.25, 6.75, -1.0, 0, 0);
                t.addVertexUV(-0.25, 2.75, -1.0, 0, 1);
                t.addVertexUV(-0.25, 2.75, 1.0, 1, 1);
                t.addVertexUV(-0.25, 6.75, 1.0, 1, 0);
                t.draw();
                GL11.glEnable(GL11.GL_CULL_FACE);
            }
        }
        // Popped before the bar, which builds its own transform from the raw x, y, z.
        GL11.glPopMatrix();

        if (flag.isCapturing())
            renderProgressBar(flag, flag.getCaptureProgress(), 100, x, y, z, 16);

    }

    protected void renderProgressBar(FlagEntity flag, int progress, int maxProgress, double x, double y, double z, int maxLen) {
        float scale = 0.01666667F * 1.6F;
        GL11.glPushMatrix();

        GL11.glTranslatef((float) x + 0.0F, (float) y + flag.height, (float) z);

        GL11.glNormal3f(0.0F, 1.0F, 0.0F);

        // Undoing the camera yaw and pitch keeps the bar facing the viewer.
        GL11.glRotatef(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);

        // Negative x and y scales flip the axes to screen orientation, with each unit about 0.027
        // blocks.
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);

        Tessellator t = Tessellator.INSTANCE;
        int barY = -8;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        t.beginQuads();
        // Example: progress 50 of 100 gives len 0, a quad from -21 to 1, half the full -21 to 21
        // span; progress 0 still leaves a 2-unit sliver.
        int len = (int) ((float) progress / maxProgress * 40.0F) - 20;
        t.setColor(1.0F, 0.0F, 0.0F);
        t.addVertex(-21, barY, 0.0F);
        t.setColor(0.5F, 0.0F, 0.0F);
        t.addVertex(-21, 3 + barY, 0.0F);
        t.addVertex(len + 1, 3 + barY, 0.0F);
        t.setColor(1.0F, 0.0F, 0.0F);
        t.addVertex(len + 1, barY, 0.0F);
        t.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glEnable(GL11.GL_LIGHTING);
        // White is restored so later draws are not tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float partialTicks, float frameTime) {
        // Any entity handed here must be a FlagEntity, or the cast throws ClassCastException.
        renderFlag((FlagEntity) entity, x, y, z, partialTicks, frameTime);
    }

    private static void initTexts() {
        texts = new String[]{
                "/item/flag.png",
                "//"
        };
    }
}
