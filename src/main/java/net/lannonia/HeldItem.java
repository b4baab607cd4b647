package net.lannonia;

/**
 * What a mob holds, as shown beside its name tag: the address of the item's picture, or none.
 */
public class HeldItem {

    private String item;

    public HeldItem(String item) {
        this.item = item;
    }

    public boolean hasItem() {
        return this.item != null && !this.item.isEmpty();
    }

    /** Address of the picture, for the texture loader. */
    public String getItem() {
        return this.item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
