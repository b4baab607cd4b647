/*
 * Draws item models through OpenGL display lists cached per item id and damage value, so each
 * model is compiled once and replayed afterwards. renderCached builds the key, and on a miss
 * allocates a list, records compileItemModel into it and stores the id. compileItemModel binds the
 * texture, applies scale and orientation, draws the model and restores the matrix and lighting.
 */
package net.garrobex.render.Object;

import java.util.HashMap;
import java.util.Map;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ItemModelRenderer;
import net.garrobex.render.model.ScaledRenderer;
import net.brironor.engine.DisplayListAllocator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class DisplayListItemRenderer extends ScaledRenderer {
	private final Map<Long, Integer> displayLists = new HashMap<Long, Integer>();

	public DisplayListItemRenderer() {
		super(1);
	}

	public void renderCached(ItemStack stack) {
		// The key packs id into the high 32 bits and damage into the low 32 bits, so every
		// id and damage pair gets its own key.
		long key = ((long) stack.itemId << 32) | (stack.getDamage() & 0xFFFFFFFFL);
		if (!this.displayLists.containsKey(key)) {
			int list = DisplayListAllocator.genLists(1);
			this.displayLists.put(key, list);
			// GL_COMPILE only records commands, so the scale and rotations read inside
			// compileItemModel are frozen into the list; later changes to them never reach a key
			// that is already cached.
			GL11.glNewList(list, GL11.GL_COMPILE);
			this.compileItemModel(stack);
			GL11.glEndList();
		}
		// Runs on every call, including right after compiling, because recording the list drew
		// nothing.
		GL11.glCallList(this.displayLists.get(key));
	}

	private void compileItemModel(ItemStack stack) {
		ItemModel model = stack.getItem().getItemModel(stack);
		GL11.glPushMatrix();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(model.textureName));
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		if (modelScale != 1F) {
			GL11.glScalef(modelScale, modelScale, modelScale);
		}
		
		if (stack.isItem(Item.slot294)) {
			GL11.glScalef(0.75F, 0.75F, 0.75F);
		} else {
			GL11.glRotatef(-80+xab.ÕÔ0000[1]*10, 1, 0, 0);
			GL11.glRotatef(-20+xab.ÕÔ0000[0]*10, 0, 1, 0);
			GL11.glRotatef(-44+xab.ÕÔ0000[2]*10, 0, 0, 1);
		}
		
		if (!model.lighting) {
			GL11.glDisable(GL11.GL_LIGHTING);
		}
		ItemModelRenderer.renderingInWorld = false;
		ItemModelRenderer.renderModel(model, null, 0, 0, 0.0625F);
		// Set back to true whatever its value was before this call.
		ItemModelRenderer.renderingInWorld = true;
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}
}
