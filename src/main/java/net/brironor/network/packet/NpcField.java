package net.brironor.network.packet;

/**
 * The editable fields of an NPC, numbered as the server numbers them (the ordinal travels on the
 * wire); NONE, index 0, stands for no field.
 */
public enum NpcField {
    NONE,
    NAME,
    TITLE,
    SKIN,
    GREETING,
    MESSAGE,
    PROFESSION,
    SCRIPT;

    /** The field with the given index, or NONE for an index out of range. */
    public static NpcField byIndex(int index) {
        NpcField[] fields = values();
        return index > 0 && index < fields.length ? fields[index] : NONE;
    }
}
