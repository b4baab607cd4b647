package net.garrobex.util;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import net.lannonia.for_.ImageTransform;

/**
 * Fits a downloaded skin or cape into a width by height texture. An image of a different size is
 * drawn from the top-left corner and cut or padded with clear pixels.
 */
public class SkinImageProcessor implements ImageTransform {
    private final int width;
    private final int height;
    /** The player's skin layout, or null for a cape. */
    private final Integer skinType;

    public SkinImageProcessor(int width, int height, Integer skinType) {
        this.width = width;
        this.height = height;
        this.skinType = skinType;
    }

    @Override
    public BufferedImage apply(BufferedImage image) {
        if (image == null) {
            return null;
        }
        BufferedImage result = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = result.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return result;
    }

    public Integer getSkinType() {
        return this.skinType;
    }
}
