package net.brironor.mob.type;

/**
 * Kind of a mob, for code that treats some kinds specially.
 */
public enum EnumType {
	DRONE
}
