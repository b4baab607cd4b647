/*
 * Counts down a number of ticks for each key. add stores a key with its duration only when the key
 * is absent. Each tick lowers every count by one and drops keys at one or below, removing them in
 * a second pass after the scan of the key set. A duration of 3 keeps contains true for two ticks
 * and false from the third.
 */
package net.raltenex;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CooldownTracker {
    
    public final HashMap<CooldownKey, Integer> counts = new HashMap<>();
    
    private final List<CooldownKey> expired = new LinkedList<>();
    
    public void tick() {
        for (CooldownKey key : counts.keySet()) {
            int count = counts.get(key);
            if (count <= 1) {
                expired.add(key);
            }
            else {
                counts.put(key, count - 1);
            }
        }
        if (!expired.isEmpty()) {
            for (CooldownKey key : expired) {
                counts.remove(key);
            }
            expired.clear();
        }
    }
    
    public boolean add(CooldownKey entry) {
        // A key already present keeps its remaining count, so adding it again does not restart it.
        if (!counts.containsKey(entry)) {
            counts.put(entry, entry.duration);
            return true;
        }
        else {
            return false;
        }
    }
    
    public boolean contains(CooldownKey entry) {
        return counts.containsKey(entry);
    }

}
