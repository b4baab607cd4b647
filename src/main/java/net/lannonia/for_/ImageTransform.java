package net.lannonia.for_;

import java.awt.image.BufferedImage;

/**
 * Turns a downloaded image into the one that is uploaded as a texture.
 */
public interface ImageTransform {
    BufferedImage apply(BufferedImage img);
}
