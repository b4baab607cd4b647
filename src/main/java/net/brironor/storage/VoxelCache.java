package net.brironor.storage;

import java.io.File;

/**
 * Voxel grids kept as single files in a folder beside the shared voxel data file, one file per
 * item key. A kept file is used instead of the entry in the shared file.
 */
public class VoxelCache {

    public static final VoxelCache instance = new VoxelCache(new File("bin/media/graph/itemdata/voxels"));

    private final File directory;

    public VoxelCache(File directory) {
        this.directory = directory;
    }

    /** The file of the grid under key (high, low), named "high_low.vox", or null when none is kept. */
    public File findFile(int high, int low) {
        File file = new File(this.directory, high + "_" + low + ".vox");
        return file.isFile() ? file : null;
    }
}
