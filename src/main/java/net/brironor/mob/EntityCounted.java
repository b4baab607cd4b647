package net.brironor.mob;

/**
 * An entity that carries a count, which its renderer shows by its size and brightness.
 */
public interface EntityCounted {

	int getCount();
}
