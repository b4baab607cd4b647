package net.brironor.mob;

import net.lannolor.feature.World;

/**
 * A portal drawn with the portal shader. It opens, stays active, and closes again.
 */
public class PortalEntity extends Entity {

	/** State of the portal; the shader gets the ordinal. */
	public enum Type {
		INACTIVE, OPENING, ACTIVE, CLOSING
	}

	public Type portalType = Type.INACTIVE;

	public PortalEntity(World world) {
		super(world);
	}

	/** An inactive portal is not drawn. */
	public boolean isVisible() {
		return this.portalType != Type.INACTIVE;
	}
}
