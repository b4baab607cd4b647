package net.brironor.util;

/** Names of shared textures. */
public final class TextureNames {

    private TextureNames() {
    }

    /** The texture that holds every block face. */
    public static String blockAtlas() {
        return "/terrain.png";
    }
}
