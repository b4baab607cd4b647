/*
 * An image transform that returns the same input image object unchanged.
 */
package net.lannonia.for_;

import java.awt.image.BufferedImage;

public class IdentityImageFilter implements ImageTransform {
    @Override
    public BufferedImage apply(BufferedImage img) {
        return img;
    }
}
