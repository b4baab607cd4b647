package net.brironor.ui;

/** Names of the languages players choose, by language index as the player list sends it. */
public final class NameTable {

    public static final String[] names = {"RU", "EN", "UA", "DE", "FR", "ES", "PL"};

    private NameTable() {
    }
}
