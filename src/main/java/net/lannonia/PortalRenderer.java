/*
 * Renders portal entities: invisible ones are skipped, the rest draw through the superclass, and
 * ACTIVE or OPENING portals also get a camera-facing quad drawn with a shader program. The program
 * and its four uniform locations load on the first such draw; if loading throws, the error is
 * printed, model stays null, the quad is drawn without the shader and loading is retried on every
 * later draw.
 */
package net.lannonia;

import net.lannonia.for_.RenderState;
import net.lannonia.for_.Tessellator;
import net.brironor.mob.Entity;
import net.brironor.mob.PortalEntity;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ItemModelRenderer;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class PortalRenderer extends ItemModelRenderer {
    protected RenderState model;
    protected int timerLocation;
    protected int distanceLocation;
    protected int typeLocation;
    protected int timeoutLocation;

    private static String[] texts;

    static {
        initTexts();
    }

    public PortalRenderer() {
        super(1.0F);
    }

    @Override
    public void render(Entity entity, double d, double d1, double d2, float f,
                       float f1) {
        // Invisible portals draw nothing at all, including the shader quad.
        if (((PortalEntity) entity).isVisible())
            super.render(entity, d, d1, d2, f, f1);
    }

    @Override
    protected void loadShader() {
        try {
            this.model = new RenderState(texts[0]);
            this.timerLocation = this.model.getUniformLocation(texts[1]);
            this.distanceLocation = this.model.getUniformLocation(texts[2]);
            this.typeLocation = this.model.getUniformLocation(texts[3]);
            this.timeoutLocation = this.model.getUniformLocation(texts[4]);
        } catch (Exception e) {
            // Reset because the program may already be assigned when a uniform lookup throws, and
            // a null model makes renderPortal skip the shader.
            this.model = null;
            System.err.println(texts[5] + ": " + e);
        }
    }

    // draws a camera-facing quad with the portal shader bound
    private void renderPortal(Entity entity) {
        if (this.model == null)
            loadShader();

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glTranslatef(0.0F, 1.3F, 0.0F);
        GL11.glRotatef(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        // After the 1.3 lift and billboard turn, shifting by -1 centres the 2 by 2 quad on the
        // pivot.
        GL11.glTranslatef(-1.0F, -1.0F, 0.0F);

        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        t.setNormal(0.0F, 0.0F, -1.0F);
        t.addVertex(2.0D, 0.0D, 0.0D);
        t.addVertex(2.0D, 2.0D, 0.0D);
        t.addVertex(0.0D, 2.0D, 0.0D);
        t.addVertex(0.0D, 0.0D, 0.0D);
        // Binding here works because the tessellator sends the queued vertices only at draw, which
        // then runs through the program.
        if (this.model != null) {
            this.model.bind();

            // Example: worldTime 2400 gives a timer of 120.
            this.model.setUniform1f(this.timerLocation,
                    entity.worldObj.worldTime / 20.0F);

            this.model.setUniform1f(this.distanceLocation,
                    entity.getDistanceToEntity(xab.StringObject.ôÔ0000));

            this.model.setUniform1i(this.typeLocation,
                    ((PortalEntity) entity).portalType.ordinal());

            // Example: a cooldown of 80 gives 2.0.
            this.model.setUniform1f(this.timeoutLocation,
                    xab.StringObject.ôÔ0000.portalCooldown / 40.0F);
        }
        t.draw();
        if (this.model != null)
            this.model.unbind();
        // Blending ends off and culling on regardless of their earlier state.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
    }

    @Override
    protected void renderEquipped(ItemModel model, Entity entity,
                                  float partialTicks, float yaw, float scale) {
        // The model is drawn first, so the portal quad blends over it.
        super.renderEquipped(model, entity, partialTicks, yaw, scale);
        if ((((PortalEntity) entity).portalType == PortalEntity.Type.ACTIVE)
                || (((PortalEntity) entity).portalType == PortalEntity.Type.OPENING))
            renderPortal(entity);
    }

    private static void initTexts() {
        texts = new String[]{
                "/shader/portal_effect",
                "timer",
                "distance",
                "type",
                "timeout",
                "Portal shader error"
        };
    }
}
