package net.lannonia;

/**
 * Counts of the shader pipelines switched on, shared by every view renderer. activeCount is the
 * number running now; userCount the number of renderers that asked for them.
 */
public final class ShaderCounters {

    public static int activeCount;

    public static int userCount;

    private ShaderCounters() {
    }
}
