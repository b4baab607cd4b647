/*
 * Holds one named value that, when FLAG_SYNCED is set, is mirrored into a DataManager slot under a
 * key taken from the DataHolder at construction. setValue converts the incoming value to the
 * stored number type and pushes it to the slot. syncFromManager reads the slot back and reports
 * whether anything changed. Unsynced values keep key -1 and never touch the manager.
 */
package net.brironor.mob.data;

import java.util.Objects;

import net.lannonia.for_.DataManager;

public class SyncedValue {
    private final DataManager manager;
    private final int keyId;
    private final int flags;

    public final String name;
    private Object value;

    public static final int FLAG_SYNCED = 1;
    public static final int FLAG_CLIENT = 2;
    public static final int FLAG_HIDDEN = 4;
    public static final int FLAG_READONLY = 8;
    /**
     * FLAG_ALL combines SYNCED, CLIENT and HIDDEN (1|2|4) and leaves out READONLY.
     */
    public static final int FLAG_ALL = 7;

    public SyncedValue(String name, Object value, int flags, DataHolder dataManager) {
        manager = dataManager.dataManager.getDataWatcher();
        this.flags = flags;
        this.name = name;

        this.value = value;

        if(hasFlag(FLAG_SYNCED)) {
            keyId = dataManager.nextKeyId();
            manager.addObject(keyId, value);
        } else {
            keyId = -1;
        }
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) > 0;
    }

    public void setValue(Object newValue) {
        // Number types follow the current value: an Integer slot given 2.7f stores 2, and a Byte
        // slot given Integer 300 stores 44 through byteValue.
        if(value instanceof Integer) {
            if(newValue instanceof Float) value = ((Float) newValue).intValue();
            else value = newValue;
        } else if(value instanceof Byte) {
            if(newValue instanceof Integer) value = ((Integer) newValue).byteValue();
            else value = newValue;
        } else if(value instanceof Float) {
            value = newValue;
        }

        if(hasFlag(FLAG_SYNCED)) {
            // The manager receives the coerced local value; String and null stores pass newValue as given.
            manager.updateObject(keyId, (value instanceof String || value == null) ? newValue : value);
        }
    }

    public Object getValue() {
        return value;
    }

    /**
     * Returns true only when the manager's value differed and was copied in. Float compares the
     * boxed values with Objects.equals, and any type other than Integer, Float, Byte or String
     * returns false.
     */
    public boolean syncFromManager() {
        if(!hasFlag(FLAG_SYNCED)) return false;
        boolean res = false;

        if(value instanceof Integer) {
            res = ((int) manager.getInt(keyId)) != ((int) value);
            if(res) value = manager.getInt(keyId);
        } else if(value instanceof Float) {
            res = !Objects.equals(manager.getFloat(keyId), value);
            if(res) value = manager.getFloat(keyId);
        } else if(value instanceof Byte) {
            res = ((byte) manager.getByte(keyId)) != ((byte) value);
            if(res) value = manager.getByte(keyId);
        } else if(value instanceof String) {
            res = !manager.getString(keyId).equals(value);
            if(res) value = manager.getString(keyId);
        }

        return res;

    }
}
