package net.brironor.mob;

import net.brironor.entity.EntityPlayer;
import net.lannolor.feature.World;

/**
 * The float of a fishing line. It sinks until it meets water, then bobs on the surface; it is
 * gone when its angler is gone, too far away, or no longer fishing with it.
 */
public class FishingHook extends Entity {

	/** The player holding the line, drawn to from the hook. */
	public EntityPlayer angler;

	public FishingHook(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.ignoreFrustumCheck = true;
	}

	public FishingHook(World world, EntityPlayer angler) {
		this(world);
		this.angler = angler;
		this.angler.fishEntity = this;
		this.setLocationAndAngles(angler.posX, angler.posY + angler.getEyeHeight(), angler.posZ, angler.rotationYaw,
				angler.rotationPitch);
		this.motionX = angler.getLookVec().x * 0.4D;
		this.motionY = angler.getLookVec().y * 0.4D + 0.1D;
		this.motionZ = angler.getLookVec().z * 0.4D;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.worldObj.isRemote && (this.angler == null || this.angler.isDead
				|| this.angler.fishEntity != this || this.getDistanceSqToEntity(this.angler) > 1024.0D)) {
			if (this.angler != null && this.angler.fishEntity == this) {
				this.angler.fishEntity = null;
			}
			this.setDead();
			return;
		}
		if (this.isInWater()) {
			// Floats: pulled up toward the surface and slowed.
			this.motionY += 0.04D;
			this.motionX *= 0.9D;
			this.motionY *= 0.8D;
			this.motionZ *= 0.9D;
		} else {
			this.motionY -= 0.04D;
			this.motionX *= 0.92D;
			this.motionY *= 0.92D;
			this.motionZ *= 0.92D;
		}
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
	}
}
