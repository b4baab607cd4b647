/*
 * Moves a block-sized entity each tick under gravity, with drag and a ground bounce, while
 * counting its fuse down. Each side marks it dead when the fuse runs out. Only the non-remote side
 * creates the size 4 explosion, and smoke is spawned on every tick before that.
 */
package net.brironor.mob;

import net.lannolor.feature.World;

/**
 * Lit TNT: it falls, smokes while its fuse burns down and explodes when the fuse reaches zero.
 */
public class EntityPrimedTNT extends Entity {

	/** Ticks left before the explosion. */
	public int fuse;

	public EntityPrimedTNT(World world) {
		super(world);
		this.fuse = 80;
		this.preventEntitySpawning = true;
		this.setSize(0.98F, 0.98F);
		this.yOffset = this.height / 2.0F;
	}

	public EntityPrimedTNT(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
		// A random horizontal heading with a small 0.02 push, plus a 0.2 upward hop.
		float angle = (float) (Math.random() * Math.PI * 2.0D);
		this.motionX = -Math.sin(angle) * 0.02F;
		this.motionY = 0.2D;
		this.motionZ = -Math.cos(angle) * 0.02F;
		// Previous position starts at the spawn point, the same as the current one.
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public boolean canCollide() {
		return !this.isDead;
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.04D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.98D;
		this.motionY *= 0.98D;
		this.motionZ *= 0.98D;
		if (this.onGround) {
			this.motionX *= 0.7D;
			this.motionZ *= 0.7D;
			// On the ground the vertical motion reverses and halves, so it bounces ever lower.
			this.motionY *= -0.5D;
		}
		// The check uses the value before the decrement, so a fuse of 80 explodes on the 81st
		// update, when it reads 0.
		if (this.fuse-- <= 0) {
			this.setDead();
			if (!this.worldObj.isRemote) {
				this.worldObj.createExplosion(null, this.posX, this.posY, this.posZ, 4.0F, false);
			}
		} else {
			this.worldObj.spawnParticle("smoke", this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
		}
	}
}
