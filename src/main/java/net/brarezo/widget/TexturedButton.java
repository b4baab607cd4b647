package net.brarezo.widget;

import net.minecraft.client.Minecraft;

import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.ElementState;

import org.lwjgl.opengl.GL11;

public class TexturedButton extends Button {

    private static String[] textures;

    /**
     * @param id The user-defined ID to give the button
     * @param x The X position of the button
     * @param y The Y position of the button
     * @param width The width of the button
     * @param height The height of the button
     */
    public TexturedButton(int id, int x, int y, int width, int height, ClickListener clickListener) {
        // The label comes from the static table, which the static block fills at class load,
        // before any constructor can run.
        super(id, x, y, width, height, textures[0]);
        // The click listener is kept in icon and is also what draws this button's face in render.
        this.icon = clickListener;
    }


    /**
     * Draws a clickable textured button
     */
    @Override
    public void render(Minecraft minecraft, int x, int y) {
        ElementState state = getState(x, y);
        this.drawStateRenderer(state);

        // Resets the colour to white so the bound texture is not tinted by the colour left by the
        // state renderer.
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(textures[1]));
        
        icon.draw(this, posX, posY, state);
    }


    @Override
    protected Button createCopy() {
        // The copy shares the same listener instance rather than a new one.
        return new TexturedButton(id, posX, posY, width, height, icon);
    }
    
    private static void initTextures() {
        textures = new String[]{"", "/gui/gui.png"};
    }
    
    static {
        initTextures();
    }
}
