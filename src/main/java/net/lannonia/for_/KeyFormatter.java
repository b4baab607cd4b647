package net.lannonia.for_;

/**
 * Fills a key's name into a text with a %s placeholder.
 */
public interface KeyFormatter {
    String formatKeyBinding(String format);
}
