/*
 * Shows a splash image with a status line under it. The constructor loads a background picked by
 * version name and revision, draws a mask image over its top-left corner and sets the default
 * status. paint letterboxes the image inside 50-pixel margins and draws the status below it.
 * setStatus redraws only the status strip in place.
 */
package net.lannonia.for_;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import net.lannonia.core.Version;

public class SplashCanvas extends Canvas {
  private Image image;
  private String status;

  private static String[] strings;
  private static void initStrings() {
	  strings = new String[]{ "bin/media/graph/bg/", "bg", ".png", "bin/media/graph/bg/mask.png",
	    "Загрузка...", "Cant load image: " };
  }

  static {
	initStrings();
  }

  public SplashCanvas() {
	int revNum = Version.getRevision();

    // The path joins the base folder, the version name, "bg", the revision number and ".png".
    this.image = loadImage(strings[0] + Version.getVersionName() + strings[1] + revNum + strings[2]);
    Image imageMask = loadImage(strings[3]);

    if (this.image != null) {
      Graphics graphics = this.image.getGraphics();
      graphics.drawImage(imageMask, 0, 0, null);
    }

    this.status = strings[4];
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (!visible)
      this.image = null;
  }

  public void addNotify()
  {
    super.addNotify();
    // Paints once as soon as the peer exists, without waiting for a repaint event.
    Graphics graphics = getGraphics();
    paint(graphics);
    graphics.dispose();
  }

  /**
   * Any IOException is reported and gives null; ImageIO.read also returns null when no reader
   * accepts the data.
   */
  private Image loadImage(String path)
  {
    try {
      try (InputStream in = Files.newInputStream(Paths.get(path))) {
        return ImageIO.read(in);
      }
    } catch (IOException e) {
      System.err.println(strings[5] + path);
    }return null;
  }

  public void setStatus(String status) {
    this.status = status;

    Graphics graphics = getGraphics();
    int i = 50;

    float f = (float) image.getWidth(null) / image.getHeight(null);
    float f2 = (float) getWidth() / getHeight();

    // Uses the same bottom margin as paint. A 400x200 image on an 800x600 canvas gives (600 - 200
    // * 700 / 400) / 2 = 125, so k is 475 and the black strip starts at y 470.
    if (f2 <= f) i = (int) (getHeight() - (float) image.getHeight(null) * (getWidth() - 100) / image.getWidth(null)) / 2;
    else i = 50;

    int k = getHeight() - i;

    int textWidth = graphics.getFontMetrics().stringWidth(this.status);

    graphics.setColor(Color.BLACK);
    graphics.fillRect(0, k - 5, getWidth(), k + 30);

    graphics.setColor(Color.WHITE);
    graphics.drawString(this.status, getWidth() / 2 - textWidth / 2, k + 5);

    graphics.dispose();
  }

  public void paint(Graphics graphics)
  {
    super.paint(graphics);

    if (this.image != null) {
      float f1 = (float) image.getWidth(null) / image.getHeight(null);
      float f2 = (float) getWidth() / getHeight();

      int i = 50;
      int j = 50;
      int k;
      int m;
      if (f2 > f1) {
        // When the canvas is wider than the image's ratio, the height is fixed to the canvas
        // height minus 100 and the image is centred horizontally. A 400x200 image on a 1000x400
        // canvas gives i = (1000 - 600) / 2 = 200.
        i = (int) (getWidth() - (float) image.getWidth(null) * (getHeight() - 100) / image.getHeight(null)) / 2;
        k = getWidth() - i;
        m = getHeight() - j;
      } else {
        j = (int) (getHeight() - (float) image.getHeight(null) * (getWidth() - 100) / image.getWidth(null)) / 2;
        k = getWidth() - i;
        m = getHeight() - j;
      }

      graphics.drawImage(image, i, j, k, m, 0, 0, image.getWidth(null), image.getHeight(null), this);

      graphics.setColor(Color.WHITE);
      int n = graphics.getFontMetrics().stringWidth(this.status);
      graphics.drawString(this.status, getWidth() / 2 - n / 2, m + 5);
    }
  }
}
