/*
 * Draws the item stacks held in a BaseObject's slots as small spinning models, skipping the whole
 * tile when it is more than 32 away on any axis from xab.StringObject.ÓÓ0000. For each slot whose
 * stack is non-null after getResolved, renderTileEntityAt turns on lighting and blending and
 * pushes a matrix. It then moves to the slot position from computeX/Y/Z, may draw a tinted cube
 * with drawCube, and picks one of four draw paths by item kind. The matrix is popped and that
 * state turned off again before the next slot.
 */
package net.pelsaza.Object;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.lannonia.for_.Tessellator;
import net.A.io.XorStrings;
import net.lannonia.GlStateUtil;
import net.lannonia.LightingHelper;
import net.lannonia.RenderManager;
import net.lannonia.TileRenderer;
import net.lannonia.WorldRenderer;
import net.obmetra.tile.ItemTileRenderer;
import net.obmetra.tile.TileEntity;
import net.obmetra.tile.TileEntitySpecialRenderer;
import net.zaldetec.Direction;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemRenderer
    extends TileEntitySpecialRenderer {
    /**
     * Adds 24 vertices, four per face, for the cube from (x, y, z) to (x + size, y + size, z +
     * size), all in one color with a normal set before each face. It only adds vertices, so the
     * caller must begin a quad batch first and draw it afterwards, as renderTileEntityAt does.
     */
    private void drawCube(Tessellator tessellator, float x, float y, float z, int color, float size) {
        int texU = TileRenderer.getU(869);
        int texV = TileRenderer.getV(869);
        // Every face samples the same square, from 4 to 11.99 past the getU/getV(869) origin,
        // divided by 512: for texU = 32, minU = 36/512 and maxU = 43.99/512.
        double minU = (double)((float)(4 + texU) / 512.0F);
        double minV = (double)((float)(4 + texV) / 512.0F);
        double maxU = (double)((float)(texU + 12) - 0.01) / 512.0;
        double maxV = (double)((float)(12 + texV) - 0.01) / 512.0;
        tessellator.setColor(color);
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        tessellator.addVertexUV((double)x, (double)y, (double)z, minU, maxV);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)z, minU, minV);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)(z + size), maxU, minV);
        tessellator.addVertexUV((double)x, (double)y, (double)(z + size), maxU, maxV);
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)(z + size), minU, maxV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)(z + size), minU, minV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)z, maxU, minV);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)z, maxU, maxV);
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)z, minU, maxV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)z, minU, minV);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)z, maxU, minV);
        tessellator.addVertexUV((double)x, (double)y, (double)z, maxU, maxV);
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        tessellator.addVertexUV((double)x, (double)y, (double)(z + size), minU, maxV);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)(z + size), minU, minV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)(z + size), maxU, minV);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)(z + size), maxU, maxV);
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        tessellator.addVertexUV((double)x, (double)y, (double)(z + size), minU, maxV);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)(z + size), minU, minV);
        tessellator.addVertexUV((double)x, (double)(y + size), (double)z, maxU, minV);
        tessellator.addVertexUV((double)x, (double)y, (double)z, maxU, maxV);
        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)z, minU, maxV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)z, minU, minV);
        tessellator.addVertexUV((double)(x + size), (double)(y + size), (double)(z + size), maxU, minV);
        tessellator.addVertexUV((double)(x + size), (double)y, (double)(z + size), maxU, maxV);
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        // The world data at the tile's own coordinates, read with 0 as the last argument, is the
        // lightmap value for every slot.
        int brightness = tileEntity.world.getData(tileEntity.xCoord, tileEntity.yCoord, tileEntity.zCoord, 0);
            // The test is per axis, so it culls a box, not a sphere: a distance of 32 on every
            // axis still renders, while 33 on any one axis returns before any GL state changes.
            final int maxDistance = 32;
            // only render when the player is close enough on every axis
            if ((Math.abs(tileEntity.xCoord - xab.StringObject.ÓÓ0000.posX) > maxDistance)
                    || (Math.abs(tileEntity.yCoord - xab.StringObject.ÓÓ0000.posY) > maxDistance)
                    || (Math.abs(tileEntity.zCoord - xab.StringObject.ÓÓ0000.posZ) > maxDistance)) {
                return;
            }

        WorldRenderer worldRenderer = RenderManager.instance.textureManager;

        // Never changed here, so every 90 * rotationStep term adds 0 and all slots spin in step.
        int rotationStep = 0;

        // Throws ClassCastException if the tile is not a BaseObject.
        BaseObject baseObject = (BaseObject)tileEntity;

        for (Direction direction : baseObject.states.keySet()) {
            BaseObject.Slot slot = baseObject.states.get(direction);
            ItemStack stack = slot.target;

            // Both a null target and a null resolved stack skip the slot before any GL call, which
            // keeps every push matched by a pop.
            if (stack != null) {
                stack = stack.getResolved();
            }

            if (stack == null) continue;
            LightingHelper.enableLighting();
            GlStateUtil.setLightmapCoords(brightness);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glPushMatrix();
            GL11.glTranslated((double)(x + baseObject.computeX(direction, slot)), (double)(y + baseObject.computeY(direction, slot)), (double)(z + baseObject.computeZ(direction, slot)));
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // A positive phase indexes FilteredObject.colors, so it must be within that array's
            // bounds. The 0.4-wide cube is drawn before any scale, so its size and its offsets
            // (-0.2 plus a tenth of xab.ÕÔ0000[0] and [1]) are in unscaled units.
            if (slot.phase > 0) {
                this.bindTexture(XorStrings.decodeFirst());
                Tessellator tessellator = Tessellator.INSTANCE;
                tessellator.beginQuads();
                this.drawCube(tessellator, -0.2F + xab.ÕÔ0000[0] / 10.0F, 0.0F, -0.2F + xab.ÕÔ0000[1] / 10.0F, FilteredObject.colors[slot.phase], 0.4F);
                tessellator.draw();
            }
            // Each spin angle is xab.StringObject.Óo0000() times a per-branch rate times
            // xab.StringObject.privateObject.OÖ0000.
            if (stack.itemID == Item.specialItem.blockId) {
                GL11.glScalef(0.5f, 0.5f, 0.5f);
                GL11.glRotatef((float)(xab.StringObject.Óo0000() * 4.0f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 1.0f, 0.0f);
                ItemTileRenderer.renderItem(stack);
            } else if (stack.getItem().isFull3D() && !Item.isFlatItem(stack.itemID)) {
                if (stack.getItem().isCustomRender(stack)) {
                    GL11.glScalef(0.2f, 0.2f, 0.2f);
                    GL11.glRotatef((float)(xab.StringObject.Óo0000() * 4.0f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 1.0f, 0.0f);
                    worldRenderer.notifyTarget(stack);
                } else {
                    // Resets both GL and tessellator color to white, since drawCube may have left
                    // a tint on the tessellator.
                    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    Tessellator.INSTANCE.setColor(1.0f, 1.0f, 1.0f);
                    // Ids below 256 are lifted 0.2 and tumbled about Y, Z, then X at rates 3.5,
                    // 1.9 and 0.9, each turn applying about already rotated axes. Other ids only
                    // spin about Y.
                    if (stack.itemID < 256) {
                        GL11.glTranslated(0.0, 0.20000000298023224, 0.0);
                        GL11.glRotatef((float)(xab.StringObject.Óo0000() * 3.5f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 1.0f, 0.0f);
                        GL11.glRotatef((float)(xab.StringObject.Óo0000() * 1.9f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 0.0f, 1.0f);
                        GL11.glRotatef((float)(xab.StringObject.Óo0000() * 0.9f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 1.0f, 0.0f, 0.0f);
                    } else {
                        GL11.glRotatef((float)(xab.StringObject.Óo0000() * 4.0f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 1.0f, 0.0f);
                    }
                    GL11.glScalef(0.25f, 0.25f, 0.25f);
                    worldRenderer.renderCachedBlock(null, stack, 0);
                }
            } else {
                // The -0.5 shift follows the 0.4 scale and the rotation, so it moves the model 0.2
                // units along its own turning x axis.
                GL11.glScalef(0.4f, 0.4f, 0.4f);
                GL11.glRotatef((float)(xab.StringObject.Óo0000() * 4.0f * xab.StringObject.privateObject.OÖ0000 + (float)(90 * rotationStep)), 0.0f, 1.0f, 0.0f);
                GL11.glTranslated(-0.5, 0.0, 0.0);
                worldRenderer.renderVoxelChunk(null, stack, 2.0F);
            }
            GL11.glPopMatrix();
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glDisable(GL11.GL_BLEND);
            LightingHelper.disableLighting();
        }
    }
}
