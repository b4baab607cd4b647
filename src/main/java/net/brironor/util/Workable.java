package net.brironor.util;

/** Marks an entity that carries out work. */
public interface Workable {
    /** Whether it can be given work now. */
    boolean isWorkable();
}
