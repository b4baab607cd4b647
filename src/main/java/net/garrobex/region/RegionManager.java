package net.garrobex.region;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions known in a world. Regions may nest: a point inside several regions lies in the
 * widest one, and in the smallest one as its sub-region.
 */
public class RegionManager {
    private final List<Region> regions = new ArrayList<Region>();

    public synchronized void add(Region region) {
        this.regions.add(region);
    }

    public synchronized void remove(Region region) {
        this.regions.remove(region);
    }

    public synchronized void clear() {
        this.regions.clear();
    }

    /** The widest region holding the point, or null when none does. */
    public synchronized Region getRegionAt(double x, double y, double z) {
        Region found = null;
        for (Region region : this.regions) {
            if (region.contains(x, y, z) && (found == null || volume(region) > volume(found))) {
                found = region;
            }
        }
        return found;
    }

    /** The smallest region holding the point inside a wider one, or null when at most one holds it. */
    public synchronized Region getSubRegionAt(double x, double y, double z) {
        Region found = null;
        int count = 0;
        for (Region region : this.regions) {
            if (region.contains(x, y, z)) {
                count++;
                if (found == null || volume(region) < volume(found)) {
                    found = region;
                }
            }
        }
        return count > 1 ? found : null;
    }

    /** Whether a region with the given flag covers the column at (x, z), at any height. */
    public synchronized boolean coversColumn(double x, double z, int flag) {
        for (Region region : this.regions) {
            if (region.hasFlag(flag) && x >= region.minX && x < region.maxX + 1 && z >= region.minZ && z < region.maxZ + 1) {
                return true;
            }
        }
        return false;
    }

    private static long volume(Region region) {
        return (long) (region.maxX - region.minX + 1) * (region.maxY - region.minY + 1) * (region.maxZ - region.minZ + 1);
    }
}
