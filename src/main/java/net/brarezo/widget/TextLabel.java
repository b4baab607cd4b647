package net.brarezo.widget;

/**
 * A texture region that a widget draws as one of its layers: the texture path and the region's
 * corner and size. A null texture means the layer is not drawn.
 */
public class TextLabel {

    public String texture;
    public int texU;
    public int texV;
    public int texWidth;
    public int texHeight;

    /** Sets the texture and the region taken from it. */
    public void draw(String texture, int texU, int texV, int texWidth, int texHeight) {
        this.texture = texture;
        this.texU = texU;
        this.texV = texV;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }
}
