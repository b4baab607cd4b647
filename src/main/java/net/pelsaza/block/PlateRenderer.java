/*
 * Renders a BlockTile through the base renderer. Unless skipDetails is set or the tile holds no
 * stack, it then draws an overlay quad over the top when the stack has one, and applies the
 * placement state under the block type's name.
 */
package net.pelsaza.block;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.lannonia.for_.Tessellator;
import net.A.io.XorStrings;
import net.lannonia.TileRenderer;
import net.brironor.render.models.scale.PlacementHelper;
import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.BaseTileRenderer;
import net.brironor.tile.PlacementProvider;
import net.obmetra.tile.TileEntity;
import net.brironor.block.Block;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class PlateRenderer
        extends BaseTileRenderer {
    @Override
    public void renderTileAt(TileEntity tileEntity, double slotData, double y, double z, float partialTicks, boolean skipDetails) {
        // Fetched before super.renderTileAt and used after it, for the overlay brightness and the
        // final apply.
        PlacementState state = ((PlacementProvider)tileEntity).getPlacementState(slotData, y, z);

        super.renderTileAt(tileEntity, slotData, y, z, partialTicks, skipDetails);
            ItemStack itemStack = ((BlockTile)tileEntity).getStack();

            if (skipDetails || itemStack == null) {
                return;
            }

            BlockTile blockTile = (BlockTile)tileEntity;
        if (blockTile.getStack() != null) {
            Tessellator tessellator = Tessellator.INSTANCE;
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
            if (Item.overlays.hasOverlay(itemStack)) {
                // The tile index is Block.iconBase's index for 0 plus overlayIndex. u2 and v2 lie
                // 0.03125 past u and v, so the quad samples one square of that size.
                int overlayIndex = Item.overlays.getOverlayIndex(itemStack);
                GL11.glBindTexture((int)3553, (int)xab.StringObject.øÕ0000.Ô00000(XorStrings.decodeFirst()));
                tessellator.beginQuads();
                double u = (double)TileRenderer.getU(Block.iconBase.getTextureIndex(0) + overlayIndex) / 512.0F;
                double v = (double)TileRenderer.getV(Block.iconBase.getTextureIndex(0) + overlayIndex) / 512.0F;
                double u2 = u + 0.03125;
                double v2 = v + 0.03125;
                tessellator.setBrightness(state.brightness[6]);
                // Covers the full 1 by 1 top at y + 1.001, just above y + 1, with slotData as the
                // x origin.
                tessellator.addVertexUV(slotData, y + 1.0010000467300415, z + 1.0, u, v2);
                tessellator.addVertexUV(slotData + 1.0, y + 1.0010000467300415, z + 1.0, u2, v2);
                tessellator.addVertexUV(slotData + 1.0, y + 1.0010000467300415, z, u2, v);
                tessellator.addVertexUV(slotData, y + 1.0010000467300415, z, u, v);
                tessellator.draw();
            }
            // Only a visible state is touched: mode becomes 4 when enabled, 3 otherwise, then
            // applied.
            if (state.visible) {
                state.mode = blockTile.enabled ? 4 : 3;
                PlacementHelper.apply(state, blockTile.getBlockType().name);
            }
        }
    }
}
