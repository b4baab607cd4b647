/*
 * Draws a small sign on a SignTile after the base render: an inset plate with four edges, then a
 * thin board turned by getRotation. All quads share one bound texture and one tessellator batch,
 * begun once and drawn at the end, with brightness taken from the placement state. drawSignFace
 * supplies the board's front and its two ends, while its top and bottom are laid out inline.
 */
package net.pelsaza.block;

import net.brironor.block.ItemStack;
import net.lannonia.for_.Tessellator;
import net.A.io.XorStrings;
import net.lannonia.TileRenderer;
import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.BaseTileRenderer;
import net.brironor.tile.PlacementProvider;
import net.brironor.tile.SignTile;
import net.obmetra.tile.TileEntity;
import net.brironor.block.Block;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class SignRenderer
        extends BaseTileRenderer {
    /**
     * Adds one vertical quad centred on (x, y, z), with sizes in sixteenths. Sides 0 and 2 give a
     * z-plane quad at z ± depth/16, and sides 1 and 3 an x-plane quad at x ∓ depth/16. The sign
     * flip reverses the corner order. A negative rotation leaves a negative remainder, so no quad
     * is added.
     */
    private void drawSignFace(int rotation, double x, double y, double z, double width, double height, double depth, double u, double v) {
        int side = rotation % 4;
        // For width 5 and height 3 the quad spans ±0.3125 by ±0.1875, and the texture spans 10/512
        // by 6/512.
        double maxU = u + 2.0 * Math.abs(width) / 512.0;
        double maxV = v + 2.0 * Math.abs(height) / 512.0;
        if (side == 0 || side == 2) {
            int sign = side == 0 ? 1 : -1;
            Tessellator.INSTANCE.addQuadZ(x - (double) sign * width / 16.0, y - height / 16.0, x + (double) sign * width / 16.0, y + height / 16.0, z + (double) sign * depth / 16.0, u, v, maxU, maxV);
        } else if (side == 1 || side == 3) {
            int sign = side == 1 ? 1 : -1;
            Tessellator.INSTANCE.addQuadX(z - (double) sign * width / 16.0, y - height / 16.0, z + (double) sign * width / 16.0, y + height / 16.0, x - (double) sign * depth / 16.0, u, v, maxU, maxV);
        }
    }

    @Override
    public void renderTileAt(TileEntity tileEntity, double slotData, double y, double z, float partialTicks, boolean skipDetails) {
        PlacementState state = ((PlacementProvider)tileEntity).getPlacementState(slotData, y, z);

        super.renderTileAt(tileEntity, slotData, y, z, partialTicks, skipDetails);
            ItemStack stack = ((SignTile)tileEntity).getItemStack();

            if (skipDetails || stack == null) {
                return;
            }

            SignTile signTile = (SignTile)tileEntity;
        if (signTile.getItemStack() != null) {
            Tessellator tessellator = Tessellator.INSTANCE;
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
            GL11.glBindTexture((int)3553, (int)xab.StringObject.øÕ0000.Ô00000(XorStrings.decodeFirst()));
            tessellator.beginQuads();
            double u = (double)TileRenderer.getU(Block.iconBase.getTextureIndex(0) + stack.getIconIndex()) / 512.0F;
            double v = (double)TileRenderer.getV(Block.iconBase.getTextureIndex(0) + stack.getIconIndex()) / 512.0F;
            double u2 = u + 0.03125;
            double v2 = v + 0.03125;
            tessellator.setBrightness(state.brightness[6]);
            // The plate top runs from 0.1875 to 0.8125 at height 0.6875, and its texture square is
            // pulled in by 0.005859375 on each side.
            float top = 0.6875f;
            float inset = 0.1875f;
            tessellator.addQuadY(slotData + (double)inset, z + (double)inset, slotData + 1.0 - (double)inset, z + 1.0 - (double)inset, y + (double)top, u + 0.005859375, v + 0.005859375, u2 - 0.005859375, v2 - 0.005859375);
            // The sides hang 0.0625 below the top, each sampling a strip 0.001953125 high.
            tessellator.setBrightness(state.brightness[3]);
            tessellator.addQuadZ(slotData + (double)inset, y + (double)top, slotData + 1.0 - (double)inset, y + (double)top - 0.0625, z + 1.0 - (double)inset, u + 0.005859375, v, u2 - 0.005859375, v + 0.001953125);
            tessellator.setBrightness(state.brightness[2]);
            tessellator.addQuadZ(slotData + 1.0 - (double)inset, y + (double)top, slotData + (double)inset, y + (double)top - 0.0625, z + (double)inset, u + 0.005859375, v, u2 - 0.005859375, v + 0.001953125);
            tessellator.setBrightness(state.brightness[4]);
            tessellator.addQuadX(z + (double)inset, y + (double)top, z + 1.0 - (double)inset, y + (double)top - 0.0625, slotData + (double)inset, u + 0.005859375, v, u2 - 0.005859375, v + 0.001953125);
            tessellator.setBrightness(state.brightness[5]);
            tessellator.addQuadX(z + 1.0 - (double)inset, y + (double)top, z + (double)inset, y + (double)top - 0.0625, slotData + 1.0 - (double)inset, u + 0.005859375, v, u2 - 0.005859375, v + 0.001953125);
            tessellator.setBrightness(state.brightness[2]);
            // Centred at 1.25 with half-height 3/16, the front spans 1.0625 to 1.4375, the heights
            // of the top and bottom quads. For rotation 0 it lies at z + 0.75.
            this.drawSignFace(signTile.getRotation(), slotData + 0.5, y + 1.25, z + 0.5, 5.0, 3.0, 4.0, u, v);
            // The board centre moves 0.28125 toward the front: along z for rotations 0 and 2,
            // along x for 1 and 3.
            double armZ = z + 0.5;
            double armX = slotData + 0.5;
            if (signTile.getRotation() == 0) {
                armZ += 0.28125;
            } else if (signTile.getRotation() == 2) {
                armZ -= 0.28125;
            } else if (signTile.getRotation() == 1) {
                armX -= 0.28125;
            } else if (signTile.getRotation() == 3) {
                armX += 0.28125;
            }
            // Rotation + 1 picks the crossing plane. Widths ±0.5 and depths ∓5 put the two ends
            // 0.3125 either side, facing opposite ways. For rotation 0 they span z + 0.75 to z +
            // 0.8125.
            this.drawSignFace(signTile.getRotation() + 1, armX, y + 1.25, armZ, 0.5, 3.0, -5.0, u, v);
            this.drawSignFace(signTile.getRotation() + 1, armX, y + 1.25, armZ, -0.5, 3.0, 5.0, u, v);
            // The 5 by 0.5 footprint swaps for odd rotations so the long side follows the board.
            double spanX = 5.0;
            double spanZ = 0.5;
            double centerX = slotData + 0.5;
            double centerZ = z + 0.5;
            if (signTile.getRotation() == 0) {
                centerZ += 0.28125;
            } else if (signTile.getRotation() == 2) {
                centerZ -= 0.28125;
            } else if (signTile.getRotation() % 2 == 1) {
                spanX = 0.5;
                spanZ = 5.0;
                if (signTile.getRotation() == 1) {
                    centerX -= 0.28125;
                } else {
                    centerX += 0.28125;
                }
            }
            Tessellator.INSTANCE.addQuadY(centerX - spanX / 16.0, centerZ - spanZ / 16.0, centerX + spanX / 16.0, centerZ + spanZ / 16.0, y + 1.4375, u, v, u + 2.0 * spanZ / 512.0, v + 2.0 * spanX / 512.0);
            // Swapping the top's x ends reverses the corner order for the bottom.
            Tessellator.INSTANCE.addQuadY(centerX + spanX / 16.0, centerZ - spanZ / 16.0, centerX - spanX / 16.0, centerZ + spanZ / 16.0, y + 1.0625, u, v, u + 2.0 * spanZ / 512.0, v + 2.0 * spanX / 512.0);
            tessellator.draw();
        }
    }
}
