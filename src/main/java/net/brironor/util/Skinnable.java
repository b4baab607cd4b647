package net.brironor.util;

/** Marks a creature that can wear a skin. */
public interface Skinnable {
}
