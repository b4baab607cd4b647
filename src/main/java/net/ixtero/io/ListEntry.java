package net.ixtero.io;

/**
 * One row of a list sent by the server: a named item with its slot, amounts and color.
 */
public class ListEntry {

    public String name = "";
    public byte kind;
    public int slot;
    public int value;
    public int damage;
    public int durability;
    public int amount;
    public int index;
    public boolean enabled;
    public int color;
}
