package net.text;

/**
 * Colour codes put before text in labels: the section sign followed by a colour digit.
 */
public final class TextColors {
    /** White, the normal colour of text. */
    public static final String DEFAULT = "\u00a7f";
    /** Yellow, for text that must catch the eye. */
    public static final String HIGHLIGHT = "\u00a7e";
    /** Grey, for the name before a value. */
    public static final String LABEL_COLOR = "\u00a77";
    /** White, for the value after a label. */
    public static final String VALUE_COLOR = "\u00a7f";

    private TextColors() {
    }
}
