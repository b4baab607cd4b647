package net.garrobex.item;

import net.brironor.item.Item;

/**
 * A music record. Played in a jukebox, the world plays the record under its name.
 */
public class RecordItem extends Item {

    /** Name the record is played under. */
    public final String recordName;

    public RecordItem(int id, String recordName) {
        super(id);
        this.recordName = recordName;
        this.maxStackSize = 1;
    }
}
