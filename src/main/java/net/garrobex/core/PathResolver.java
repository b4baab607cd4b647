package net.garrobex.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps resource paths to the paths they are loaded from, so a replaced resource can point
 * elsewhere. A path with no mapping is loaded as it is.
 */
public class PathResolver {
    public static final PathResolver INSTANCE = new PathResolver();
    private final Map<String, String> redirects = new HashMap<String, String>();

    public synchronized void redirect(String path, String target) {
        this.redirects.put(path, target);
    }

    public synchronized String resolve(String path) {
        String target = this.redirects.get(path);
        return target != null ? target : path;
    }
}
