package net.garrobex.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * The settings of one saved level that the player may change, kept in a properties file in the
 * level's folder.
 */
public class LevelInfo {
    private static final String FILE_NAME = "level.properties";
    private static final String NAME_KEY = "name";
    private final File directory;
    /** The name shown in the level list. */
    public String name;

    public LevelInfo(File directory, String defaultName) {
        this.directory = directory;
        this.name = defaultName;
        File file = new File(directory, FILE_NAME);
        if (file.isFile()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
                this.name = properties.getProperty(NAME_KEY, defaultName);
            } catch (IOException e) {
                this.name = defaultName;
            }
        }
    }

    /** Writes the settings back; a failed write keeps the old file. */
    public void save() {
        Properties properties = new Properties();
        properties.setProperty(NAME_KEY, this.name == null ? "" : this.name);
        this.directory.mkdirs();
        File file = new File(this.directory, FILE_NAME);
        File temp = new File(this.directory, FILE_NAME + ".tmp");
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                properties.store(out, null);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            temp.delete();
            System.err.println("Could not save " + FILE_NAME + ": " + e.getMessage());
        }
    }
}
