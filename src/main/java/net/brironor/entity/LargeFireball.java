package net.brironor.entity;

import net.brironor.core.HitResult;
import net.brironor.mob.Projectile;
import net.lannolor.feature.World;

/**
 * A large fireball: it flies straight and explodes, setting fire, where it hits.
 */
public class LargeFireball extends Projectile {

	public LargeFireball(World world) {
		super(world);
		this.setSize(1.0F, 1.0F);
	}

	@Override
	protected float getGravity() {
		return 0.0F;
	}

	@Override
	protected void onImpact(HitResult result) {
		if (!this.worldObj.isRemote) {
			this.worldObj.createExplosion(this, this.posX, this.posY, this.posZ, 1.0F, true);
			this.setDead();
		}
	}
}
