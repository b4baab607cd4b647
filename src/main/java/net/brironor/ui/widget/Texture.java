/*
 * Draws part of an image stretched over the widget's whole rectangle. setImage picks the image and
 * setRegion the pixel rectangle within a sheet of the given size; drawing turns those pixels into
 * texture fractions. By default the region is the whole 256x256 sheet.
 */
package net.brironor.ui.widget;

import net.brarezo.widget.Button;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/** Shows a region of an image, scaled to fill the widget. */
public class Texture extends Button {

    private String image;
    private int sheetWidth = 256;
    private int sheetHeight = 256;
    private int regionX;
    private int regionY;
    private int regionWidth = 256;
    private int regionHeight = 256;

    public Texture(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** Picks the region (x, y, width, height) of an image of sheetWidth by sheetHeight pixels. */
    public void setRegion(int sheetWidth, int sheetHeight, int x, int y, int width, int height) {
        this.sheetWidth = sheetWidth;
        this.sheetHeight = sheetHeight;
        this.regionX = x;
        this.regionY = y;
        this.regionWidth = width;
        this.regionHeight = height;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        // With no image set, nothing is drawn.
        if (this.image == null) {
            return;
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(this.image));
        // White leaves the texture's own colours unchanged when GL mixes the current colour into
        // it.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The last two arguments are 1/sheet size, turning pixels into texture fractions; region x
        // 64 on a 256-wide sheet starts at 0.25.
        this.drawTexturedRectRegionScaled(this.posX, this.posY, this.width, this.height, this.regionX, this.regionY,
                this.regionWidth, this.regionHeight, 1.0F / this.sheetWidth, 1.0F / this.sheetHeight);
    }
}
