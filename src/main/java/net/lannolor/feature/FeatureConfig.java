package net.lannolor.feature;

/**
 * Settings handed to a feature when it is placed; count is how many times it is tried per chunk.
 */
public class FeatureConfig {
    public int count;
}
