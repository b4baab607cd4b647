package net.brironor.util;

/** Marks a creature that flies. */
public interface Flying {
}
