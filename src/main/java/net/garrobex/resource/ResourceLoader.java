package net.garrobex.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Looks resources up in the selected resource pack folder first, so a pack can replace any
 * texture or sound of the game. Without a pack, or for a name the pack lacks, it gives null and
 * the caller falls back to the built-in resource.
 */
public class ResourceLoader {
    public static final ResourceLoader instance = new ResourceLoader();
    private File packDirectory;

    public void setPackDirectory(File packDirectory) {
        this.packDirectory = packDirectory;
    }

    /** An open stream of the pack's copy of the named resource, or null. */
    public InputStream getResource(String name) {
        if (this.packDirectory == null || name == null) {
            return null;
        }
        String relative = name;
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        File file = new File(this.packDirectory, relative);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }
}
