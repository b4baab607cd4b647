/*
 * Draws the item in a DrawingTable's slot floating above the table. After the base rendering, and
 * only outside the breaking pass, it resolves the stack. It then enables lighting and a
 * ONE_MINUS_DST_COLOR/ONE blend, and moves to the block centre pushed half a block toward
 * getDirection. The item bobs on a sine wave, spins and is drawn at 0.4 scale inside a pushed
 * matrix.
 */
package net.pelsaza.crafting;

import net.brironor.block.ItemStack;
import net.lannonia.for_.Tessellator;
import net.zaldetec.Direction;
import net.lannonia.LightingHelper;
import net.lannonia.GlStateUtil;
import net.lannonia.RenderManager;
import net.lannonia.WorldRenderer;
import net.obmetra.tile.TileEntity;
import net.brironor.tile.BaseTileRenderer;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class DrawingTableRenderer extends BaseTileRenderer {
	
	@Override
	public void renderTileAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, boolean isBreaking) { 
		super.renderTileAt(tileEntity, x, y, z, partialTicks, isBreaking);

		// The breaking pass draws only what the base renderer draws.
		if (isBreaking) {
			return;
		}

		WorldRenderer worldRenderer = RenderManager.instance.textureManager;
		DrawingTable table = (DrawingTable) tileEntity;
		ItemStack stack = table.getStackInSlot(0);
		
		if (stack != null) {
			// A stack that resolves to null is skipped like an empty slot.
			stack = stack.getResolved();
		}

		if(stack != null) {
			LightingHelper.enableLighting();
			GlStateUtil.enableLightmap();
			
			// Blending is switched off again after the pop.
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE);
			GL11.glPushMatrix();
			
			Direction direction = table.getDirection();
			
			// Example: NORTH's offsets move the item half a block that way, and the height swings
			// 0.25 around 1.3 with the sine of the time value divided by 10.
			GL11.glTranslated(
					x + 0.5 + (0.5f * direction.offsetX), 
					y + 1.3f + (0.25 * Math.sin(xab.StringObject.Óo0000() / 10.0D)), 
					z + 0.5 + (0.5f * direction.offsetZ)
			);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			Tessellator.INSTANCE.setColor(1.0f, 1.0f, 1.0f);
			
			// Ids below 256 are lifted 0.1 and turned about three axes at different rates; all
			// other ids turn only about Y.
			if(stack.itemId < 256) {
				GL11.glTranslated(0.0F, 0.1f, 0.0F);
				GL11.glRotatef(xab.StringObject.Óo0000() * 0.5f * 3.5F * xab.StringObject.privateObject.OÖ0000 + 90f, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(xab.StringObject.Óo0000() * 0.5f * 1.9F * xab.StringObject.privateObject.OÖ0000 + 90f, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(xab.StringObject.Óo0000() * 0.5f * 0.9F * xab.StringObject.privateObject.OÖ0000 + 90f, 1.0F, 0.0F, 0.0F);
			}
			else {
				GL11.glRotatef(xab.StringObject.Óo0000() * 0.5f * 4.0F * xab.StringObject.privateObject.OÖ0000 + 90f, 0.0F, 1.0F, 0.0F);
			}
			
			GL11.glScalef(0.4f, 0.4f, 0.4f);
			worldRenderer.renderCachedBlock(null, stack, 0);
			// Popped before blending and lighting are switched off, matching the push above.
			GL11.glPopMatrix();

			GL11.glDisable(GL11.GL_BLEND);
			LightingHelper.disableLighting();
		}
	}
}
