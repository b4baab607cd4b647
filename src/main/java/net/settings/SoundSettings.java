package net.settings;

/**
 * Whether the game plays sound; screens show their sound buttons only when it does.
 */
public final class SoundSettings {
    private static boolean enabled = true;

    private SoundSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
