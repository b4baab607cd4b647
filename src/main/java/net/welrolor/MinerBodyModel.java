/*
 * Builds three boxes on a 64x64 texture: a 14x5x14 body, a small 2x4x1 head, and a 14x10x14 hat
 * taken from texture row 19. syncHeadRotation both aligns the head with the body and draws all
 * three parts.
 */
package net.welrolor;

import net.mod.model.ModelPart;

public class MinerBodyModel extends ModelBase 
{
	public ModelPart bodyBox = new ModelPart(this, 0, 0).setTextureSize(64, 64);	// The render Box
	public ModelPart hatBox;	// The render Box of the hat
	public ModelPart headBox;	// The render Box of the head
	
	public MinerBodyModel()
	{

		bodyBox.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.00F);
		bodyBox.rotationPointX = 1;
		bodyBox.rotationPointY = 7;
		bodyBox.rotationPointZ = 15;
		// --------------------------------------------------
		headBox = new ModelPart(this, 0, 0).setTextureSize(64, 64);
		headBox.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
		headBox.rotationPointX = 8.0F;
		headBox.rotationPointY = 7.0F;
		headBox.rotationPointZ = 15.0F;
		// --------------------------------------------------
		hatBox = new ModelPart(this, 0, 19).setTextureSize(64, 64);
		hatBox.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.00F);
		hatBox.rotationPointX = 1.0F;
		hatBox.rotationPointY = 6.0F;
		hatBox.rotationPointZ = 1.0F;
	}

	public void syncHeadRotation() 
	{
		// The rotation is copied before rendering so the head tilts with the body in the same
		// frame.
		headBox.rotateAngleX = bodyBox.rotateAngleX;
		// Each part is drawn at 16/256 = 0.0625 world units per model unit.
		bodyBox.render(16F / 256F);
		headBox.render(16F / 256F);
		hatBox.render(16F / 256F);
	}


}
