package net.brironor.types;

/** Category numbers a block reports through getCategory. */
public final class Categories {

    public static final int NONE = 0;
    public static final int PLANT = 1;

    private Categories() {
    }
}
