/*
 * Holds common widget flags and converts them to and from a Map of keyed values. saveState and
 * captureState write the fields, and then writeExtra, into a fresh map. loadState and restoreState
 * read the fields, and then readExtra, from a given map. putValue and getValue work on whatever
 * map is currently in stateMap, so subclasses call them from writeExtra and readExtra during a
 * save or load. captureState and restoreState put back the map that was set before them, so they
 * can nest inside a save or load.
 */
package net.brarezo.widget;

import java.util.HashMap;
import java.util.Map;

import net.ui.DrawHelper;

public class SavedState extends DrawHelper {
    public int id;
    public boolean enabled;
    public boolean visible;
    public boolean checked;
    protected boolean ischecked;
    protected String hint;
    protected java.lang.Object data;
    /**
     * Null outside a save or load. While it is null, putValue does nothing and getValue returns
     * null.
     */
    private Map stateMap;

    public SavedState() {
        checked = false;
        ischecked = false;
        hint = null;
        data = null;
        stateMap = null;
    }

    public final Map saveState() {
        stateMap = new HashMap();
        writeFields();
        writeExtra();
        return stateMap;
    }

    private void writeFields() {
        putValue(SavedState.keys[0], enabled);
        putValue(SavedState.keys[1], visible);
        putValue(SavedState.keys[2], checked);
        putValue(SavedState.keys[3], ischecked);
        putValue(SavedState.keys[4], hint);
        putValue(SavedState.keys[5], data);
    }

    protected final void putValue(String key, java.lang.Object value) {
        // Null values are never stored, so a null hint or data is left out of the map rather than
        // mapped to null.
        if (value != null && stateMap != null) {
            stateMap.put(key, value);
        }
    }

    protected final java.lang.Object getValue(String key) {
        return stateMap == null
            ? null
            : stateMap.get(key);
    }

    public final void loadState(Map state) {
        // Because the argument is copied, the clear() below empties the copy and not the caller's
        // map.
        stateMap = new HashMap(state);
        readFields();
        readExtra();
        stateMap.clear();
        stateMap = null;
    }

    private void readFields() {
        enabled = (boolean)getValue(SavedState.keys[6]);
        visible = (boolean)getValue(SavedState.keys[7]);
        checked = (boolean)getValue(SavedState.keys[8]);
        ischecked = (boolean)getValue(SavedState.keys[9]);
        data = getValue(SavedState.keys[10]);
        hint = (String)getValue(SavedState.keys[11]);
    }

    protected final Map captureState() {
        Map previous = stateMap;
        stateMap = new HashMap();
        writeFields();
        writeExtra();
        Map state = stateMap;
        stateMap = previous;
        return state;
    }

    protected final void restoreState(Map state) {
        Map previous = stateMap;
        // Unlike loadState, this uses the given map directly without copying it, and does not
        // clear it afterwards.
        stateMap = state;
        readFields();
        readExtra();
        stateMap = previous;
    }

    protected void writeExtra() {
    }

    protected void readExtra() {
    }

    // Keys 0-5 are used when writing, keys 6-11 when reading.
    private static void initKeys() {
        SavedState.keys = new String[] { "enabled", "visible", "checked", "ischecked", "hint", "data", "enabled", "visible", "checked", "ischecked", "data", "hint" };
    }

    private static String[] keys;

    static {
        initKeys();
    }
}
