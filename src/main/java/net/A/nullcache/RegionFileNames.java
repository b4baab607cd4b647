package net.A.nullcache;

import java.util.regex.Pattern;

/**
 * Names of the single-chunk files of the old world format: "c.X.Z.dat", with the chunk
 * coordinates written in base 36.
 */
class RegionFileNames {

    static final Pattern PATTERN = Pattern.compile("c\\.(-?[0-9a-z]+)\\.(-?[0-9a-z]+)\\.dat");
}
