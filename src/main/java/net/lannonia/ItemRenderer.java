/*
 * Renders a biped mob scaled evenly by a constructor factor, with a shadow half that factor (scale
 * 2 gives shadow size 1.0), and then draws any stack the mob holds.
 */
package net.lannonia;

import net.entity.ItemHoldingMob;
import net.raltenex.MobLiving;
import net.brironor.block.ItemStack;
import net.welrolor.ModelHumanoid2;

import org.lwjgl.opengl.GL11;

public class ItemRenderer extends BipedRenderer {
	private float scale;

	public ItemRenderer(ModelHumanoid2 model, float scale) {
		super(model, 0.5F * scale);
		this.scale = scale;
	}

	protected void scaleModel(MobLiving mob, float partialTicks) {
		GL11.glScalef(this.scale, this.scale, this.scale);
	}

	@Override
	protected void preRenderCallback(MobLiving mob, float partialTicks) {
		this.scaleModel(mob, partialTicks);
	}

	/**
	 * Renders the item the mob is holding, if any.
	 */
	@Override
	protected void renderItemOverlay(MobLiving mob, float partialTicks) {
		super.renderItemOverlay(mob, partialTicks);

		// Casts to ItemHoldingMob, so other mob types throw ClassCastException. A null stack skips
		// the item draw, and the push and pop keep its transforms inside this block.
		ItemStack heldItem = ((ItemHoldingMob) mob).getHitbox();

		if (heldItem != null) {
			GL11.glPushMatrix();
			this.modelHolder.model.setLegOffset(0.0625F);
			this.renderItemOnEntityImpl(mob, heldItem);
			GL11.glPopMatrix();
		}
	}
}
