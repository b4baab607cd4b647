/*
 * Draws a two-layer gauge: a secondary texture across the full bounds, then a primary texture
 * cropped in proportion to the inherited scale. Textures are assigned through the two draw*Label
 * calls before rendering. The vertical, reversed and flipped flags choose which edge the fill
 * grows from, and whether texture coordinates are mirrored through negative widths or heights.
 */
package net.brarezo.widget;

import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class DualLabelWidget extends PaintedWidget {
    private TextLabel primaryLabel;
    private TextLabel secondaryLabel;
    /**
     * Vertical takes priority over reversed for the primary texture, and the secondary texture
     * ignores it.
     */
    protected boolean vertical;
    protected boolean reversed;
    /**
     * Flipped applies only in the horizontal, non-reversed case, where it mirrors the texture
     * vertically.
     */
    protected boolean flipped;

    public DualLabelWidget(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height);
        vertical = false;
        primaryLabel = new TextLabel();
        secondaryLabel = new TextLabel();
    }

    public void drawPrimaryLabel(String texture, int texU, int texV, int texWidth, int texHeight) {
        primaryLabel.draw(texture, texU, texV, texWidth, texHeight);
    }

    public void drawSecondaryLabel(String texture, int texU, int texV, int texWidth, int texHeight) {
        secondaryLabel.draw(texture, texU, texV, texWidth, texHeight);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setLayout(boolean reversed, boolean flipped) {
        this.reversed = reversed;
        this.flipped = flipped;
    }

    public boolean isVertical() {
        return vertical;
    }

    // Draws the full secondary texture, then the primary one cropped to the current scale.
    @Override
    protected void drawContent(Minecraft minecraft, int cx, int cy) {
        if (secondaryLabel.texture != null) {
            xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(secondaryLabel.texture));
            if (reversed) {
                // Starting at texU + texWidth with a negative width samples the texture right to
                // left, which mirrors it horizontally.
                drawTexturedRectRegion(posX, posY, width, height, secondaryLabel.texU + secondaryLabel.texWidth, secondaryLabel.texV, -secondaryLabel.texWidth, secondaryLabel.texHeight);
            }
            else {
                drawTexturedRectRegion(posX, posY, width, height, secondaryLabel.texU, secondaryLabel.texV + (flipped ? secondaryLabel.texHeight : 0), secondaryLabel.texWidth, (flipped ? -1 : 1) * secondaryLabel.texHeight);
            }
        }
        if (primaryLabel.texture != null) {
            xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(primaryLabel.texture));
            if (vertical) {
                // The fill grows upward from the bottom edge. With height 20 and scale 0.25,
                // barHeight is 5, the rect starts at posY + 15, and the bottom quarter of the
                // texture is sampled. Math.ceil gives any positive scale at least one pixel.
                int barHeight = (int) Math.ceil(height * scale);
                int texCropHeight = (int) Math.ceil(primaryLabel.texHeight * scale);
                drawTexturedRectRegion(posX, posY + height - barHeight, width, barHeight, primaryLabel.texU, primaryLabel.texV + primaryLabel.texHeight - texCropHeight, primaryLabel.texWidth, texCropHeight);
            }
            else if (reversed) {
                // A reversed fill grows leftward from the right edge. The texture region starts at
                // texU + texCropWidth with a negative width, so it covers the left texCropWidth
                // columns, mirrored.
                int barWidth = (int) Math.ceil(width * scale);
                int texCropWidth = (int) Math.ceil(primaryLabel.texWidth * scale);
                drawTexturedRectRegion(posX + width - barWidth, posY, barWidth, height, primaryLabel.texU + texCropWidth, primaryLabel.texV, -texCropWidth, primaryLabel.texHeight);
            }
            else {
                // By default the fill grows rightward from posX and takes the leftmost texture
                // columns in proportion to scale.
                drawTexturedRectRegion(posX, posY, (int) Math.ceil(width * scale), height, primaryLabel.texU, primaryLabel.texV + (flipped ? primaryLabel.texHeight : 0), (int) Math.ceil(primaryLabel.texWidth * scale), (flipped ? -1 : 1) * primaryLabel.texHeight);
            }
        }
    }
}
