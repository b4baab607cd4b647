package net.garrobex.ui.widget;

import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.UrlImage;
import net.brarezo.widget.Button;

/**
 * A widget showing a picture downloaded from a web address, stretched over the widget in every
 * state.
 */
public class ImageWidget extends Button {
    private String imageUrl;

    public ImageWidget(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /** Shows the picture at url; the download is cached under the url itself. */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        UrlImage image = new UrlImage(url, url, this.width, this.height);
        for (ElementState state : ElementState.values()) {
            this.setRenderer(image, state);
        }
    }
}
