package net.brironor.mods;

import java.io.File;

/**
 * Finds files replaced by mods: a GUI file named name is replaced by mods/gui/name.xml in the game
 * folder when that file exists.
 */
public class ModFiles {

    public static final ModFiles INSTANCE = new ModFiles(new File("mods"));

    private final File root;

    public ModFiles(File root) {
        this.root = root;
    }

    /** The path of the replacing file, or name itself when nothing replaces it. */
    public String resolve(String name) {
        File file = new File(new File(this.root, "gui"), name + ".xml");
        return file.isFile() ? file.getPath() : name;
    }
}
