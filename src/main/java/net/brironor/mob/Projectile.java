/*
 * Advances a thrown entity each tick by tracing its motion segment against blocks, and then, on
 * the non-remote side only, against nearby collidable entities; the nearest hit goes to onImpact.
 * It then moves and applies drag and gravity. Subclasses tune the launch through getSpeedFactor
 * and getInitialPitch and the fall through getGravity.
 */
package net.brironor.mob;

import java.util.List;

import net.brironor.core.HitResult;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Vec3;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * Something thrown: it flies along its motion, falls by its gravity, and reports the first block
 * or entity in its way to onImpact.
 */
public abstract class Projectile extends Entity {

	/** Who threw it; not hit by its own projectile for the first ticks. */
	protected MobLiving owner;
	/**
	 * Updates since spawn; the owner is skipped while this is below 5, so during updates 1 to 4.
	 */
	protected int ticksInAir;

	public Projectile(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	/** Thrown from the owner's eyes along its view. */
	public Projectile(World world, MobLiving owner) {
		this(world);
		this.owner = owner;
		this.setLocationAndAngles(owner.posX, owner.posY + owner.getEyeHeight(), owner.posZ, owner.rotationYaw,
				owner.rotationPitch);
		// Degrees to radians.
		float yaw = this.rotationYaw / 180.0F * (float) Math.PI;
		float pitch = this.rotationPitch / 180.0F * (float) Math.PI;
		float pitchUp = (this.rotationPitch + this.getInitialPitch()) / 180.0F * (float) Math.PI;
		// Starts 0.16 to the side of the heading and 0.1 below the eyes.
		this.posX -= MathHelper.cos(yaw) * 0.16F;
		this.posY -= 0.1D;
		this.posZ -= MathHelper.sin(yaw) * 0.16F;
		this.yOffset = 0.0F;
		this.setPosition(this.posX, this.posY, this.posZ);
		// Unit direction from yaw and pitch; only the vertical part uses the extra pitch, e.g. -20
		// degrees at level aim gives motionY about 0.34 up.
		this.motionX = -MathHelper.sin(yaw) * MathHelper.cos(pitch);
		this.motionZ = MathHelper.cos(yaw) * MathHelper.cos(pitch);
		this.motionY = -MathHelper.sin(pitchUp);
		this.shoot(this.motionX, this.motionY, this.motionZ, 1.5F * this.getSpeedFactor(), 1.0F);
	}

	public Projectile(World world, double x, double y, double z) {
		this(world);
		// No motion is set here; it stays still until shoot is called.
		this.yOffset = 0.0F;
		this.setPosition(x, y, z);
	}

	/** Downward pull per tick. */
	protected float getGravity() {
		return 0.03F;
	}

	/** Share of the normal throw speed. */
	protected float getSpeedFactor() {
		return 1.0F;
	}

	/** Degrees added to the thrower's pitch; negative throws higher. */
	protected float getInitialPitch() {
		return 0.0F;
	}

	/** Called once with what it hit. */
	protected abstract void onImpact(HitResult result);

	/** Points the motion along the direction at the speed, with a random spread. */
	public void shoot(double x, double y, double z, float speed, float spread) {
		// Needs a nonzero direction: it is normalized, then each axis gets Gaussian noise of
		// deviation 0.0075 × spread before scaling, so the final speed is only close to speed.
		double length = Math.sqrt(x * x + y * y + z * z);
		x = x / length + this.rand.nextGaussian() * 0.0075D * spread;
		y = y / length + this.rand.nextGaussian() * 0.0075D * spread;
		z = z / length + this.rand.nextGaussian() * 0.0075D * spread;
		this.motionX = x * speed;
		this.motionY = y * speed;
		this.motionZ = z * speed;
		double flat = Math.sqrt(x * x + z * z);
		// Previous and current rotation are set equal at launch.
		this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
		this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(y, flat) * 180.0D / Math.PI);
	}

	@Override
	public void onUpdate() {
		this.lastTickPosX = this.posX;
		this.lastTickPosY = this.posY;
		this.lastTickPosZ = this.posZ;
		super.onUpdate();
		++this.ticksInAir;

		Vec3 start = Vec3.create(this.posX, this.posY, this.posZ);
		Vec3 end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		// The segment end is cut back to the block hit, so entities behind the block are not
		// found.
		HitResult hit = this.worldObj.rayTraceBlocks(start, end);
		if (hit != null) {
			end = Vec3.create(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
		}

		if (!this.worldObj.isRemote) {
			Entity closest = null;
			double closestDist = 0.0D;
			List<?> near = this.worldObj.getEntitiesWithinAABBExcludingEntity(this,
					this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
			for (Object o : near) {
				Entity entity = (Entity) o;
				if (!entity.canBeCollidedWith() || entity == this.owner && this.ticksInAir < 5) {
					continue;
				}
				// Grown by 0.3, so near misses still count.
				AxisAlignedBB box = entity.boundingBox.expand(0.3D, 0.3D, 0.3D);
				HitResult entityHit = box.calculateIntercept(start, end);
				if (entityHit != null) {
					double dist = start.distanceTo(entityHit.hitVec);
					if (closest == null || dist < closestDist) {
						closest = entity;
						closestDist = dist;
					}
				}
			}
			if (closest != null) {
				// An entity hit replaces the block hit, since it lies on the shortened segment.
				hit = new HitResult(closest);
			}
		}

		if (hit != null) {
			this.onImpact(hit);
		}

		// It moves the full motion even after a hit; a subclass stops it with setDead.
		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		double flat = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
		this.rotationPitch = (float) (Math.atan2(this.motionY, flat) * 180.0D / Math.PI);

		float drag = this.isInWater() ? 0.8F : 0.99F;
		this.motionX *= drag;
		this.motionY *= drag;
		this.motionZ *= drag;
		// Gravity comes after drag: from rest in air motionY goes -0.03, then -0.0597.
		this.motionY -= this.getGravity();
		this.setPosition(this.posX, this.posY, this.posZ);
	}
}
