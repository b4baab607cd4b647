package net.brironor.util;

/** Marks an entity that carries out work. */
public interface Workable {
}
