package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * An entity shown as a floating label: a name with a smaller line above and below it.
 */
public class LabeledEntity extends Entity {

	public String displayName;
	public String upperLabel;
	public String lowerLabel;

	public LabeledEntity(World world) {
		super(world);
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}
}
