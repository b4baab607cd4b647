package net.brironor.util;

/** Marks an entity whose inventory can be looted. */
public interface Lootable {
}
