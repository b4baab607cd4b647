package net.lannolor.feature;

/**
 * Adds nothing to FeatureConfig beyond a distinct type.
 */
public class SimpleFeature extends FeatureConfig {
}
