package net.lannonia.for_;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Translation keys to text, read from the language files on the class path. A key without a
 * translation stands for itself.
 */
public class Language {
    private static final Language instance = new Language();
    private final Properties translations = new Properties();

    private Language() {
        this.load("/lang/en_US.lang");
        this.load("/lang/stats_US.lang");
    }

    private void load(String path) {
        try (InputStream in = Language.class.getResourceAsStream(path)) {
            if (in != null) {
                this.translations.load(new InputStreamReader(in, "UTF-8"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Language getInstance() {
        return instance;
    }

    public String translate(String key) {
        return this.translations.getProperty(key, key);
    }

    /**
     * The translation used as a format pattern for the arguments.
     */
    public String format(String key, Object[] args) {
        String pattern = this.translate(key);
        try {
            return String.format(pattern, args);
        } catch (java.util.IllegalFormatException ex) {
            return pattern;
        }
    }
}
