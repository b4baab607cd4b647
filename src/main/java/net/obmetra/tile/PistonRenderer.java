/*
 * Draws a block that a piston is moving, shifted by the piston's animated offset, while the move
 * is unfinished. setDispatcher must run first to create the BlockRenderer bound to the world.
 * renderTileEntityAt casts each tile entity to PistonTileEntity before handing it on. Quads are
 * batched in the shared Tessellator between beginQuads and draw, with lighting off for the
 * duration.
 */
package net.obmetra.tile;

import net.minecraft.client.Minecraft;
import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.zaldetec.BlockDataUtil;
import net.A.io.XorStrings;
import net.lannolor.feature.World;
import net.lannonia.BlockRenderer;
import net.lannonia.LightingHelper;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

public class PistonRenderer extends TileEntitySpecialRenderer
{
    private BlockRenderer blockRenderer;

    public void renderPiston(PistonTileEntity pistonTileEntity1, double x, double y, double z, float f)
    {
        Tile block1 = Tile.tileTable[pistonTileEntity1.getBlockId()];
        // Nothing is drawn once progress reaches 1 or when the block id has no tile.
        if(block1 != null && pistonTileEntity1.getProgress(f) < 1.0F)
        {
            Tessellator tessellator1 = Tessellator.INSTANCE;
            bindTexture(XorStrings.decodeFirst());
            LightingHelper.disableLighting();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_CULL_FACE);
            if(Minecraft.ö00000())
            {
                GL11.glShadeModel(GL11.GL_SMOOTH);
            } else
            {
                GL11.glShadeModel(GL11.GL_FLAT);
            }
            tessellator1.beginQuads();
            // The offset turns world coordinates into render-relative ones and adds the piston's
            // current displacement, so each block renderer call can pass the tile's world
            // position.
            tessellator1.setOffset((float)x - (float)pistonTileEntity1.xCoord + pistonTileEntity1.getOffsetX(f), (float)y - (float)pistonTileEntity1.yCoord + pistonTileEntity1.getOffsetY(f), (float)z - (float)pistonTileEntity1.zCoord + pistonTileEntity1.getOffsetZ(f));
            tessellator1.setColor(1, 1, 1);
            // A moving piston head is drawn alone during the first half of its move.
            if(block1 == Tile.pistonHead && pistonTileEntity1.getProgress(f) < 0.5F)
            {
                blockRenderer.renderFlaggedPosts(block1, pistonTileEntity1.xCoord, pistonTileEntity1.yCoord, pistonTileEntity1.zCoord, false);
            } else
            if(pistonTileEntity1.isSticky() && !pistonTileEntity1.isExtending())
            {
                // A retracting sticky piston draws a head using the moved block's render state,
                // then clears that state so later head draws are unaffected.
                Tile.pistonHead.setRenderState(((BlockDataUtil)block1).getRenderState());
                blockRenderer.renderFlaggedPosts(Tile.pistonHead, pistonTileEntity1.xCoord, pistonTileEntity1.yCoord, pistonTileEntity1.zCoord, pistonTileEntity1.getProgress(f) < 0.5F);
                Tile.pistonHead.clearRenderState();
                // The offset is reset to the render position without displacement, so the moved
                // block itself is drawn at rest at its world position.
                tessellator1.setOffset((float)x - (float)pistonTileEntity1.xCoord, (float)y - (float)pistonTileEntity1.yCoord, (float)z - (float)pistonTileEntity1.zCoord);
                blockRenderer.renderFlagged(block1, pistonTileEntity1.xCoord, pistonTileEntity1.yCoord, pistonTileEntity1.zCoord);
            } else
            {
                blockRenderer.useForced(block1, pistonTileEntity1.xCoord, pistonTileEntity1.yCoord, pistonTileEntity1.zCoord);
            }
            // Zeroing the offset before drawing keeps later users of the shared tessellator from
            // inheriting it.
            tessellator1.setOffset(0.0D, 0.0D, 0.0D);
            tessellator1.draw();
            LightingHelper.enableLighting();
        }
    }

    @Override
    public void setDispatcher(World world1)
    {
        blockRenderer = new BlockRenderer(world1);
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity1, double d, double d1, double d2, 
            float f)
    {
        renderPiston((PistonTileEntity)tileEntity1, d, d1, d2, f);
    }

    public PistonRenderer()
    {
    }
}
