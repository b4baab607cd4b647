package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;

/**
 * Damage dealt by an entity, which is kept so the victim can strike back or credit the kill.
 */
public class EntityDamageSource extends DamageSource {

	protected Entity damageSourceEntity;

	public EntityDamageSource(String damageType, Entity source) {
		super(damageType);
		this.damageSourceEntity = source;
	}

	@Override
	public Entity getEntity() {
		return this.damageSourceEntity;
	}
}
