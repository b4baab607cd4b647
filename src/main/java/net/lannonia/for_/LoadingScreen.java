/*
 * Draws a busy screen straight to the display: a tiled background, an optional progress bar, and
 * two centred lines of text with the status above the title. beginText and acceptText set the
 * status and the projection through beginFrame. acceptName replaces the title and forces a redraw.
 * acceptCode does the actual drawing, at most once per 20 ms. When minecraft.newnew is false,
 * beginFrame, acceptName and acceptCode throw GameStoppedException, unless the last text came
 * through acceptText, in which case they return quietly.
 */
package net.lannonia.for_;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class LoadingScreen implements TextHandler {
    private String title;
    private Minecraft minecraft;
    private String status;
    /**
     * Time the last frame was drawn; acceptName zeroes it so its own redraw is never throttled
     * away.
     */
    private long lastUpdateTime;
    /**
     * Set by acceptText and cleared by beginText; while set, a stopped game makes calls return
     * instead of throwing.
     */
    private boolean inFallback;
    private static String[] constants;

    static {
        initConstants();
    }

    public LoadingScreen(Minecraft minecraft) {
        title = constants[0];
        status = constants[1];
        lastUpdateTime = System.currentTimeMillis();
        inFallback = false;
        this.minecraft = minecraft;
    }

    public void beginText(String text) {
        inFallback = false;
        beginFrame(text);
    }

    @Override
    public void acceptText(String text) {
        inFallback = true;
        // Redraws with the status already held; the text passed in is not stored.
        beginFrame(status);
    }

    public void beginFrame(String text) {
        if (!minecraft.newnew) {
            if (inFallback) {
                return;
            }

            throw new GameStoppedException();
        }
        // The status is replaced only after the stop check, so a call that returns or throws
        // leaves the old text.
        status = text;
        ScreenScaler screen = new ScreenScaler(minecraft.privateObject, minecraft.ôÒ0000, minecraft.oÓ0000);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Orthographic projection in scaled pixels with y growing downward; the translate to z
        // -200 below places drawing at z 0 inside the near 100 / far 300 range.
        GL11.glOrtho(0.0f, (double) screen.scaledWidth, (double) screen.scaledHeight, 0.0f, 100.0f, 300.0f);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0f, 0.0f, -200.0f);
    }

    @Override
    public void acceptName(String fullName) {
        if (!minecraft.newnew) {
            if (inFallback) {
                return;
            }

            throw new GameStoppedException();
        }
        // Zeroing the timestamp before the call makes acceptCode draw at once; zeroing it again
        // afterwards lets the very next acceptCode draw too.
        lastUpdateTime = 0L;
        title = fullName;
        // A code of -1 draws the frame without a progress bar.
        acceptCode(-1);
        lastUpdateTime = 0L;
    }

    @Override
    public void acceptCode(int code) {
        if (!minecraft.newnew) {
            if (inFallback) {
                return;
            }

            throw new GameStoppedException();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle: a call within 20 ms of the last drawn frame changes nothing on screen.
        if (currentTimeMillis - lastUpdateTime < 20L) {
            return;
        }
        lastUpdateTime = currentTimeMillis;
        ScreenScaler screen = new ScreenScaler(minecraft.privateObject, minecraft.ôÒ0000, minecraft.oÓ0000);
        int width = screen.getWidth();
        int height = screen.getHeight();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0, screen.scaledWidth, screen.scaledHeight, 0.0, 100.0, 300.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0f, 0.0f, -200.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTexture(constants[2]));
        // Dividing positions by 32 repeats the background texture every 32 scaled pixels.
        float newSize = 32.0f;
        tessellator.beginQuads();
        tessellator.setColor(4210752);
        tessellator.addVertexUV(0.0, (double) height, 0.0, 0.0, height / newSize);
        tessellator.addVertexUV((double) width, (double) height, 0.0, width / newSize, height / newSize);
        tessellator.addVertexUV((double) width, 0.0, 0.0, width / newSize, 0.0);
        tessellator.addVertexUV(0.0, 0.0, 0.0, 0.0, 0.0);
        tessellator.draw();
        // code is the filled width in pixels of a 100-pixel bar, 2 pixels high and 16 below the
        // centre; for example, width 320 gives a left edge of 110, so code 50 fills 110 to 160.
        if (code >= 0) {
            int n5 = 100;
            int n6 = 2;
            int n7 = width / 2 - n5 / 2;
            int n8 = height / 2 + 16;
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            tessellator.beginQuads();
            tessellator.setColor(8421504);
            tessellator.addVertex((double) n7, (double) n8, 0.0);
            tessellator.addVertex((double) n7, (double) (n8 + n6), 0.0);
            tessellator.addVertex((double) (n7 + n5), (double) (n8 + n6), 0.0);
            tessellator.addVertex((double) (n7 + n5), (double) n8, 0.0);
            tessellator.setColor(8454016);
            tessellator.addVertex((double) n7, (double) n8, 0.0);
            tessellator.addVertex((double) n7, (double) (n8 + n6), 0.0);
            tessellator.addVertex((double) (n7 + code), (double) (n8 + n6), 0.0);
            tessellator.addVertex((double) (n7 + code), (double) n8, 0.0);
            tessellator.draw();
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
        // The status sits 20 pixels above the vertical centre and the title 4 below it, each
        // centred by its string width.
        minecraft.fontRenderer.drawStringWithShadow(status, (width - minecraft.fontRenderer.getStringWidth(status)) / 2, height / 2 - 4 - 16, 16777215);
        minecraft.fontRenderer.drawStringWithShadow(title, (width - minecraft.fontRenderer.getStringWidth(title)) / 2, height / 2 - 4 + 8, 16777215);
        // Presents the finished frame.
        Display.update();
        try {
            Thread.yield();
        } catch (Exception ex) {
        }
    }

    private static void initConstants() {
        constants = new String[] {
                "",
                "",
                "/gui/background.png"
        };
    }
}
