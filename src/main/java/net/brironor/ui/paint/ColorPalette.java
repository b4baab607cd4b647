package net.brironor.ui.paint;

/**
 * The 16 colours a painting is drawn with; a pixel stores the palette index. Index 0 is
 * transparent.
 */
public final class ColorPalette {

    private static final int[] COLORS = {
        0x00000000, 0xFF000000, 0xFFFFFFFF, 0xFF808080,
        0xFFC0C0C0, 0xFFFF0000, 0xFF800000, 0xFFFFFF00,
        0xFF808000, 0xFF00FF00, 0xFF008000, 0xFF00FFFF,
        0xFF008080, 0xFF0000FF, 0xFF000080, 0xFFFF00FF
    };

    private ColorPalette() {
    }

    /** The ARGB colour of a palette index; only the low 4 bits count. */
    public static int toRgb(byte index) {
        return COLORS[index & 15];
    }
}
