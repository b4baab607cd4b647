package net.garrobex.resource;

/**
 * The texture set the sky and terrain pictures come from: a folder name ending in "/", or
 * nothing for the default set.
 */
public final class TextureKeys {
    private static String key = "";

    private TextureKeys() {
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String folder) {
        key = folder == null || folder.isEmpty() ? "" : (folder.endsWith("/") ? folder : folder + "/");
    }
}
