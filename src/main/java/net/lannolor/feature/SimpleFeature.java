package net.lannolor.feature;

/**
 * Adds nothing to ChunkCoords beyond a distinct type.
 */
public class SimpleFeature extends ChunkCoords {
}
