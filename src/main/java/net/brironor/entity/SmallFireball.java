/*
 * Projectile with zero gravity that flies in a straight line; when the world is not remote, a hit
 * deals 5 damage to an entity that is not fire-immune, sets it alight for 5, and then removes the
 * fireball.
 */
package net.brironor.entity;

import net.brironor.core.HitResult;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Projectile;
import net.lannolor.feature.World;

/**
 * A small fireball: it flies straight and sets what it hits on fire.
 */
public class SmallFireball extends Projectile {

	public SmallFireball(World world) {
		super(world);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	protected float getGravity() {
		return 0.0F;
	}

	@Override
	protected void onImpact(HitResult result) {
		if (this.worldObj.isRemote) {
			return;
		}
		// The entity is set on fire only if attackEntityFrom reports that the attack landed; the
		// damage is credited to the owner, or to the fireball itself when it has no owner.
		if (result.entityHit != null && !result.entityHit.isImmuneToFire
				&& result.entityHit.attackEntityFrom(DamageSource.causedBy(this.owner != null ? this.owner : this), 5)) {
			result.entityHit.setFire(5);
		}
		this.setDead();
	}
}
