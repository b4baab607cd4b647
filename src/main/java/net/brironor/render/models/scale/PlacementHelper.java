package net.brironor.render.models.scale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lets code registered under a block name adjust the placement state of that block's tiles. */
public final class PlacementHelper {

    public interface Adjuster {
        void adjust(PlacementState state);
    }

    private static final Map<String, List<Adjuster>> adjusters = new HashMap<String, List<Adjuster>>();

    private PlacementHelper() {
    }

    public static synchronized void register(String blockName, Adjuster adjuster) {
        List<Adjuster> list = adjusters.get(blockName);
        if (list == null) {
            list = new ArrayList<Adjuster>();
            adjusters.put(blockName, list);
        }
        list.add(adjuster);
    }

    /** Runs every adjuster registered under the name, in registration order. */
    public static synchronized void apply(PlacementState state, String blockName) {
        List<Adjuster> list = adjusters.get(blockName);
        if (list != null) {
            for (Adjuster adjuster : list) {
                adjuster.adjust(state);
            }
        }
    }
}
