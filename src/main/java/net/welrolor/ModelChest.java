/*
 * Builds a model out of ModelRenderer boxes: twelve one-unit bars along the edges of an 8-unit
 * cube, a 4-unit lid cube, two small latches and one enlarged cube. Every part shares the same
 * pivot, moved vertically by the second constructor argument. Rendering draws the bars and then
 * the lid. It then sets the GL color to white and draws the latches, after copying the lid's
 * mirror flag and texture offset onto them.
 */
package net.welrolor;

import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

public class ModelChest extends ArmorHeadModel {
	public ModelRenderer boxes[];
	public ModelRenderer latches[];
	public ModelRenderer lid, lock;

	public ModelChest() {
		this(0F);
	}

	public ModelChest(float f) {
		this(f, 0F);
	}

	/**
	 * f grows every box by that many units on each side, and the enlarged cube gets f + 0.5. f1
	 * shifts every part's pivot on y. The shorter constructors pass 0 for each.
	 */
	public ModelChest(float f, float f1) {
		super.ticks = 0;
		super.age = 0;
		super.isSneaking = false;
		super.isChild = false;
		super.textureHeight = 32;
		latches = new ModelRenderer[2];
		// Both latches share texture origin (34, 29) and all twelve bars share (0, 19), because
		// initRenderers gives every element of an array the same offset.
		initRenderers(latches, 34, 29);
		latches[0].addBox(-2F, -6F, -4F, 1, 1, 2, f);
		latches[0].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		latches[1].addBox(1F, -6F, -4F, 1, 1, 2, f);
		latches[1].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		lid = new ModelRenderer(this, 0, 0);
		lid.addBox(-2F, -6F, -2F, 4, 4, 4, f);
		lid.setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes = new ModelRenderer[12];
		initRenderers(boxes, 0, 19);
		boxes[2].addBox(-4F, -8F, 3F, 8, 1, 1, f);
		boxes[2].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[7].addBox(-4F, 0F, -4F, 8, 1, 1, f);
		boxes[7].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[8].addBox(-4F, 0F, 3F, 8, 1, 1, f);
		boxes[8].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[4].addBox(-4F, -8F, -3F, 1, 1, 6, f);
		boxes[4].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[1].addBox(3F, -8F, -3F, 1, 1, 6, f);
		boxes[1].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[9].addBox(-4F, 0F, -3F, 1, 1, 6, f);
		boxes[9].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[10].addBox(3F, 0F, -3F, 1, 1, 6, f);
		boxes[10].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[0].addBox(-4F, -8F, -4F, 1, 8, 1, f);
		boxes[0].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[3].addBox(3F, -8F, -4F, 1, 8, 1, f);
		boxes[3].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[5].addBox(-4F, -8F, 3F, 1, 8, 1, f);
		boxes[5].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[6].addBox(3F, -8F, 3F, 1, 8, 1, f);
		boxes[6].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		boxes[11].addBox(-4F, -8F, -4F, 8, 1, 1, f);
		boxes[11].setPos(0 + 0F, 0.0F + f1, 0 + 0F);
		lock = new ModelRenderer(this, 32, 0);
		lock.addBox(-4F, -8F, -4F, 8, 8, 8, f + 0.5F);
		lock.setPos(0 + 0F, 0.0F + f1, 0 + 0F);
	}

	private void initRenderers(ModelRenderer[] renderers, int i, int i1) {
		for (int i2 = 0; i2 < renderers.length; i2++) {
			renderers[i2] = new ModelRenderer(this, i, i1);
		}
	}

	private void renderBoxes(ModelRenderer[] renderers, float f) {
		for (ModelRenderer renderer: renderers) {
			renderer.render(f);
		}
	}

	/**
	 * These empty overrides mean head and body offsets have no effect on this model.
	 */
	@Override
	public void setHeadOffset(float f) {
	}

	@Override
	public void setBodyOffset(float f) {
	}

	@Override
	public void render(Entity player, float f, float f1, float f2, float f3, float f4, float f5) {
		super.render(null, f, f1, f2, f3, f4, f5);
		renderBoxes(boxes, f5);
		lid.render(f5);
		// Sets the current GL color to full white before the latches are drawn.
		GL11.glColor3f(1F, 1F, 1F);
		renderLatches(f5);
	}

	public void renderLatches(float f) {
		// latches take the lid's mirroring and texture offset
		for (ModelRenderer latch: latches) {
			latch.mirror = lid.mirror;
			latch.textureOffset = lid.textureOffset;
			latch.render(f);
		}
	}
}
