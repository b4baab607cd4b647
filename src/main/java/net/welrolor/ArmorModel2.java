/*
 * Builds a fixed model of six boxes from integer constants: a 20 by 16 by 2 plate, an inset plate
 * one unit smaller on each edge, and four 16 by 8 by 2 panels placed around the plate. render sets
 * one value on the inset plate and draws the six boxes. renderSimple draws nothing.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.mod.model.BaseModel;
import net.brironor.mob.Entity;

public class ArmorModel2 extends BaseModel {
	public ModelPart[] parts = new ModelPart[7];

	public ArmorModel2() {
		parts[0] = new ModelPart(this, 0, 10);
		parts[1] = new ModelPart(this, 0, 0);
		parts[2] = new ModelPart(this, 0, 0);
		parts[3] = new ModelPart(this, 0, 0);
		parts[4] = new ModelPart(this, 0, 0);
		parts[5] = new ModelPart(this, 44, 10);

		// These are ints, so the halves divide exactly: -width / 2 is -10 and -height / 2 is -8.
		final int width = 20;
		final int boxHeight = 8;
		final int height = 16;
		final int offset = 4;

		// Spans x from -10 to 10 and y from -8 to 8, centred on its pivot.
		parts[0].addBox(-width / 2, -height / 2, -1.0F, width, height, 2, 0.0F);
		parts[0].setPosition(0F, 0 + offset, 0F);
		// Starts at (-9, -7, -1) with size 18 by 14 by 1, one unit in from each edge of the plate.
		parts[5].addBox(-width / 2 + 1, -height / 2 + 1, -1.0F, width - 2, height - 2, 1, 0.0F);
		parts[5].setPosition(0F, 0 + offset, 0F);
		// Each panel spans x from -8 to 8 and y from -9 to -1.
		parts[1].addBox(-width / 2 + 2, -boxHeight - 1, -1.0F, width - 4, boxHeight, 2, 0.0F);
		// The panel pivots sit at x -9 and 9 and at z -7 and 7, all at y 4.
		parts[1].setPosition(-width / 2 + 1, 0 + offset, 0F);
		parts[2].addBox(-width / 2 + 2, -boxHeight - 1, -1.0F, width - 4, boxHeight, 2, 0.0F);
		parts[2].setPosition(width / 2 - 1, 0 + offset, 0F);
		parts[3].addBox(-width / 2 + 2, -boxHeight - 1, -1.0F, width - 4, boxHeight, 2, 0.0F);
		parts[3].setPosition(0F, 0 + offset, -height / 2 + 1);
		parts[4].addBox(-width / 2 + 2, -boxHeight - 1, -1.0F, width - 4, boxHeight, 2, 0.0F);
		parts[4].setPosition(0F, 0 + offset, height / 2 - 1);

		// Angles are in radians: 1.570796 is a quarter turn, 3.141593 a half turn and 4.712389
		// three quarters.
		parts[0].rotateAngleX = 1.570796F;
		parts[1].rotateAngleY = 4.712389F;
		parts[2].rotateAngleY = 1.570796F;
		parts[3].rotateAngleY = 3.141593F;
		parts[5].rotateAngleX = -1.570796F;
	}

	@Override
	public void renderSimple(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// This is set before the drawing loop; ageInTicks 1.5 gives 2.5.
		parts[5].armSwingProgress = 4.0F - ageInTicks;
		// Only the six created parts are drawn
		for (int i = 0; i < 6; ++i) {
			parts[i].render(scale);
		}
	}

}
