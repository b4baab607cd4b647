package net.brironor.entity;

import net.brironor.core.HitResult;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Projectile;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A thrown egg: it breaks on whatever it hits.
 */
public class ThrownEgg extends Projectile {

	public ThrownEgg(World world) {
		super(world);
	}

	public ThrownEgg(World world, MobLiving thrower) {
		super(world, thrower);
	}

	@Override
	protected void onImpact(HitResult result) {
		if (result.entityHit != null) {
			result.entityHit.attackEntityFrom(DamageSource.causedBy(this.owner != null ? this.owner : this), 0);
		}
		if (!this.worldObj.isRemote) {
			this.setDead();
		}
	}
}
