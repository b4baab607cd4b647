package net.garrobex.gui.ZoneMembers;

/**
 * A player listed on a zone: their id, name and (for builders) the owner login, with the
 * actions they are allowed there as one flag per action.
 */
public class MarkerEntry {
    /** Allowed actions given to new entries; the zone screen edits it in place. */
    public static final boolean[] DATA = new boolean[7];

    public final int id;
    public final String label;
    public final String owner;
    /** Whether the entry's actions may be changed from the zone screen. */
    public boolean editable = true;
    private boolean[] data;

    public MarkerEntry(int id, String label, String owner) {
        this.id = id;
        this.label = label;
        this.owner = owner;
        this.data = DATA.clone();
    }

    /** The allowed actions as bits, action 0 in the lowest bit. */
    public int getData() {
        int bits = 0;
        for (int i = 0; i < this.data.length; ++i) {
            if (this.data[i]) {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    /** Reads the allowed actions from the decimal form of getData. */
    public void parseData(String text) {
        int bits = Integer.parseInt(text.trim());
        for (int i = 0; i < this.data.length; ++i) {
            this.data[i] = (bits >> i & 1) != 0;
        }
    }

    public boolean[] copyData() {
        return this.data.clone();
    }

    public void setData(boolean[] data) {
        this.data = data.clone();
    }
}
