package net.brironor.core.util;

/** Whether the picture sheet of the paintings is shipped with the client. */
public final class ArtAssets {

    private static final String SHEET = "/art/paintings.png";
    private static Boolean available;

    private ArtAssets() {
    }

    public static boolean isAvailable() {
        if (available == null) {
            available = ArtAssets.class.getResource(SHEET) != null;
        }
        return available;
    }
}
