/*
 * The setters only store the model, the angles and the auto rotation flag; update adds 2 degrees
 * of yaw per call while auto rotation is on, and render reads them all each frame. render draws
 * the widget background first, then, when there are blocks, sets up its own transform and sends
 * every block as one batch of quads through drawCube. The matrix and enable flags are pushed
 * before and popped after, so the view leaves no transform or depth test behind.
 */
package net.brironor.gui.widget;

import net.brarezo.widget.Button;
import net.brironor.model.ConstructionModel;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Shows a construction model turned by a yaw and a pitch, scaled to fit the widget. With auto
 * rotation on, the yaw advances every tick. Blocks are drawn as shaded cubes, one color per
 * block id.
 */
public class ConstructionView extends Button {

    private ConstructionModel model;
    private float yaw = 45.0F;
    private float pitch = 45.0F;
    private boolean autoRotate = false;

    public ConstructionView(int x, int y, int width, int height) {
        super(-1, x, y, width, height, "");
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void setModel(ConstructionModel model) {
        this.model = model;
    }

    @Override
    public void update() {
        super.update();
        if (this.autoRotate) {
            // Wraps within a turn: 359 + 2 gives 1.
            this.yaw = (this.yaw + 2.0F) % 360.0F;
        }
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        this.drawStateRenderer(this.getState(mouseX, mouseY));
        // A null or empty model shows just the background.
        if (this.model == null || this.model.blocks.isEmpty()) {
            return;
        }
        int size = Math.max(this.model.sizeX, Math.max(this.model.sizeY, this.model.sizeZ));
        // Fits the largest side into the smaller widget side with room to turn: a model no bigger
        // than size in any direction spans at most size times the square root of 3, about 1.73, so
        // 1.8 keeps it inside; a 100 by 80 widget and a size of 10 give 80 / 18, about 4.4 pixels
        // per block.
        float scale = Math.min(this.width, this.height) / (size * 1.8F);
        GL11.glPushMatrix();
        // Saves the enable flags so the texture and depth test changes below are undone by
        // glPopAttrib.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glTranslatef(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F, 100.0F);
        // The negative y scale turns the model's upward y into upward on screen, where y grows
        // downward.
        GL11.glScalef(scale, -scale, scale);
        // The transform given last acts first on the vertices, so the yaw turns the model about
        // its own vertical axis before the pitch tilts it toward the viewer.
        GL11.glRotatef(this.pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(this.yaw, 0.0F, 1.0F, 0.0F);
        // Moves the model's middle to the origin so it turns about its centre.
        GL11.glTranslatef(-this.model.sizeX / 2.0F, -this.model.sizeY / 2.0F, -this.model.sizeZ / 2.0F);
        // All cubes go in one GL_QUADS block; drawCube must emit vertices only, in groups of four.
        GL11.glBegin(GL11.GL_QUADS);
        for (ConstructionModel.Block block : this.model.blocks) {
            // Each channel ends between 0x40 and 0xFF with no carry, since the mask keeps it at
            // most 0xBF; id 1 gives 0x9E3779 & 0xBFBFBF = 0x9E3739, plus 0x404040 is 0xDE7779.
            int rgb = 0x404040 + (block.id * 0x9E3779 & 0xBFBFBF);
            float r = (rgb >> 16 & 255) / 255.0F;
            float g = (rgb >> 8 & 255) / 255.0F;
            float b = (rgb & 255) / 255.0F;
            drawCube(block.x, block.y, block.z, r, g, b);
        }
        GL11.glEnd();
        GL11.glPopAttrib();
        GL11.glPopMatrix();
        // The enable bits popped above do not include the current colour, so it is reset to white
        // to keep later drawing from taking the last face's tint.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Six faces of a unit cube; top faces are brightest and side faces darker. */
    private static void drawCube(float x, float y, float z, float r, float g, float b) {
        // Emits 24 vertices, four per face, for the GL_QUADS batch open in render; this first face
        // is the top at full colour.
        GL11.glColor3f(r, g, b);
        GL11.glVertex3f(x, y + 1, z);
        GL11.glVertex3f(x, y + 1, z + 1);
        GL11.glVertex3f(x + 1, y + 1, z + 1);
        GL11.glVertex3f(x + 1, y + 1, z);
        // The bottom face at half brightness.
        GL11.glColor3f(r * 0.5F, g * 0.5F, b * 0.5F);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x + 1, y, z);
        GL11.glVertex3f(x + 1, y, z + 1);
        GL11.glVertex3f(x, y, z + 1);
        // The two faces facing along z, at 0.8.
        GL11.glColor3f(r * 0.8F, g * 0.8F, b * 0.8F);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x, y + 1, z);
        GL11.glVertex3f(x + 1, y + 1, z);
        GL11.glVertex3f(x + 1, y, z);
        GL11.glVertex3f(x, y, z + 1);
        GL11.glVertex3f(x + 1, y, z + 1);
        GL11.glVertex3f(x + 1, y + 1, z + 1);
        GL11.glVertex3f(x, y + 1, z + 1);
        // The two faces facing along x, at 0.65.
        GL11.glColor3f(r * 0.65F, g * 0.65F, b * 0.65F);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x, y, z + 1);
        GL11.glVertex3f(x, y + 1, z + 1);
        GL11.glVertex3f(x, y + 1, z);
        GL11.glVertex3f(x + 1, y, z);
        GL11.glVertex3f(x + 1, y + 1, z);
        GL11.glVertex3f(x + 1, y + 1, z + 1);
        GL11.glVertex3f(x + 1, y, z + 1);
    }
}
