package net.brironor.util;

/** Colours for tooltip text; appending one to text switches the colour from there on. */
public enum TextColor {
    PROGRESS("\u00a7e"),
    DONE("\u00a7a");

    private final String code;

    private TextColor(String code) {
        this.code = code;
    }

    public String toString() {
        return this.code;
    }
}
