package net.brironor.gui.item;

import net.A.io.XorStrings;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.mob.Entity;
import net.garrobex.font.FontRenderer;
import net.lannolor.feature.World;
import net.lannonia.TextureLoader;
import net.lannonia.TileRenderer;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * Draws an item's icon, 16 by 16 pixels, from the 512-pixel icon sheet at a GUI position.
 */
public class GuiItemRenderer {

    public static final GuiItemRenderer instance = new GuiItemRenderer();

    /** Depth the icons are drawn at. */
    public float zLevelOffset;

    public void renderItemIntoGui(TextureLoader textures, World world, ItemStack stack, int x, int y) {
        if (stack == null) {
            return;
        }
        Block item = stack.getItem();
        if (item == null) {
            return;
        }
        int index = item.getTextureIndexFor(stack);
        double u = TileRenderer.getU(index) / 512.0D;
        double v = TileRenderer.getV(index) / 512.0D;
        double size = 16.0D / 512.0D;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.Ô00000(XorStrings.decodeFirst()));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexWithUV(x, y + 16, this.zLevelOffset, u, v + size);
        tessellator.addVertexWithUV(x + 16, y + 16, this.zLevelOffset, u + size, v + size);
        tessellator.addVertexWithUV(x + 16, y, this.zLevelOffset, u + size, v);
        tessellator.addVertexWithUV(x, y, this.zLevelOffset, u, v);
        tessellator.draw();
    }

    /** Draws the stack's icon at (x, y) as seen by viewer, in the viewer's world. */
    public void renderItemIntoGUI(Entity viewer, TextureLoader textures, ItemStack stack, int x, int y) {
        this.renderItemIntoGui(textures, viewer.worldObj, stack, x, y);
    }

    /**
     * Draws over an icon drawn at (x, y): the stack size in its lower right corner when the stack
     * holds more than one.
     */
    public void renderItemOverlay(Entity viewer, TextureLoader textures, ItemStack stack, int x, int y) {
        if (stack == null || stack.stackSize <= 1 || xab.StringObject == null) {
            return;
        }
        FontRenderer font = xab.StringObject.fontRenderer;
        String count = String.valueOf(stack.stackSize);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        font.drawString(count, x + 17 - font.getStringWidth(count), y + 9, 0xFFFFFF);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_LIGHTING);
    }
}
