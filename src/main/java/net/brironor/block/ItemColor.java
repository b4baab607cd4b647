package net.brironor.block;

/** The coloured name and description shown for an item variant. */
public class ItemColor {

    public final String displayName;
    public final String description;

    public ItemColor(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }
}
