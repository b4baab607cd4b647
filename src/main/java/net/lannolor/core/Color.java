package net.lannolor.core;

/**
 * A colour as red, green and blue channels in 0..1.
 */
public class Color {
    public final float r;
    public final float g;
    public final float b;

    private Color(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static Color fromRGB(float r, float g, float b) {
        return new Color(r, g, b);
    }
}
