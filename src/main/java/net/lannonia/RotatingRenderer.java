/*
 * Renders Squid mobs through the living renderer's hooks. rotateCorpse is routed to
 * applySquidRotations, which blends the previous and current pitch and yaw by the partial tick and
 * applies them around a raised pivot. getSwingProgress returns the blended tentacle movement, and
 * preRenderCallback adds nothing. Every override casts to Squid, so passing any other mob throws
 * ClassCastException.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.raltenex.Squid;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

public class RotatingRenderer extends LivingRenderer {

    public RotatingRenderer(ModelBase model, float scale)
    {
        super(model, scale);
    }

    public void renderModel(Squid moveable, double x, double y, double z, float axisalignedbb, float deltaTime)
    {
        // This calls super directly, because this.renderLiving is overridden to come back here.
        super.renderLiving(moveable, x, y, z, axisalignedbb, deltaTime);
    }

    /**
     * rotateCorpse passes bodyYaw as maxY and the partial tick as minX.
     */
    protected void applySquidRotations(Squid moveable, float boundingbox, float maxY, float minX)
    {
        // For prevPitch 0, pitch 40 and minX 0.5, this gives 20. Yaw is blended the same way.
        float pitch = moveable.prevPitch + (moveable.pitch - moveable.prevPitch) * minX;
        float yaw = moveable.prevYaw + (moveable.yaw - moveable.prevYaw) * minX;
        // The model is first shifted down 1.2, then rotated about the origin, then lifted 0.5. So
        // it pivots around its own height 1.2, which ends up 0.5 above the entity. Reordering
        // these calls moves that pivot.
        GL11.glTranslatef(0.0F, 0.5F, 0.0F);
        GL11.glRotatef(180.0F - maxY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, -1.2F, 0.0F);
    }

    /**
     * This is left empty so no extra transform is applied before the model is drawn.
     */
    protected void preRenderEntity(Squid moveable, float boundingbox) {}

    protected float getSwing(Squid moveable, float boundingbox)
    {
        // For prev 0.2, current 0.6 and a fraction of 0.5, this returns 0.4.
        return moveable.prevTentacleMove + (moveable.tentacleMove - moveable.prevTentacleMove) * boundingbox;
    }

    @Override
    protected void preRenderCallback (MobLiving mob, float axisalignedbb) { this.preRenderEntity ((Squid)mob, axisalignedbb); }
    @Override
    protected float getSwingProgress (MobLiving mob, float axisalignedbb) { return this.getSwing((Squid)mob, axisalignedbb); }
    @Override
    protected void rotateCorpse (MobLiving mob, float ageInTicks, float bodyYaw, float partialTicks) { this.applySquidRotations((Squid)mob, ageInTicks, bodyYaw, partialTicks); }
    @Override
    public void renderLiving (MobLiving mob, double x, double y, double z, float axisalignedbb, float deltaTime) { this.renderModel((Squid)mob, x, y, z, axisalignedbb, deltaTime); }
    @Override
    public void doRender (Entity entity, double x, double y, double z, float axisalignedbb, float deltaTime) { this.renderModel((Squid)entity, x, y, z, axisalignedbb, deltaTime); }
}
