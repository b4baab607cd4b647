/*
 * Properties are read once, when the class is first used, and the getters fall back to defaults
 * when the file or a key is absent.
 */
package net.lannonia.core;

import java.io.InputStream;
import java.util.Properties;

/**
 * The client's version name and revision number, from /version.properties on the class path.
 */
public class Version {
    private static final Properties properties = load();

    private static Properties load() {
        Properties properties = new Properties();
        // A missing resource or a read error leaves the properties empty rather than failing class
        // loading.
        try (InputStream in = Version.class.getResourceAsStream("/version.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return properties;
    }

    public static String getVersionName() {
        return properties.getProperty("name", "");
    }

    public static int getRevision() {
        try {
            // Spaces around the value are trimmed; "12a" or a missing key gives 0.
            return Integer.parseInt(properties.getProperty("revision", "0").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
