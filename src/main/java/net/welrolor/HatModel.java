/*
 * Builds a model on a quadruped base with two extra boxes, a thin brim at the front and a knot
 * lower down.
 */
package net.welrolor;

import net.mod.model.ModelPart;

public class HatModel extends QuadrupedModel2 {

	public HatModel() {
		super(12, 0.0F);
		brim = new ModelPart(this, 0, 0);
		brim.addBox(-5.0F, -8.0F, -2.0F, 10, 4, 1, 0.0F);
		brim.setRotationPoint(0.0F, 4.0F, -8.0F);
		knot = new ModelPart(this, 20, 0);
		knot.addBox(-2.0F, 9.0F, -4.0F, 4, 2, 4, 0.0F);
		knot.setRotationPoint(0.0F, 5.0F, 2.0F);
	}

}
