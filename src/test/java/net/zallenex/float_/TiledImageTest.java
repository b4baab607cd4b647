/*
 * Checks TiledImage. tileOwnImage fills its own image by repeating a picture read from a file.
 * tileInto copies the same repeat into another image, clipped at that image's edges. A file that
 * ImageIO cannot read leaves both images all zero.
 */
package net.zallenex.float_;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class TiledImageTest {

    @Test
    public void pictureRepeatsAcrossTheImageAndIsClippedAtItsEdges() throws Exception {
        // A 3x2 picture with a distinct colour in every pixel.
        BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 2; y++) {
                // Red comes from x and green from y, so each of the six pixels differs and a wrong
                // offset shows up as a wrong colour.
                picture.setRGB(x, y, 0xFF000000 | (x * 80) << 16 | (y * 120) << 8 | 7);
            }
        }
        File file = File.createTempFile("tile", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);

        // The pixel expected at (x, y) is the picture's (x % 3, y % 2); for example (5, 4) maps to
        // (2, 0).
        TiledImage tiled = new TiledImage(7, 5, 0, 0, file);
        tiled.tileOwnImage();
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 5; y++) {
                assertEquals(x + "," + y, picture.getRGB(x % 3, y % 2), tiled.image.getRGB(x, y));
            }
        }

        BufferedImage other = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
        tiled.tileInto(other);
        // The repeat starts at the target's origin: (3, 2) maps to (3 % 3, 2 % 2) = (0, 0).
        assertEquals(picture.getRGB(0, 0), other.getRGB(3, 2));
        assertEquals(picture.getRGB(2, 1), other.getRGB(2, 1));
    }

    @Test
    public void aFileNoReaderKnowsLeavesTheImagesUntouched() throws Exception {
        File file = File.createTempFile("tile", ".txt");
        file.deleteOnExit();
        // ImageIO has no reader for plain text.
        Files.write(file.toPath(), "not a picture".getBytes(StandardCharsets.US_ASCII));

        TiledImage tiled = new TiledImage(4, 3, 0, 0, file);
        tiled.tileOwnImage();
        BufferedImage other = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
        tiled.tileInto(other);
        // 0 is the value every pixel of a new TYPE_INT_ARGB image starts with, so both images were
        // left unwritten.
        assertEquals(0, tiled.image.getRGB(3, 2));
        assertEquals(0, other.getRGB(3, 2));
    }
}
