package net.lannonia.for_;

/**
 * Static access to the translations of the shared Language instance.
 */
public class Translate {
    /**
     * Fetched once at class initialisation; every call then goes through this same instance.
     */
    private static Language translator = Language.getInstance();

    public static String translate(String key) {
        return translator.translate(key);
    }

    public static String translateFormat(String key, Object[] args) {
        return translator.format(key, args);
    }
}
