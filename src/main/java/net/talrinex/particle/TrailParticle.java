/*
 * Draws the source entity again along a path toward the target for three ticks, as a trailing
 * copy. Each frame, the position eases quadratically from the source's current position to the
 * target's interpolated position raised by offsetY. The source is rendered there with its own yaw.
 * onUpdate only counts ticks and never moves the particle.
 */
package net.talrinex.particle;

import net.brironor.mob.Entity;
import net.lannonia.GlStateUtil;
import net.lannonia.RenderLayer;
import net.lannonia.RenderManager;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

public class TrailParticle extends Particle  {

	private Entity source;
	private Entity target;
	private int tick = 0;
	private int maxAge2 = 0;
	
	private float offsetY;

	public TrailParticle(World world, Entity source, Entity target, float offset) {
		super(world, source.posX, source.posY, source.posZ, source.motionX, source.motionY, source.motionZ);
		this.source = source;
		this.target = target;
		maxAge2 = 3;
		this.offsetY = offset;
	}
	
    @Override
    public void render(Tessellator tessellator, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ)
    {
    	
    	// Squaring makes the copy start slowly: tick 1 with partialTick 0.5 gives progress 0.5,
    	// which places it a quarter of the way.
    	float progress = (tick + partialTick) / maxAge2;
    	float eased = progress * progress;
    	
    	double startX = source.posX;
    	double startY = source.posY;
    	double startZ = source.posZ;
    	double targetX = target.lastTickPosX + (target.posX - target.lastTickPosX) * partialTick;
        double targetY = target.lastTickPosY + (target.posY - target.lastTickPosY) * partialTick + offsetY;
        double targetZ = target.lastTickPosZ + (target.posZ - target.lastTickPosZ) * partialTick;

        double px = startX + (targetX - startX) * eased;
        double py = startY + (targetY - startY) * eased;
        double pz = startZ + (targetZ - startZ) * eased;

        MathHelper.floor(px);
        MathHelper.floor(py + (height/2.f));
        MathHelper.floor(pz);

        GlStateUtil.setLightmapCoords(getBrightnessForRender(partialTick));
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        
        // doRenderEntity receives coordinates relative to the camera, so the inherited camera
        // position is subtracted.
        double relX = px - cameraX;
        double relY = py - cameraY;
        double relZ = pz - cameraZ;
    	
        float yaw = source.rotationYaw;
        RenderManager.instance.doRenderEntity(source, (float)relX, (float)relY, (float)relZ, yaw, partialTick);
        
    }

	@Override
	public void onUpdate() {
        tick++;
        // Tested with ==, so the particle ends on exactly the third update.
        if (tick == maxAge2)
            this.setDead();
	}
	
    @Override
    public RenderLayer getRenderLayer() {
        return RenderLayer.TRAIL;
    }

}
