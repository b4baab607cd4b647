/*
 * Holds a region file with two coordinates parsed from its name, and orders such entries by those
 * coordinates shifted right by five, x first and then z.
 */
package net.A.nullcache;

import java.io.File;
import java.util.regex.Matcher;

class RegionFileEntry implements Comparable {
    private final File file;
    private final int x;
    private final int z;

    public RegionFileEntry(File file) {
        this.file = file;
        Matcher matcher = RegionFileNames.PATTERN.matcher(file.getName());
        // coordinates are written in base 36 in the file name
        if (matcher.matches()) {
            this.x = Integer.parseInt(matcher.group(1), 36);
            this.z = Integer.parseInt(matcher.group(2), 36);
        } else {
            // A name that does not match RegionFileNames.PATTERN gets coordinates 0, 0.
            this.x = 0;
            this.z = 0;
        }

    }

    /**
     * Entries in the same block of 32 compare equal; for x values 35 and 3, 35 >> 5 is 1 and 3 >>
     * 5 is 0, so the first sorts after.
     */
    public int compareOrder(RegionFileEntry other) {
        int regionX = this.x >> 5;
        int otherRegionX = other.x >> 5;
        if (regionX == otherRegionX) {
            int regionZ = this.z >> 5;
            int otherRegionZ = other.z >> 5;
            return regionZ - otherRegionZ;
        } else {
            return regionX - otherRegionX;
        }
    }

    public File getFile() {
        return this.file;
    }

    public int getX() {
        return this.x;
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareOrder((RegionFileEntry)other);
    }
}
