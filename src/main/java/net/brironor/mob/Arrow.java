package net.brironor.mob;

import net.brironor.core.HitResult;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * An arrow shot from a bow. It hurts what it hits by its speed, twice as much when critical, and
 * stops at the first block.
 */
public class Arrow extends Projectile {

	/** Who shot it, credited with the damage. */
	public Entity shootingEntity;
	/** Item id of the arrow, given back when it is picked up. */
	public int arrowId;
	/** A full draw: more damage and a trail. */
	public boolean critical;

	public Arrow(World world) {
		super(world);
		this.setSize(0.5F, 0.5F);
	}

	/** Shot at the normal speed. */
	public Arrow(World world, MobLiving shooter) {
		this(world, shooter, 1.0F, 0);
	}

	/** Shot at the given speed factor, 2 for a full draw. */
	public Arrow(World world, MobLiving shooter, float speed, int arrowId) {
		super(world, shooter);
		this.setSize(0.5F, 0.5F);
		this.shootingEntity = shooter;
		this.arrowId = arrowId;
		this.shoot(this.motionX, this.motionY, this.motionZ, speed * 1.5F, 1.0F);
	}

	@Override
	protected float getGravity() {
		return 0.05F;
	}

	@Override
	protected void onImpact(HitResult result) {
		if (result.entityHit != null) {
			double speed = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY
					+ this.motionZ * this.motionZ);
			int damage = (int) Math.ceil(speed * 2.0D);
			if (this.critical) {
				damage += this.rand.nextInt(damage / 2 + 2);
			}
			DamageSource source = DamageSource.causedBy(this.shootingEntity != null ? this.shootingEntity : this);
			if (result.entityHit.attackEntityFrom(source, damage) || !this.worldObj.isRemote) {
				this.setDead();
			}
		} else {
			this.motionX = 0.0D;
			this.motionY = 0.0D;
			this.motionZ = 0.0D;
			this.setDead();
		}
	}
}
