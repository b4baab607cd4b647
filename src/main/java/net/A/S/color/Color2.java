/*
 * Immutable RGB color split from a packed int into 0–255 channels and matching 0–1 floats; bits
 * above 23, such as alpha, are masked away.
 */
package net.A.S.color;

public class Color2 {

    private final int red;
    private final int green;
    private final int blue;

    private final float redF;
    private final float greenF;
    private final float blueF;

    public Color2(int rgb) {
        // Example: 0xFF8000 gives red 255, green 128, blue 0, and floats 1.0, about 0.502 and 0.0.
        red = rgb >> 16 & 255;
        green = rgb >> 8 & 255;
        blue = rgb & 255;

        redF = red / 255F;
        greenF = green / 255F;
        blueF = blue / 255F;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public float getRedF() {
        return redF;
    }

    public float getGreenF() {
        return greenF;
    }

    public float getBlueF() {
        return blueF;
    }
}
