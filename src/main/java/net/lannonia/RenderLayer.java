package net.lannonia;

/**
 * Kinds a particle or hit is sorted by: which pass draws a particle, and what a hit struck.
 */
public enum RenderLayer {
    PARTICLE,
    TERRAIN,
    LIQUID,
    FOLIAGE,
    CUTOUT,
    BUBBLE,
    CUSTOM,
    TRAIL,
    BLOCK,
    TILE,
    ENTITY;
}
