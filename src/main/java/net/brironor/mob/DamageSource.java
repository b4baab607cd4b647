package net.brironor.mob;

import net.brironor.entity.EntityPlayer;
import net.raltenex.EntityDamageSource;
import net.raltenex.MobLiving;

/**
 * What hurt an entity: a named kind of damage, and for damage dealt by someone, that entity.
 */
public class DamageSource {

	public static final DamageSource inWall = new DamageSource("inWall").setUnblockable();
	public static final DamageSource onFire = new DamageSource("onFire").setUnblockable();
	public static final DamageSource lava = new DamageSource("lava");
	public static final DamageSource drown = new DamageSource("drown").setUnblockable();
	public static final DamageSource fall = new DamageSource("fall").setUnblockable();
	public static final DamageSource outOfWorld = new DamageSource("outOfWorld").setUnblockable();
	public static final DamageSource starve = new DamageSource("starve").setUnblockable();
	public static final DamageSource generic = new DamageSource("generic").setUnblockable();
	public static final DamageSource explosion = new DamageSource("explosion");
	public static final DamageSource contact = new DamageSource("contact");

	/** Name of the kind of damage. */
	public final String damageType;
	private boolean unblockable;

	protected DamageSource(String damageType) {
		this.damageType = damageType;
	}

	protected DamageSource setUnblockable() {
		this.unblockable = true;
		return this;
	}

	/** Damage dealt by a mob. */
	public static DamageSource causeMobDamage(MobLiving mob) {
		return new EntityDamageSource("mob", mob);
	}

	/** Damage dealt by a player. */
	public static DamageSource causePlayerDamage(EntityPlayer player) {
		return new EntityDamageSource("player", player);
	}

	/** Damage dealt directly by any entity. */
	public static DamageSource causedBy(Entity entity) {
		return new EntityDamageSource("mob", entity);
	}

	/** Whether blocking with an item (and armour) cannot reduce it. */
	public boolean isUnblockable() {
		return this.unblockable;
	}

	public String getDamageType() {
		return this.damageType;
	}

	/** The entity to blame, or null. */
	public Entity getEntity() {
		return null;
	}

	/** The entity that hit (a projectile, or the attacker itself), or null. */
	public Entity getSourceOfDamage() {
		return this.getEntity();
	}
}
