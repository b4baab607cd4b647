package net.lannonia.for_;

/**
 * Common type of the noise sources the terrain generators sample.
 */
public abstract class NoiseGenerator {
}
