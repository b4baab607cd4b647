package net.welrolor;

/**
 * Shared state of the built armor models.
 */
public class ModelSettings {
    /** Set once an armor model has been built from its model file. */
    public static boolean loaded;
}
