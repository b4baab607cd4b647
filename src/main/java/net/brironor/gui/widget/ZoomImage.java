/*
 * drawForeground first moves zoom a step toward maxZoom while the mouse is over the widget, or
 * toward 1 otherwise, then binds the image and draws it scaled about the widget's centre.
 */
package net.brironor.gui.widget;

import net.garrobex.ui.widget.ImageWidget;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Shows an image that grows toward the mouse while hovered: the zoom goes from 1 up to maxZoom
 * and back a step per frame.
 */
public class ZoomImage extends ImageWidget {

    private String image;
    private float zoom = 1.0F;
    public float maxZoom = 1.25F;

    public ZoomImage(int x, int y, int width, int height) {
        super(-1, x, y, width, height);
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        boolean hovered = this.contains(mouseX, mouseY);
        // Steps of 0.05 per frame: from 1 to the default 1.25 takes 5 frames. The zoom is updated
        // even with no image set.
        this.zoom = hovered ? Math.min(this.maxZoom, this.zoom + 0.05F) : Math.max(1.0F, this.zoom - 0.05F);
        if (this.image == null) {
            return;
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(this.image));
        GL11.glPushMatrix();
        // Drawing around the origin after moving it to the centre makes the scaling grow the image
        // from its middle.
        GL11.glTranslatef(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F, 0.0F);
        GL11.glScalef(this.zoom, this.zoom, 1.0F);
        // The full 256 by 256 region with factors of 1/256 stretches the whole texture over the
        // widget.
        this.drawTexturedRectRegionScaled(-this.width / 2, -this.height / 2, this.width, this.height, 0, 0, 256, 256, 1.0F / 256.0F, 1.0F / 256.0F);
        GL11.glPopMatrix();
    }
}
