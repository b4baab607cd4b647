/*
 * Draws an image named by a URL or a local texture path. A url starting with "http", which also
 * covers "https", is bound through a call that also takes cacheName; any other url goes through
 * the local texture lookup.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class UrlImage implements Drawable {
    private static String[] schemes;

    static {
        initSchemes();
    }

    public String url;
    public String cacheName;
    public int width;
    public int height;
    public boolean cached;

    public UrlImage(String url, String cacheName, int width, int height) {
        this.url = url;
        this.cacheName = cacheName;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        GL11.glEnable(GL11.GL_BLEND);
        // remote images go through the download cache, others are loaded as local textures
        if (url.startsWith(schemes[0])) {
            xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.o00000(url, cacheName));
        } else {
            xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(url));
        }
        // The quad is half of width and height while the source region is four times as large:
        // width 64 gives a 32-pixel quad from a 256-pixel-wide region. The width and height passed
        // to draw are not used.
        draw.drawTexturedRectRegion(x, y, this.width / 2, this.height / 2, 0, 0, this.width * 4, this.height * 4);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        // The casts truncate toward zero before delegating to the integer overload.
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }

    private static void initSchemes() {
        schemes = new String[] {"http"};
    }
}
